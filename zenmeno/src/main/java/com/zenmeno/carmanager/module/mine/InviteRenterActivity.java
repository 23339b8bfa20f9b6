/*
 * Shows the renter-invite screen: onCreate registers the activity with MyApplication, binds the
 * views and sets a gradient status bar, and onDestroy removes it again. The click handler either
 * closes the screen or opens ShareRenterActivity, which handles the sharing.
 */
package com.zenmeno.carmanager.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;

/**
 * <P>邀请租客</P>
 *
 */
public class InviteRenterActivity extends AppCompatActivity {

    ImageView ivBack;
    ImageView ivInvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the application's activity list only holds
        // this screen while it exists.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_invite_renter);
        // Fills ivBack and ivInvite, so they stay null until this call.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    private void initTitle() {
        StatusBarUtil.setTranslucentForWindow(this, 255, StatusBarUtil.ColorResourseType.Rdrawable, R.drawable.bg_title_bar_gradient, findViewById(R.id.root));

    }

    private void initView() {

    }

    /**
     * Wired by the generated binding for iv_back and iv_invite; other ids fall through the switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_invite:
                // No extras are passed, unlike the owner invite, which sends comName.
                Intent intent = new Intent(this, ShareRenterActivity.class);
                startActivity(intent);
                break;
        }
    }
}
