package com.zenmeno.carmanager.lanuncher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.CommonDialog;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.LocationUtils;
import com.zenmeno.carmanager.common.widget.CMViewPager;
import com.zenmeno.carmanager.data.bean.LocationReceiveEvent;
import com.zenmeno.carmanager.data.bean.OrderCountEvent;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;
import com.zenmeno.carmanager.data.bean.TabClickedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The main screen: five tabs (home, orders, cars, car source, mine) in a pager that only the tab
 * bar turns. It fetches the order counts (shown on the order tab), the privacy version and the
 * WeChat (find-car) switch, and uploads the location once it has one.
 */
public class LauncherActivity extends BaseActivity<LauncherPresenter> implements LauncherContract.View {
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_CARS = 2;

    CMViewPager viewPager;
    SmartTabLayout tabLayout;
    ColorStateList colorTab;

    /**
     * The tab showing now.
     */
    public int currentItem;
    /**
     * Set when the cars tab is opened from the bar, so that it reloads its list.
     */
    public boolean isClickCarsMenu;
    /**
     * The order list preset the order tab opens with (0-6, see OrderFragment); -1 keeps its own.
     */
    public int orderIndex = -1;

    private LauncherAdapter adapter;
    private MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        EventBus.getDefault().register(this);
        adapter = new LauncherAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter pagerAdapter) {
                View tab = LayoutInflater.from(container.getContext()).inflate(R.layout.item_launcher_tab, container, false);
                TextView title = tab.findViewById(R.id.tv_tab_title);
                title.setText(pagerAdapter.getPageTitle(position));
                title.setTextColor(colorTab);
                return tab;
            }
        });
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (position == TAB_CARS) {
                    isClickCarsMenu = true;
                }
                EventBus.getDefault().post(new TabClickedEvent(position));
            }
        });
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                selectTab(position);
            }
        });
        selectTab(0);

        mPresenter.initOrderTypeCount(Constants.USER_ID, Constants.STEWARDCOM_ID);
        mPresenter.getPVersion();
        mPresenter.getWechatSwitch();
        checkPermission_Location();
    }

    @Override
    protected LauncherPresenter newPresenter() {
        return new LauncherPresenter(this);
    }

    private void selectTab(int position) {
        showHomeMsg(position == TAB_HOME);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setSelected(i == position);
                tab.findViewById(R.id.tv_tab_title).setSelected(i == position);
            }
        }
    }

    /**
     * Opens the order tab with the list preset index (the home screen's order counters).
     */
    public void setCurrent(int index) {
        orderIndex = index;
        viewPager.setCurrentItem(TAB_ORDER);
    }

    /**
     * Locates once the location permissions are held; otherwise asks for them (the grant comes
     * back in onPermissionsGranted).
     */
    public void checkPermission_Location() {
        initLoaction();
    }

    /**
     * One location fix: kept in GlobalTemp, uploaded, and posted as a LocationReceiveEvent.
     */
    public void initLoaction() {
        LocationUtils.checkLocationPermission(this, new LocationUtils.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                GlobalTemp.CURRENT_LAT = bdLocation.getLatitude();
                GlobalTemp.CURRENT_LONG = bdLocation.getLongitude();
                if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {
                    GlobalTemp.CURRENT_ADDRESS = bdLocation.getAddrStr();
                }
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    GlobalTemp.CURRENT_CITY = bdLocation.getCity();
                }
                mPresenter.postLocation(String.valueOf(bdLocation.getLatitude()),
                        String.valueOf(bdLocation.getLongitude()), GlobalTemp.CURRENT_ADDRESS);
                EventBus.getDefault().post(new LocationReceiveEvent(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 0) {
            initLoaction();
        }
    }

    /**
     * The update dialog the UpdateManager opened over this screen; closed with it.
     */
    public void setMaterialDialog(MaterialDialog materialDialog) {
        this.materialDialog = materialDialog;
    }

    @Override
    public void initOrderTypeCountSuccess(OrderTypeCountTypeBean.DataBean data) {
        showOrderCount(data.allCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOrderCount(OrderCountEvent event) {
        showOrderCount(event.getCount());
    }

    private void showOrderCount(int count) {
        View tab = tabLayout.getTabAt(TAB_ORDER);
        if (tab == null) {
            return;
        }
        TextView badge = tab.findViewById(R.id.tv_tab_badge);
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * The same check as the login screen: "-1" is replaced silently, another stored version asks
     * again.
     */
    @Override
    public void getPVersionSuccess(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        String current = getSharedPreferences("SP_GROUP_PrivacyPolicy", Context.MODE_PRIVATE)
                .getString("PrivacyPolicyVersion", "");
        if ("-1".equals(current)) {
            getSharedPreferences("SP_GROUP_PrivacyPolicy", Context.MODE_PRIVATE).edit()
                    .putString("PrivacyPolicyVersion", version).apply();
        } else if (!TextUtils.equals(current, version)) {
            CommonDialog.popupPrivacy(this, version);
        }
    }

    /**
     * "1" turns on the find-car banner of the home tab.
     */
    @Override
    public void getWechatSwitchSuccess(String switchX) {
        MyApplication.isShowBanner = "1".equals(switchX);
        adapter.baseFragments[TAB_HOME].initBanner();
    }

    @Override
    public void onFailure(String action, int errCode, String msg) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        super.onDestroy();
    }
}
