package com.zenmeno.carmanager.module.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.CompanyInfo;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.charge.StationListUrl;
import com.zenmeno.carmanager.module.home.message.MessageTypeActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.zenmeno.carmanager.widget.BannerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, BaseActivity.OnHomeMsgClickListener {

    BannerView bannerView;
    TextView tvOrder;
    RecyclerView rvOrderinfo;
    TextView tvCars;
    TextView tv_car_tips;
    RecyclerView rvCarinfo;
    SwipeRefreshLayout swipe;

    View viewBackground;

    Unbinder unbinder;
    HomeDataBean data;
    PopupWindow window;
    AlertDialog choseDialog;
    ComAdapter comAdapter;
    int currentComIndex;
    final int REQUESTCODE_CREATEEDBACK = 1;
    private com.zenmeno.carmanager.widget.BannerAdapter mBannerAdapter;
    private ArrayList<String> bannerImages = new ArrayList<>();
    private boolean cheangeCom = false;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        fragTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        fragTitleBar.setTitle("星途助手欢迎您");
        initBinner();
        presenter.getComs(); // 请求组织数据
        return view;
    }

    private void initBinner() {
        bannerImages.clear();
        if (MyApplication.isShowBanner) {
            bannerImages.add("https://assets.example/images/advertising/index-banner-wxgzh.png");
            bannerImages.add("https://assets.example/images/advertising/index-banner-steward.jpg");
        }
        mBannerAdapter = new com.zenmeno.carmanager.widget.BannerAdapter() {
            @Override
            public int getCount() {
                return bannerImages.size();
            }

            @Override
            public View getView(final int position, View convertView) {
                ImageView imageView;
                if (convertView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    imageView = (ImageView) convertView;
                }
                Glide.with(HomeFragment.this)
                        .load(bannerImages.get(position))
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyApplication.isShowBanner) {
                            if (position == 1) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), WebViewActivity.class);
                                String urlParam = "h5Page/dist/index.html#/findCar/findCar?token=" + Constants.TOKEN+ "&stewardComId="+Constants.STEWARDCOM_ID+"&loginUserId="+Constants.USER_ID+"&partner=3000001&clientVersion="+ AppConfigInfo.app_version+"&stewardComName="+Uri.encode(PrefserHelper.getStewardNickName());
                                intent.putExtra("url", APIURL.returnUrl(urlParam));
                                intent.putExtra("title", "找车");
                                intent.putExtra("noCache", true);
                                intent.putExtra("pageType", "PAGE_FIND_CAR");
                                startActivity(intent);

                                Map map = new HashMap<>();
                                boolean isFirstTime = SPUtils.getInstance().getBoolean("home_find_car_banner", true);
                                map.put("is_first_time", "" + isFirstTime);
                                if (isFirstTime) {
                                    SPUtils.getInstance().put("home_find_car_banner", false);
                                }
                                map.put("title", "home_find_car_banner");
                                MobclickAgent.onEvent(getActivity().getApplicationContext(), "home_find_car_banner_click", map);
                            }
                        } else {
                            switch (position) {
                                case 0:
                                    // 用浏览器打开注册页面
                                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://broker.example/esch5/index.html#/register/index?userId=33")));
                                    break;
                                case 1:
                                    Intent intent1 = new Intent();
                                    intent1.setClass(getContext(), WebViewActivity.class);
                                    String urlParam1 = "ecarhtml/videoShare.html";
                                    intent1.putExtra("url", "https://broker.example/" + urlParam1);
                                    intent1.putExtra("title", "星途助手&云途短视频营销系统");
                                    intent1.putExtra("noCache", true);
                                    startActivity(intent1);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent();
                                    intent2.setClass(getContext(), WebViewActivity.class);
                                    String urlParam2 = "h5Page/dist/index.html#/active/activeInfo";
                                    intent2.putExtra("url", "https://api.example/api/v1/" + urlParam2);
                                    intent2.putExtra("title", "详情");
                                    intent2.putExtra("noCache", true);
                                    startActivity(intent2);

                                    Map map = new HashMap<>();
                                    boolean isFirstTime = SPUtils.getInstance().getBoolean("home_coupon_banner", true);
                                    map.put("is_first_time", "" + isFirstTime);
                                    if (isFirstTime) {
                                        SPUtils.getInstance().put("home_coupon_banner", false);
                                    }
                                    map.put("title", "home_coupon_banner");
                                    MobclickAgent.onEvent(getActivity().getApplicationContext(), "coupon_click", map);
                                    break;
                            }
                        }
                    }
                });
                return imageView;
            }
        };
        bannerView.setAdapter(mBannerAdapter);
        bannerView.setScrollerDuration(1288);
        bannerView.startLoop();
        bannerView.setDotGravity(0);
        bannerView.getBannerViewPager().setCurrentItem(200 - bannerImages.size());
        bannerView.getBannerViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 1) { // 滚动时
                    swipe.setEnabled(false); // 禁止下拉刷新
                } else if (state == 2) { // 停止滚动时
                    swipe.setEnabled(true); // 允许下拉刷新
                }
            }
        });
    }

    // 请求组织数据-----请求成功数据
    @Override
    public void getComsResult(List<CompanyInfo> list) {
        Constants.COMPANIES = list;
        comsType(Constants.COMPANIES);
    }

    private void comsType(List<CompanyInfo> list) {
        if (Constants.COMPANIES == null || Constants.COMPANIES.size() == 0) {
            // 用户现在没有组织权限--跳转至创建组织页面
            startActivityForResult(new Intent(getActivity(), EmptyComActivity.class), REQUESTCODE_CREATEEDBACK);
        } else if (Constants.COMPANIES.size() == 1) { // 只有一个组织
            String stewardNickName =list.get(0).getStewardNickName();
            fragTitleBar.setTitle(stewardNickName);
            Constants.updateComInfo(list.get(0));
            fragTitleBar.setTitleTextDrawableInvisible(); // 设置标题栏右侧图片不显示
            PrefserHelper.saveStewardComName(Constants.COMPANIES.get(0).getStewardNickName());
            PrefserHelper.saveChargeUserId(Constants.COMPANIES.get(0).chargeUserId);
            Constants.CHARGEUSER_ID = Constants.COMPANIES.get(0).chargeUserId;
            PrefserHelper.saveStewardChargeMobile(Constants.COMPANIES.get(0).getStewardChargeMobile());
            initView(); // 加载主界面的数据
        } else if (!TextUtils.isEmpty(Constants.STEWARDCOM_ID) && !TextUtils.isEmpty(Constants.STEWARDCOM_NAME)) {
            setTitleComList();
            initView();
        } else { //  第一次
            fragTitleBar.setTitleTextRightIcon(R.mipmap.icon_dropdown);
            firstChoseComDialog(); // 组织选择器
        }
    }

    void setTitleComList() {
        if (fragTitleBar == null) {
            return;
        }
        if (Constants.COMPANIES.size() > 1) { // 有多个组织，有切换权限
            fragTitleBar.setTitleTextRightIcon(R.mipmap.icon_dropdown);
        } else { // 只有一个公司
            fragTitleBar.setTextRightIconNull();
        }
        fragTitleBar.setTitle(Constants.STEWARDCOM_NAME);
        fragTitleBar.setOnBarClickListener(new TitleBar.OnBarClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onTitleClick() {
                if (Constants.COMPANIES.size() > 1) {
                    choseComWindow(fragTitleBar);    // 主界面切换组织的弹窗
                }
            }

            @Override
            public void onRightIconClick() {

            }

            @Override
            public void onRightTextClick() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_CREATEEDBACK) { // 从创建组织页面返回后重新请求组织信息
            presenter.getComs();// 请求组织数据
        }
    }

    private void initView() {
        initInfos(); // 请求订单、车辆信息
        swipe.setRefreshing(false);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { // 下拉刷新
            @Override
            public void onRefresh() {
                initInfos();
            }
        });
        rvOrderinfo.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvOrderinfo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 15;
            }
        });
        rvCarinfo.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvCarinfo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 15;
            }
        });

        ((BaseActivity) requireActivity()).setOnHomeMsgClickListener(this);
    }

    void initInfos() { // 门店、订单+车辆信息、未读消息数
        Log.d("HomeFragment", "initInfos");
        presenter.getStoreList();
        presenter.getHomeData();
        presenter.initUnReadMsgCount();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showInfos(HomeDataBean bean) {
        if (getActivity() != null && isAdded() && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (swipe != null) {
                swipe.setRefreshing(false);
            }
            dismissProgressDialog();
            this.data = bean;
            HomeInfoAdapter orderAdapter = new HomeInfoAdapter(bean, true);
            orderAdapter.setClick(new HomeInfoAdapter.Click() {
                @Override
                public void onItemClick(int position) { // 首页订单数据
                    LauncherActivity activity = (LauncherActivity) getActivity();
                    if (position < 7) {
                        activity.setCurrent(position); // 切换到对应页面
                    }
                }
            });
            rvOrderinfo.setAdapter(orderAdapter);  // 首页订单信息
            rvCarinfo.setAdapter(new HomeInfoAdapter(bean, false));
            if (bean.getAllCount() == 0) {
                tv_car_tips.setVisibility(View.VISIBLE);
            } else {
                tv_car_tips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String tag, int errCode, String msg) {
        super.onFailure(tag, errCode, msg);
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        dismissProgressDialog();
        if (errCode != 51030) {
            ToastUtils.showShort(msg);
        }
        if ("101".equals(tag)) { // 重新请求组织信息
            if (window != null) {
                window.dismiss();
            }
            if (choseDialog != null) {
                choseDialog.dismiss();
            }
            presenter.getComs();
        }
    }

    private View comsListView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_task_type, null);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(comAdapter = new ComAdapter(getActivity(), Constants.COMPANIES));
        comAdapter.setOnItemClickListener(new ComAdapter.OnItemViewClickListener() { // 主界面点击选择组织的列表
            @Override
            public void onItemClick(View view, int position) {
                currentComIndex = position;
                if (window != null && Constants.STEWARDCOM_ID.equals(Constants.COMPANIES.get(currentComIndex).getStewardComId())) { // 与当前组织相同
                    window.dismiss(); // 消失
                } else { // 组织不同
                    presenter.checkCompany(Constants.COMPANIES.get(currentComIndex).getStewardComId()); // 切换组织检查申请
                    cheangeCom = true;
                }
            }
        });
        return view;
    }

    private void choseComWindow(View view) { // 主界面切换组织的弹窗
        window = new PopupWindow(comsListView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true); // 选择组织弹窗
        viewBackground.setVisibility(View.VISIBLE);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(view, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    private void firstChoseComDialog() { // 组织选择器
        TextView titleView = new TextView(getActivity());
        titleView.setPadding(0, 25, 0, 25);
        titleView.setText("选择组织");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setTextSize(16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        choseDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setCustomTitle(titleView).setView(comsListView()).create();
        choseDialog.show();
    }

    @Override
    public void checkComFailure(List<CompanyInfo> list) {
        Constants.COMPANIES = list;
        comAdapter.list = list;
        comAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkComSuccess() { // 两个组织不同-----组织切换检查申请，将申请的组织信息固定
        if (window != null) {
            window.dismiss();
        }
        if (choseDialog != null) {
            choseDialog.dismiss();
        }

        fragTitleBar.setTitle(Constants.COMPANIES.get(currentComIndex).getStewardNickName());
        Constants.updateComInfo(Constants.COMPANIES.get(currentComIndex));
        PrefserHelper.saveStewardComId(Constants.COMPANIES.get(currentComIndex).getStewardComId());
        PrefserHelper.saveChargeUserId(Constants.COMPANIES.get(currentComIndex).chargeUserId);
        Constants.STEWARDCOM_ID = Constants.COMPANIES.get(currentComIndex).getStewardComId();
        Constants.CHARGEUSER_ID = Constants.COMPANIES.get(currentComIndex).chargeUserId;
        PrefserHelper.saveStewardComName(Constants.COMPANIES.get(currentComIndex).getStewardNickName());
        PrefserHelper.saveStewardNickName(Constants.COMPANIES.get(currentComIndex).getStewardComName());
        PrefserHelper.saveStewardChargeMobile(Constants.COMPANIES.get(currentComIndex).getStewardChargeMobile());

        Constants.STORE_NAME = "全部门店";
        Constants.STORE_ID = "";
        PrefserHelper.saveStoreId(Constants.STORE_ID);
        PrefserHelper.saveStoreName(Constants.STORE_NAME);
        ((LauncherActivity) getActivity()).mPresenter.initOrderTypeCount(Constants.USER_ID, Constants.STEWARDCOM_ID);

        EventBus.getDefault().postSticky("store_change");

        initView();
        setTitleComList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && Constants.COMPANIES != null) {
            setTitleComList();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onHomeMsgClick() {
        startActivity(new Intent(getActivity(), MessageTypeActivity.class));
    }

    @Override
    public void refreshUnReadMsg(MsgCountBean countBean) {
        if (countBean == null) {
            Log.d("HomeFragment", "refreshUnReadMsg null");
        } else {
            Log.d("HomeFragment", "refreshUnReadMsg " + countBean.getMessageCount());
        }
        ((BaseActivity) requireActivity()).refreshUnReadHomeMsgCount(countBean);
    }

    @Override
    public void initHomeMsgCount() {
        super.initHomeMsgCount();
        if (unbinder != null && Constants.COMPANIES != null && Constants.COMPANIES.size() != 0) {
            presenter.initUnReadMsgCount();
        }
    }

    @Override
    public void initBanner() {
        if (bannerView != null) {
            initBinner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationRec(String pushTag) {
        if ("msg+1".equals(pushTag) && unbinder != null && Constants.COMPANIES != null && Constants.COMPANIES.size() != 0) {
            presenter.initUnReadMsgCount();
        }
        if ("getStore".equals(pushTag)) {
            presenter.getStoreList();
        }
    }

    @Override
    public void getStationListUrlSuc(StationListUrl info) {

    }

    @Override
    public void getStationListUrlFail(int errCode, String msg) {
        LogUtils.e("getStationListUrlFail：" + errCode + "，" + msg);
        if (errCode != 51030) {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void getStoreListSuccess(List<StoreInfo> list) {
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.stewardShopId = "";
        storeInfo.shopName = "全部门店";
        list.add(0, storeInfo);
        Constants.STORE_INFO = list;
        String storeName = PrefserHelper.getStoreName();
        for (int i = 0; i < list.size(); i++) {
            if (Constants.STORE_INFO.get(i).shopName.equals(storeName)) {
                Constants.STORE_INFO.get(i).isSelect = true;
            }
        }
    }
}
