/*
 * Hosts the car-source tabs. It inflates a layout holding a pager and a SmartTabLayout strip,
 * gives the pager a CarSourceAdapter built on the child fragment manager, and lets the strip draw
 * each tab from item_car_source_tab through mTabProvider. The adapter's count is the length of its
 * title array, which holds one id, so the pager and strip show a single page, the
 * VehicleSalesFragment. initTitleBar hides the host activity's title bar, and the top padding set
 * in onCreateView keeps the content below the status bar.
 */
package com.zenmeno.carmanager.module.colleague;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 车源集合
 */

public class CarSourceFragment extends BaseFragment {
    @BindView(R.id.ll_car_source)
    LinearLayout     llCarSource;
    @BindView(R.id.view_pager)
    CMViewPager      viewPager;
    @BindView(R.id.tab_layout)
    SmartTabLayout   tabLayout;
    @BindView(R.id.tv_right)
    TextView         tvRight;
    private CarSourceAdapter mAdapter;

    /**
     * Arguments are set to an empty bundle, so getArguments() on the new fragment returns a bundle
     * rather than null.
     */
    public static CarSourceFragment newInstance() {
        Bundle bundle = new Bundle();
        CarSourceFragment carSourceFragment = new CarSourceFragment();
        carSourceFragment.setArguments(bundle);
        return carSourceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_car_source, container, false);
        // Binding has to happen before initView, which uses viewPager and tabLayout. The returned
        // unbinder is stored in the unbinder field this class inherits.
        this.unbinder = ButterKnife.bind(this, view);
        initView();
        // The top padding equals the status bar height, so the tab strip starts below the status
        // bar instead of under it.
        llCarSource.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        return view;
    }

    /**
     * Alive means the fragment is currently added to an activity.
     */
    @Override
    public boolean isAlive() {
        return isAdded();
    }

    /**
     * The adapter gets the child fragment manager because its pages are fragments nested inside
     * this one.
     */
    protected void initView() {
        mAdapter = new CarSourceAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive. With the adapter's single page,
        // there is nothing else to retain.
        viewPager.setOffscreenPageLimit(1);

        // The custom tab view is set before setViewPager, because the strip builds its tab views
        // when the pager is attached. mTabProvider reads titles from mAdapter, which is assigned a
        // few lines above.
        tabLayout.setCustomTabView(mTabProvider);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initTitleBar() {
        // The cast assumes the host is a BaseActivity. If the fragment is detached (null activity)
        // or the activity has no title bar, the method returns without changing anything.
        BaseActivity activity = (BaseActivity) getActivity();
        TitleBar titleBar = null;
        if (activity != null) {
            titleBar = activity.getTitleBar();
        }
        if (titleBar == null) {
            return;
        }
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 设置标签内容
     */
    private SmartTabLayout.TabProvider mTabProvider = new SmartTabLayout.TabProvider() {
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // Inflated with attachToRoot false, because the strip adds the returned view itself.
            // The label text is the adapter's title for this position.
            View view = inflateTabView(container);
            ((TextView) view.findViewById(R.id.tv_name)).setText(mAdapter.getPageTitle(position));
            return view;
        }
    };

    private View inflateTabView(ViewGroup container) {
        LayoutInflater inflater = getLayoutInflater();
        return inflater.inflate(R.layout.item_car_source_tab, container, false);
    }

    @OnClick(R.id.tv_right)
    public void onClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_right:

                break;
        }
    }

}
