/*
 * Shows a three-page swipeable onboarding sequence of full-screen images and leads on to
 * AuthActivity. onCreate builds one ImageView per page, hands the list to GuideAdapter, and lets
 * the pager's page-selected callback make the button clickable only on the last page. onPause
 * records the "new_user" preference flag, and onViewClicked opens the auth screen.
 */
package com.zenmeno.carmanager.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-page onboarding pager whose button leads on to AuthActivity.
 */
public class GuideActivity extends BaseActivity {

    ViewPager viewPager;

    Button button;

    /**
     * Filled once in onCreate and handed to the adapter; its size must agree with the last-page
     * index tested in onPageSelected, so three views here means index 2 there.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private GuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        showTitleBarVisible(false);
        StatusBarUtil.setTranslucentForWindow(this, 255, StatusBarUtil.ColorResourseType.Rcolor, Color.WHITE, viewPager);
        StatusBarUtil.setStatusBarDarkText(this);
        // Binding has to come after setContentView, because ButterKnife looks the views up in the
        // layout that call inflated.
        ButterKnife.bind(this);

        ImageView g1 = new ImageView(this);
        // CENTER_CROP scales each image until it fills the page, cropping the edges instead of
        // leaving empty bands around it.
        g1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g1.setImageResource(R.mipmap.guide_1);
        imageViewList.add(g1);

        ImageView g2 = new ImageView(this);
        g2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g2.setImageResource(R.mipmap.guide_2);
        imageViewList.add(g2);

        ImageView g3 = new ImageView(this);
        g3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g3.setImageResource(R.mipmap.guide_3);
        imageViewList.add(g3);

        // The order of imageViewList is the order the pages appear.
        this.adapter = new GuideAdapter(imageViewList);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Index 2 is the last of the three pages; adding or removing a page means changing
                // this index. The button is clickable only there.
                if (position == 2) {
                    button.setClickable(true);
                } else {
                    button.setClickable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(0);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Left empty, so any failure reported through this base-class callback is ignored on this
     * screen.
     */
    @Override
    public void onFailure(String tag, int code, String message) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The new_user flag is written on every pause, even if the user leaves before the last
        // page.
        SPUtils.getInstance().put("new_user", true);
    }

    public void onViewClicked() {
        openPage(AuthActivity.class,true);
    }
}
