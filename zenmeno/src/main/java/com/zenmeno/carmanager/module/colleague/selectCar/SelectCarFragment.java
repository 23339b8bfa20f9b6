/*
 * Shows a paged list of rental cars for the current steward company and lets the user filter it by
 * rent period, city, pickup address, vehicle type label, brand and model, price band, steward
 * company and a "more" panel of gearbox, seats, pickup service and power type. Every filter writes
 * into one shared request object, and most of them then call initData, which resets paging and
 * asks the presenter for both the car page and the label list. The presenter answers through the
 * view callbacks getCarSuccess, getCarLabelsSuccess, getCityListSuccess and requestError. The
 * progress dialog closes only after both initial answers arrive. Four drop-down popups share the
 * filter bar, and opening one closes the others.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.map.BaiduMapActivity;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.PickerUtils;
import com.zenmeno.carmanager.common.utils.PopWindowUtils;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.common.widget.SideBar;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.carData.CarDatabase;
import com.zenmeno.carmanager.data.carData.VehicleBrand;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.colleague.bookCar.BookCarActivity;
import com.zenmeno.carmanager.module.colleague.corentOrder.CoRentOrdersAcitivty;
import com.zenmeno.carmanager.module.colleague.selectDate.RentTimeSelectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment acting as the MVP view for the car list; it also receives label and steward clicks from
 * its adapters and brand-loading completion from CarDatabase.
 */
public class SelectCarFragment extends BaseFragment<SelectCarPresenter> implements SelectCarContract.View, SelectLabelAdapter.OnClickInterface, SelectStewardAdapter.OnClickInterface, CarDatabase.UpdateBrandsInterface {
    @BindView(R.id.rv_cars)
    RecyclerView rvCars;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rv_labels)
    RecyclerView rvLabels;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_brands)
    TextView tvBrands;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_clear_all_filters)
    TextView tvClearAllFilters;
    @BindView(R.id.tv_steward)
    TextView tvSteward;
    @BindView(R.id.tv_usetime)
    TextView tvUsetime;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_black)
    LinearLayout ll_black;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Request code for the map screen; onActivityResult uses it to read the chosen address and
     * coordinates.
     */
    public static final int REQUESTCODE_SELECTCARADDRESS = 1001;
    /**
     * Request code for the rent time screen; its result replaces the start and end time and
     * reloads the list.
     */
    private final int TimeSelectCode = 100;
    private SelectCarAdapter adapter;
    private SelectCarPresenter presenter;
    /**
     * Zero-based page index, mirrored into the request as a string each time a page is requested.
     */
    private int page;
    /**
     * True from a load-more request until its answer, so requestError knows whether to step the
     * page index back.
     */
    private boolean loadingMore;
    /**
     * Index 0 is set when the car page arrives and index 1 when labels arrive; initData resets
     * both to false.
     */
    private boolean[] loadingFlag;
    private List<SelectCarBean> carBeanList;
    private List<LabelBean.Label> labels;
    private SelectLabelAdapter labelAdapter;
    private List<LabelBean.StewardCom> stewardComList;
    private List<String> carPrice;
    private CarpriceAdapter carpriceAdapter;
    private String startTime;
    private String endTime;
    /**
     * Start time with every '-' replaced by '/', as sent in the request; finallyDate keeps it in
     * step with startTime.
     */
    private String rentStartDate;
    private String rentEndDate;
    private String lon;
    private String lat;


    /**
     * Province of the last city picked, used to preselect the picker; it stays empty until the
     * first pick.
     */
    private String finalProvince;

    /**
     * Address captured in initView, or the placeholder text when no address was known.
     */
    private String locationAddress_old;
    /**
     * Address currently chosen; a city pick keeps it only when the picked city equals
     * activityScope_current.
     */
    private String locationAddress_current;

    /**
     * City captured from GlobalTemp in initView; the picker uses it as the preselected city.
     */
    private String activityScope_old;
    /**
     * City currently applied to the request's activity scope.
     */
    private String activityScope_current;

    private PopupWindow brandPopupWindow, pricePopupWindow, comPopupWindow, morePopupWindow;
    private int colorGray;
    private int colorBlue;

    /**
     * Single filter object shared by every filter control; clearing all filters replaces it with a
     * new instance.
     */
    private SelectCarRequestTemp request;
    List<String> modelList;
    List<VehicleBrand> brandList;
    private StewardComAdapter stewardsAdapter;

    LinearLayoutManager rvCarsLLM;
    float tempMoveY = 0;
    private boolean isFirstResume = true;
    private boolean isFirstVisible = false;


    /**
     * Static selection indices, so they outlive this instance and are shared by all instances; -1
     * means nothing selected. onDestroy resets only brand and model.
     */
    public static int selectBrand = -1;
    public static int selectModel = -1;
    public static int selectStewardCom = -1;
    public static int selectposeltion = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and bound before initView, because initView writes to the bound
        // views straight away.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_selectcar_nonested, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Arguments bundle is empty; the fragment takes all its state from Constants, GlobalTemp and
     * preferences.
     */
    public static SelectCarFragment newInstance() {
        Bundle args = new Bundle();

        SelectCarFragment fragment = new SelectCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume returns early, so opening the fragment does not load twice; after that,
        // each resume reloads through setRequestToInitData.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (isFirstVisible) {
            setRequestToInitData();
        }
        setRequestToInitData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible to the user, such as when its page is
        // selected again.
        isFirstVisible = isVisibleToUser;
        if (isVisibleToUser) {
            setRequestToInitData();
        }
    }

    /**
     * Loads nothing while no steward company id is known, so no request goes out without one;
     * otherwise it copies the global id into the request before reloading.
     */
    private void setRequestToInitData() {
        if (!TextUtils.isEmpty(Constants.STEWARDCOM_ID)) {
            request.setCurrentStewardComId(Constants.STEWARDCOM_ID);
            initData();
        }
    }

    /**
     * Starts a fresh first page. The car list and the label list are requested together, and
     * hideLoading waits for both answers before closing the progress dialog.
     */
    private void initData() {
        page = 0;
        request.setPageIndex("0");
        loadingFlag = new boolean[]{false, false};
        presenter.getCarList(request);
        // Labels depend on the city scope and rent dates, but not on the other filters.
        presenter.getCarLabels(request.getActivityScope(), rentStartDate, rentEndDate);
    }

    @Override
    public boolean isAlive() {
        // Lets the presenter check whether the fragment is still attached before delivering
        // results.
        return isAdded();
    }

    protected void initView() {
        colorGray = ContextCompat.getColor(getActivity(), R.color.text_gray);
        colorBlue = ContextCompat.getColor(getActivity(), R.color.black);
        presenter = new SelectCarPresenter(getActivity(), this);

        carBeanList = new ArrayList<>();
        rvCarsLLM = new LinearLayoutManager(getActivity());
        rvCars.setLayoutManager(rvCarsLLM);


        // The decoration receives the list size at this moment, which is zero because carBeanList
        // was just created.
        rvCars.addItemDecoration(new RectDecoration(20, carBeanList.size()));
        // The adapter and the fragment share carBeanList, so callbacks change that list in place
        // and then notify, rather than assigning a new list.
        adapter = new SelectCarAdapter(getActivity(), carBeanList, this);
        rvCars.setAdapter(adapter);

        labels = new ArrayList<>();
        stewardComList = new ArrayList<>();
        rvLabels.setLayoutManager(new LinearLayoutManager(getActivity()));
        labelAdapter = new SelectLabelAdapter(getActivity(), labels, this);
        rvLabels.setAdapter(labelAdapter);
        // Default rent period runs from now to two days later, which matches the "2天" duration
        // label set next.
        startTime = TimeUtils.getCurrentTimeSnap();
        endTime = TimeUtils.getTwoDaysAfterTimeSnap();
        tvUsetime.setText("2天");
        // Runs before request exists, so finallyDate only fills the date fields here; the
        // constructor on the next lines receives those dates.
        finallyDate();
        if (TextUtils.isEmpty(Constants.STEWARDCOM_ID )) {
            // Falls back to the stored steward company id when the global one is still empty.
            Constants.STEWARDCOM_ID = PrefserHelper.getStewardComId();
        }
        request = new SelectCarRequestTemp(Constants.STEWARDCOM_ID, rentStartDate, rentEndDate);


        finalProvince = "";
        activityScope_current = activityScope_old = GlobalTemp.CURRENT_CITY;
        locationAddress_old = locationAddress_current = GlobalTemp.CURRENT_ADDRESS;

        request.setActivityScope(activityScope_current);
        if (!TextUtils.isEmpty(locationAddress_current)) {
            tvAddress.setText(locationAddress_current);
        } else {
            tvAddress.setText("请选择取还车地址");
            // The placeholder is stored as the address too, so a later city pick can restore it as
            // if it were an address.
            locationAddress_current = "请选择取还车地址";
            locationAddress_old = "请选择取还车地址";
        }
        if (!TextUtils.isEmpty(activityScope_current))
            tvCity.setText(activityScope_current);

        // Each load-more asks for the next page. For example, from page 2 it requests "3", and
        // getCarSuccess appends the results.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadingMore = true;
                request.setPageIndex("" + page);
                presenter.getCarList(request);
            }
        });
        // Pull-to-refresh reloads page 0 of cars only. Unlike initData it neither fetches labels
        // nor resets loadingFlag, so the dialog logic relies on the flags from the last initData.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                request.setPageIndex("" + page);
                presenter.getCarList(request);
            }
        });
        // After each layout pass, checks whether the list fills the screen and enables or disables
        // pull-to-refresh to match.
        smartRefreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                changeFocus();
            }
        });
        // Whenever the root lays out with the filter bar showing, pull-to-refresh is enabled
        // again, undoing what changeFocus may have turned off.
        llRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (ll_black.getVisibility() == View.VISIBLE) {
                    smartRefreshLayout.setEnableRefresh(true);
                }
            }
        });
        rvCars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.e("ACTION_:" + event.getAction());
                // Compares the finger's Y at release with its Y at press. For example, pressing at
                // 800 and releasing at 500 gives -300, so the filter bar hides; the reverse shows
                // it, and zero changes nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tempMoveY = event.getY();
                        LogUtils.e("ACTION_DOWN:" + event.getY() + " tempMoveY:" + tempMoveY);
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtils.e("ACTION_UP:" + event.getY() + " tempMoveY:" + tempMoveY);
                        // Hide the filter bar on an upward swipe, show it on a downward one
                        if (event.getY() - tempMoveY < 0) {
                            ll_black.setVisibility(View.GONE);
                        } else if (event.getY() - tempMoveY > 0) {
                            ll_black.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Returns false so the RecyclerView still gets the event and scrolls normally.
                return false;
            }
        });
        rvCars.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
    }

    /**
     * When every car fits on screen (first fully visible item is 0 and last is size-1) and the
     * filter bar is hidden, pull-to-refresh is turned off; in all other cases it is on. With an
     * empty list both positions are -1, so the first test fails and refresh stays enabled.
     */
    private void changeFocus() {
        if (rvCarsLLM == null) return;
        int firstPosition = rvCarsLLM.findFirstCompletelyVisibleItemPosition();
        int lastPosition = rvCarsLLM.findLastCompletelyVisibleItemPosition();
        LogUtils.i("changeFocus:" + "first = " + firstPosition + ",last = " + lastPosition);
        if (firstPosition == 0 && lastPosition == carBeanList.size() - 1) {
            LogUtils.i("changeFocus:" + "false");
            if (ll_black.getVisibility() == View.GONE) {
                smartRefreshLayout.setEnableRefresh(false);
            }
        } else {
            LogUtils.i("changeFocus:" + "true");
            smartRefreshLayout.setEnableRefresh(true);
        }
    }


    @Override
    public void requestError(String code, String msg) {
        // Closes the dialog, undoes the page step of a failed load-more and stops both refresh
        // animations. For example, if loading page 3 fails, page goes back to 2, so the next
        // load-more asks for 3 again.
        dismissProgressDialog();
        if (loadingMore && page > 0) {
            page--;
            request.setPageIndex("" + page);
        }
        loadingMore = false;
        smartRefreshLayout.finishRefresh();
        // Ends load-more as failed without marking the list as having no more data, so the user
        // can try again.
        smartRefreshLayout.finishLoadMore(0, false, false);
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) return;
            showProgressDialog("");

    }

    /**
     * Closes the dialog only after both the car and the label answer of the current initData have
     * arrived.
     */
    private void hideLoading() {
        if (loadingFlag[0] && loadingFlag[1])
            dismissProgressDialog();
    }

    @Override
    public void getCarSuccess(List<SelectCarBean> list) {
        loadingMore = false;
        loadingFlag[0] = true;
        hideLoading();
        // Page 0 replaces the list. An empty or null result clears it and swaps the refresh layout
        // for the empty view.
        if (page == 0) {
            if (list != null && list.size() > 0) {
                carBeanList.clear();
                carBeanList.addAll(list);
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                llEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                carBeanList.clear();
                adapter.notifyDataSetChanged();
                llEmpty.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
            }
        } else {
            carBeanList.addAll(list);
            adapter.notifyDataSetChanged();
            //页数不足时要变
            if (list.size() < 10) {
                smartRefreshLayout.finishLoadMore(0, true, true);
            } else {
                smartRefreshLayout.finishLoadMore(0, true, false);
            }
            llEmpty.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCarLabelsSuccess(LabelBean labelBean) {
        // Marks the label answer as received even when it is null, so hideLoading can still close
        // the dialog.
        loadingFlag[1] = true;
        hideLoading();
        labels.clear();
        // A null answer empties the label row but leaves the steward company list as it was.
        if (labelBean == null) {
            labelAdapter.notifyDataSetChanged();
            return;
        }
        if (labelBean.getVehicleTypeList() != null && labelBean.getVehicleTypeList().size() > 0) {
            for (LabelBean.Label label : labelBean.getVehicleTypeList()) {
                // Marks the label whose vehicle type equals the request's current one, so the
                // selection survives a reload.
                if (label.getVehType().equals(request.getVehType())) {
                    label.setSelected(true);
                }
            }
            labels.addAll(labelBean.getVehicleTypeList());
        }
        labelAdapter.notifyDataSetChanged();
        // Steward companies are kept here for showComPopWindow, which builds its list from them
        // each time it opens.
        stewardComList.clear();
        stewardComList.addAll(labelBean.getStewardComList());
    }


    @OnClick({R.id.rl_time, R.id.tv_city, R.id.tv_address, R.id.tv_clear_all_filters, R.id.tv_brands, R.id.tv_price, R.id.tv_more, R.id.tv_steward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                // currentTime is shared by the time, address and clear buttons. A tap less than
                // three seconds after any of them, or two seconds for clearing, is ignored.
                if (System.currentTimeMillis() - currentTime < 3 * 1000)
                    return;
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(getActivity(), RentTimeSelectActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                startActivityForResult(intent, TimeSelectCode);
                break;
            case R.id.tv_address:
                if (System.currentTimeMillis() - currentTime < 3 * 1000)
                    return;
                currentTime = System.currentTimeMillis();
                // With location permission the map screen opens straight away, receiving the known
                // coordinates (0 when none), the shown address and the shown city.
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    Intent startMap = new Intent(getActivity(), BaiduMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lon", TextUtils.isEmpty(lon) ? 0 : Double.valueOf(lon));
                    bundle.putDouble("lat", TextUtils.isEmpty(lat) ? 0 : Double.valueOf(lat));
                    if (tvAddress != null && tvAddress.getText() != null)
                        bundle.putString("address", tvAddress.getText().toString());
                    if (tvCity != null && tvCity.getText() != null)
                        bundle.putString("city", tvCity.getText().toString());
                    startMap.putExtras(bundle);
                    startActivityForResult(startMap, REQUESTCODE_SELECTCARADDRESS);
                } else {
                    SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(getContext());
                    // Once a denial has been stored, the explanation dialog is skipped and the map
                    // opens without permission.
                    boolean request_location_permission = spf.getBoolean("request_location_permission", false);
                    if (!request_location_permission) {
                        LogUtils.i("定位无权限-128");
                        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("我们需要知道您的当前取车城市，以便知道当前城市是否提供服务，所以需要位置权限的申请，或者你也可以进行手动城市选择来查看当前城市是否提供服务")
                                .setCancelable(true)
                                .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Request code 128 links this request to the handling in
                                        // onRequestPermissionsResult.
                                        EasyPermissions.requestPermissions(SelectCarFragment.this, "该应用需要定位权限，请确认是否开启", 128,
                                                perms);
                                    }
                                }).setNegativeButton("取消", null)
                                .create();
                        dialog.show();
                    } else {
                        Intent startMap = new Intent(getActivity(), BaiduMapActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("lon", TextUtils.isEmpty(lon) ? 0 : Double.valueOf(lon));
                        bundle.putDouble("lat", TextUtils.isEmpty(lat) ? 0 : Double.valueOf(lat));
                        if (tvAddress != null && tvAddress.getText() != null)
                            bundle.putString("address", tvAddress.getText().toString());
                        if (tvCity != null && tvCity.getText() != null)
                            bundle.putString("city", tvCity.getText().toString());
                        startMap.putExtras(bundle);
                        startActivityForResult(startMap, REQUESTCODE_SELECTCARADDRESS);
                    }
                }

                break;
            case R.id.tv_city:
                // The presenter loads the city list and answers through getCityListSuccess, which
                // opens the picker.
                presenter.getCityList();
                break;
            case R.id.tv_clear_all_filters:
                if (System.currentTimeMillis() - currentTime < 2 * 1000)
                    return;
                currentTime = System.currentTimeMillis();
                // A new request keeps only the steward company, the rent dates and the city scope;
                // brand, model, price, type label and "more" options all fall back to their
                // defaults.
                request = new SelectCarRequestTemp(Constants.STEWARDCOM_ID, rentStartDate, rentEndDate);
                request.setActivityScope(activityScope_current);

                ifselectprice = false;
                ifSelectStewardCom = false;
                ifSelectBrand = false;
                ifSelectModel = false;
                //初始化pop标记
                options = new boolean[]{false, false, false, false};

                //初始化位置标记
                selectBrand = -1;
                selectModel = -1;
                selectposeltion = -1;
                selectStewardCom = -1;

                tvPrice.setTextColor(colorGray);
                tvSteward.setTextColor(colorGray);
                tvBrands.setTextColor(colorGray);
                tvMore.setTextColor(colorGray);

                // Emptied before reloading so stale cars are never merged with the new page.
                carBeanList.clear();
                initData();
                break;
            case R.id.tv_brands:
                // Each tab works as a toggle. If its popup is not showing, the other three are
                // dismissed, the tab is highlighted and its popup opens; otherwise its own popup
                // closes.
                if (brandPopupWindow == null || !brandPopupWindow.isShowing()) {
                    dissmisPop(pricePopupWindow, tvPrice);
                    dissmisPop(comPopupWindow, tvSteward);
                    dissmisPop(morePopupWindow, tvMore);
                    tvBrands.setTextColor(colorBlue);
                    // Brands load asynchronously; the popup opens later in onBrandsGot.
                    preUpdateBrands();
                } else {
                    dissmisPop(brandPopupWindow, tvBrands);
                }
                break;
            case R.id.tv_price:
                if (!(pricePopupWindow == null || !pricePopupWindow.isShowing())) {
                    dissmisPop(pricePopupWindow, tvPrice);
                } else {
                    dissmisPop(brandPopupWindow, tvBrands);
                    dissmisPop(comPopupWindow, tvSteward);
                    dissmisPop(morePopupWindow, tvMore);
                    tvPrice.setTextColor(colorBlue);
                    showPriceSelectionPopWindow();
                }
                break;
            case R.id.tv_steward:
                if (comPopupWindow == null || !comPopupWindow.isShowing()) {
                    dissmisPop(brandPopupWindow, tvBrands);
                    dissmisPop(pricePopupWindow, tvPrice);
                    dissmisPop(morePopupWindow, tvMore);
                    tvSteward.setTextColor(colorBlue);
                    showComPopWindow();
                } else {
                    dissmisPop(comPopupWindow, tvSteward);
                }
                break;

            case R.id.tv_more:
                if (morePopupWindow == null || !morePopupWindow.isShowing()) {
                    dissmisPop(brandPopupWindow, tvBrands);
                    dissmisPop(pricePopupWindow, tvPrice);
                    dissmisPop(comPopupWindow, tvSteward);
                    tvMore.setTextColor(colorBlue);
                    showMoreSelectionPopWindow();
                } else {
                    dissmisPop(morePopupWindow, tvMore);
                }
                break;
        }
    }

    /**
     * Dismisses the popup only if it exists and is showing. The text view argument is not used,
     * and each popup's own dismiss listener resets its tab color.
     */
    private void dissmisPop(PopupWindow popupWindow, TextView tv) {
        if (!(popupWindow == null || !popupWindow.isShowing())) {
            popupWindow.dismiss();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results are checked only in the order fine then coarse and only with exactly two
        // entries. Two denials store the flag that skips the explanation dialog next time; a mix
        // of grant and denial changes nothing.
        if (requestCode == 128) {
            if (permissions.length == 2 && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_DENIED && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[1]) && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(getContext());
                spf.edit().putBoolean("request_location_permission", true).apply();
            }
        }
        if (requestCode == 128) {
            // When both are granted the flag is cleared and the host, cast to LauncherActivity,
            // restarts location.
            if (permissions.length == 2 && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[1]) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(getContext());
                spf.edit().putBoolean("request_location_permission", false).apply();
                ((LauncherActivity) getActivity()).initLoaction();
            }
        }
    }

    /**
     * One flag per "more" group: pickup service, gearbox, seats and power, in that order. The
     * "more" tab is highlighted while any flag is true.
     */
    boolean[] options = {false, false, false, false};

    /**
     * Registers this fragment as the CarDatabase callback before asking for local brands, so
     * onBrandsGot fires once they are ready; onDestroy removes the registration.
     */
    private void preUpdateBrands() {
        showProgressDialog("");
        CarDatabase.updateBrandsInterface = this;
        CarDatabase.getLocalCarBrands();
    }

    /**
     * Time of the last accepted tap on a debounced button, in milliseconds; it starts at 0 so the
     * first tap always passes.
     */
    private long currentTime = 0;

    /**
     * A type label tap reloads page 0 of cars with that vehicle type. Labels are not fetched again
     * and loadingFlag is not reset.
     */
    @Override
    public void onClick(int position) {
        page = 0;
        request.setPageIndex("0");
        request.setVehType(labels.get(position).getVehType());
        presenter.getCarList(request);
    }

    private boolean ifSelectBrand = false;
    private boolean ifSelectModel = false;

    @Override
    public void onBrandsGot() {
        dismissProgressDialog();
        showBrandSelectionPopWindow();

    }


    private void showBrandSelectionPopWindow() {

        // Brands come from the shared CarDatabase list, read afresh each time the popup opens.
        brandList = CarDatabase.vehicleBrands;

        // When a brand is still selected from an earlier popup, its models are loaded at once, so
        // reopening shows the previous brand's models.
        if (selectBrand > -1 && brandList != null) {
            modelList = CarDatabase.getModels(brandList.get(selectBrand).getVehicleBrandId());
        } else {
            modelList = new ArrayList<>();
        }

        View brandPopView = LayoutInflater.from(getActivity()).inflate(R.layout.tenant_car_brand_selection, null);
        SideBar sideBar = brandPopView.findViewById(R.id.sidrbar);
        TextView tv_no_data = brandPopView.findViewById(R.id.tv_no_data);
        TextView tv_clear_all_filters = brandPopView.findViewById(R.id.tv_all_car_brand);
        TextView tv_all_car_model = brandPopView.findViewById(R.id.tv_all_car_model);
        TextView dialog = (TextView) brandPopView.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        RecyclerView brandRV = brandPopView.findViewById(R.id.recycle_view);
        brandRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        BrandAdapter brandAdapter = new BrandAdapter(brandList);
        brandRV.setAdapter(brandAdapter);

        RecyclerView rv_car_model = brandPopView.findViewById(R.id.rv_car_model);
        rv_car_model.setVisibility(View.VISIBLE);

        rv_car_model.setLayoutManager(new LinearLayoutManager(getActivity()));
        ModelAdapter modelAdapter = new ModelAdapter(getActivity(), modelList);
        rv_car_model.setAdapter(modelAdapter);
        if (modelList == null || modelList.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            tv_no_data.setText("选择车辆品牌");
        } else {
            tv_no_data.setVisibility(View.GONE);
        }

        // A new popup and new views are built on every opening; only the static indices and the
        // request carry the selection over.
        brandPopupWindow = createPopupWindow(brandPopView);

        PopWindowUtils.showAsDropDown(brandPopupWindow, tvBrands, 0, 0);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps the brand list to the first brand under the touched index letter; -1 means
                // no brand starts with that letter, so the list does not move.
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    brandRV.scrollToPosition(position);
                }
            }
        });

        modelAdapter.setOnItemClickInterface(new ModelAdapter.OnItemClickInterface() {
            @Override
            public void onClick(final int idx) {
                ifSelectBrand = true;
                ifSelectModel = true;
                selectModel = idx;
                request.setVehicleModel(modelList.get(idx));
                request.setPageIndex("0");
                page = 0;
                brandPopupWindow.dismiss();
                initData();
            }
        });
        brandAdapter.setOnItemClickLitener(new BrandAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int pos) {
                // Picking a brand only fills the model list and sets the brand in the request; the
                // car list is not reloaded until a model or an "all" entry is chosen.
                selectBrand = pos;
                selectModel = -1;
                ifSelectBrand = true;
                // modelList is refilled in place because modelAdapter holds this same list object.
                modelList.clear();
                modelList.addAll(CarDatabase.getModels(brandList.get(pos).getVehicleBrandId()));
                modelAdapter.notifyDataSetChanged();
                tv_no_data.setVisibility(View.GONE);
                request.setVehicleBrand(brandList.get(pos).getVehicleBrandName());
            }
        });

        //清除全部筛选
        tv_all_car_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both brand and model from the request and the indices, then reloads.
                selectBrand = -1;
                selectModel = -1;
                ifSelectBrand = false;
                ifSelectModel = false;
                tv_all_car_model.setTextColor(colorBlue);
                brandPopupWindow.dismiss();
                request.setVehicleBrand("");
                request.setVehicleModel("");
                request.setPageIndex("0");
                page = 0;
                initData();
            }
        });
        //全部车型
        tv_clear_all_filters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the model; any brand already set in the request stays as a filter.
                tv_clear_all_filters.setTextColor(colorBlue);
                brandPopupWindow.dismiss();
                request.setVehicleModel("");
                request.setPageIndex("0");
                page = 0;
                initData();
            }
        });
        brandPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing without any brand chosen turns the tab gray and drops the brand index.
                if (ifSelectBrand) {
                    tvBrands.setTextColor(colorBlue);
                } else {
                    tvBrands.setTextColor(colorGray);
                    selectBrand = -1;
                }
            }
        });
    }


    private boolean ifselectprice = false;

    private void showPriceSelectionPopWindow() {
        View pricePopView = LayoutInflater.from(getActivity()).inflate(R.layout.carprice_option, null);
        ListView priceListView = pricePopView.findViewById(R.id.lv_car_price);
        pricePopupWindow = createPopupWindow(pricePopView);
        // The price popup drops down below the brand tab.
        PopWindowUtils.showAsDropDown(pricePopupWindow, tvBrands, 0, 0);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectposeltion = position;
                ifselectprice = true;
                // Position 0 is the no-limit entry. Positions 1 to 5 set a price band from the
                // list built below; for example, 3 gives 200 to 300, and 5 gives a minimum of 500
                // with an empty maximum, meaning no upper bound.
                switch (position) {
                    case 1:
                        request.setVehRentMinPrice("0");
                        request.setVehRentMaxPrice("100");
                        break;
                    case 2:
                        request.setVehRentMinPrice("100");
                        request.setVehRentMaxPrice("200");
                        break;
                    case 3:
                        request.setVehRentMinPrice("200");
                        request.setVehRentMaxPrice("300");
                        break;
                    case 4:
                        request.setVehRentMinPrice("300");
                        request.setVehRentMaxPrice("500");
                        break;
                    case 5:
                        request.setVehRentMinPrice("500");
                        request.setVehRentMaxPrice("");
                        break;
                    default:
                        request.setVehRentMinPrice("");
                        request.setVehRentMaxPrice("");
                        break;
                }
                // Redraws the options before dismissing so the adapter reflects the new choice if
                // the popup shows again.
                carpriceAdapter.notifyDataSetChanged();
                pricePopupWindow.dismiss();
                request.setPageIndex("0");
                page = 0;
                initData();
            }
        });
        pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
                // The tab stays highlighted after any price pick, including the no-limit entry,
                // because ifselectprice is set on every item click.
                if (ifselectprice) {
                    tvPrice.setTextColor(colorBlue);
                } else {
                    selectposeltion = -1;
                    tvPrice.setTextColor(colorGray);
                }
            }
        });
        // The price options and their adapter are built only once and then reused by every price
        // popup.
        if (carPrice == null) {
            carPrice = new ArrayList<>();
            carPrice.add("不限");
            carPrice.add("0-100");
            carPrice.add("100-200");
            carPrice.add("200-300");
            carPrice.add("300-500");
            carPrice.add(">500");
            carpriceAdapter = new CarpriceAdapter(carPrice, getActivity());
        }
        priceListView.setAdapter(carpriceAdapter);
        carpriceAdapter.notifyDataSetChanged();
    }

    PopupWindow createPopupWindow(View view) {
        // Full-width popup whose height wraps its content. Being focusable with a background set
        // lets a touch outside it or the back key dismiss it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Translucent black (alpha 0xb0, about 69 percent) behind the popup content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        return popupWindow;
    }

    private boolean ifSelectStewardCom = false;

    private void showComPopWindow() {
        View comPopView = LayoutInflater.from(getActivity()).inflate(R.layout.carprice_option, null);
        ListView comListView = comPopView.findViewById(R.id.lv_car_price);
        comPopupWindow = createPopupWindow(comPopView);
        PopWindowUtils.showAsDropDown(comPopupWindow, tvSteward, 0, 0);
        // Entry 0 is the no-limit choice, so list positions are one ahead of stewardComList. For
        // example, position 3 selects stewardComList.get(2). Before labels have loaded, only entry
        // 0 is shown.
        List<String> comNameList = new ArrayList<>();
        comNameList.add("不限");
        for (LabelBean.StewardCom com : stewardComList) {
            comNameList.add(com.getStewardComName());
        }
        stewardsAdapter = new StewardComAdapter(comNameList, getActivity());
        comListView.setAdapter(stewardsAdapter);
        comListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectStewardCom = position;
                ifSelectStewardCom = true;
                if (position == 0) {
                    // An empty id removes the steward company filter; the separate current steward
                    // company id set in setRequestToInitData is not touched.
                    request.setStewardComId("");
                } else {
                    request.setStewardComId(stewardComList.get(position - 1).getStewardComId());
                }
                request.setPageIndex("0");
                page = 0;
                initData();
                comPopupWindow.dismiss();

            }
        });
        comPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ifSelectStewardCom) {
                    tvSteward.setTextColor(colorBlue);
                } else {
                    selectStewardCom = -1;
                    tvSteward.setTextColor(colorGray);
                }
            }
        });
    }

    private void showMoreSelectionPopWindow() {
        View morePopView = LayoutInflater.from(getActivity()).inflate(R.layout.more_option, null);
        RadioGroup rg_pickup = morePopView.findViewById(R.id.rg_pickup);
        RadioGroup rg_car_gearbox = morePopView.findViewById(R.id.rg_car_gearbox);
        RadioGroup rgSeatNum = morePopView.findViewById(R.id.rg_car_site_num);
        RadioGroup rg_car_power = morePopView.findViewById(R.id.rg_car_power);
        //提供方式
        RadioButton rb_pickup_free = morePopView.findViewById(R.id.rb_pickup_free);
        RadioButton rb_pickup_charge = morePopView.findViewById(R.id.rb_pickup_charge);
        RadioButton rb_pickup_no = morePopView.findViewById(R.id.rb_pickup_no);
        //变速箱
        RadioButton rbHandGearbox = morePopView.findViewById(R.id.rb_hand_gearbox);
        RadioButton rbAutoGearbox = morePopView.findViewById(R.id.rb_auto_gearbox);
        //座位数
        RadioButton rb_tow_seats = morePopView.findViewById(R.id.rb_tow_seats);
        RadioButton rb_five_seats = morePopView.findViewById(R.id.rb_five_seats);
        RadioButton rb_seven_seats = morePopView.findViewById(R.id.rb_seven_seats);
        RadioButton rb_other_seats = morePopView.findViewById(R.id.rb_other_seats);
        //动力
        RadioButton rb_car_gasoline = morePopView.findViewById(R.id.rb_car_gasoline);
        RadioButton rb_car_mix_type = morePopView.findViewById(R.id.rb_car_mix_type);
        RadioButton rb_car_electric = morePopView.findViewById(R.id.rb_car_electric);
        RadioButton rb_car_no = morePopView.findViewById(R.id.rb_car_no);
        morePopupWindow = createPopupWindow(morePopView);
        PopWindowUtils.showAsDropDown(morePopupWindow, tvMore, 0, 0);

        // Each group's buttons are checked from the request before its listener is attached, so
        // restoring the previous choice does not call the listener and rewrite the request.
        if (!TextUtils.isEmpty(request.getDrivingServerType())) {
            options[0] = true;
            switch (request.getDrivingServerType()) {
                case "1":
                    rb_pickup_free.setChecked(true);
                    break;
                case "2":
                    rb_pickup_charge.setChecked(true);
                    break;
                case "3":
                    rb_pickup_no.setChecked(true);
                    break;
            }
        } else {
            options[0] = false;
            rb_pickup_free.setChecked(false);
            rb_pickup_charge.setChecked(false);
            rb_pickup_no.setChecked(false);
        }
        rg_pickup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkId) {

                // A check id of -1 means the group was cleared, so the option is removed from the
                // request and its flag turned off.
                if (rg_pickup.getCheckedRadioButtonId() == -1) {
                    request.setDrivingServerType("");
                    options[0] = false;
                }else{
                    options[0] = true;
                    // Pickup codes: free is "1", charged is "2" and none is "3".
                    switch (checkId) {
                        case R.id.rb_pickup_free:
                            if (rb_pickup_free.isChecked()) {
                                request.setDrivingServerType("1");
                            } else {
                                request.setDrivingServerType("");
                            }
                            break;
                        case R.id.rb_pickup_charge:
                            if (rb_pickup_charge.isChecked()) {
                                request.setDrivingServerType("2");
                            } else {
                                request.setDrivingServerType("");
                            }
                            break;
                        case R.id.rb_pickup_no:
                            if (rb_pickup_no.isChecked()) {
                                request.setDrivingServerType("3");
                            } else {
                                request.setDrivingServerType("");
                            }
                            break;
                    }
                }

            }
        });

        if (!TextUtils.isEmpty(request.getVehicleGearboxModel())) {
            options[1] = true;
            switch (request.getVehicleGearboxModel()) {
                case "1":
                    rbHandGearbox.setChecked(true);
                    break;
                case "2":
                    rbAutoGearbox.setChecked(true);
                    break;
            }
        } else {
            options[1] = false;
            rbAutoGearbox.setChecked(false);
            rbHandGearbox.setChecked(false);
        }
        rg_car_gearbox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkId) {
                if (rg_car_gearbox.getCheckedRadioButtonId() == -1) {
                    request.setVehicleGearboxModel("");
                    options[1] = false;
                }else{
                    options[1] = true;
                    // Gearbox codes: automatic is "2" and rbHandGearbox is "1".
                    switch (checkId) {
                        case R.id.rb_auto_gearbox:
                            request.setVehicleGearboxModel("2");
                            break;
                        case R.id.rb_hand_gearbox:
                            request.setVehicleGearboxModel("1");
                            break;
                        default:
                            request.setVehicleGearboxModel("");
                            break;
                    }
                }
            }
        });
        // 车辆座位数
        // 2：2座
        // 5：5座
        // 7：7座
        // 1：其他
        if (!TextUtils.isEmpty(request.getVehicleSeatNum())) {
            options[2] = true;
            switch (request.getVehicleSeatNum()) {
                case "1":
                    rb_other_seats.setChecked(true);
                    break;
                case "2":
                    rb_tow_seats.setChecked(true);
                    break;
                case "5":
                    rb_five_seats.setChecked(true);
                    break;
                case "7":
                    rb_seven_seats.setChecked(true);
                    break;
                default:
                    break;
            }
        } else {
            options[2] = false;
            rb_tow_seats.setChecked(false);
            rb_five_seats.setChecked(false);
            rb_seven_seats.setChecked(false);
            rb_other_seats.setChecked(false);
        }
        rgSeatNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkId) {
                if (rgSeatNum.getCheckedRadioButtonId() == -1) {
                    request.setVehicleSeatNum("");
                    options[2] = false;
                }else{
                    options[2] = true;
                    // Seat codes follow the comment above: "2", "5" and "7" seats, and "1" for
                    // other.
                    switch (checkId) {
                        case R.id.rb_tow_seats:
                            request.setVehicleSeatNum("2");
                            break;
                        case R.id.rb_five_seats:
                            request.setVehicleSeatNum("5");
                            break;
                        case R.id.rb_seven_seats:
                            request.setVehicleSeatNum("7");
                            break;
                        case R.id.rb_other_seats:
                            request.setVehicleSeatNum("1");
                            break;
                        default:
                            request.setVehicleSeatNum("");
                            break;
                    }
                }
            }
        });

        if (!TextUtils.isEmpty(request.getVehEngineType())) {
            options[3] = true;
            // Power codes: rb_car_no is "0", gasoline "1", electric "3" and rb_car_mix_type "4".
            switch (request.getVehEngineType()) {
                case "0":
                    rb_car_no.setChecked(true);
                    break;
                case "1":
                    rb_car_gasoline.setChecked(true);
                    break;
                case "3":
                    rb_car_electric.setChecked(true);
                    break;
                case "4":
                    rb_car_mix_type.setChecked(true);
                    break;
            }
        } else {
            options[3] = false;
            rb_car_gasoline.setChecked(false);
            rb_car_mix_type.setChecked(false);
            rb_car_electric.setChecked(false);
            rb_car_no.setChecked(false);
        }
        rg_car_power.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkId) {
                if (rg_car_power.getCheckedRadioButtonId() == -1) {
                    request.setVehEngineType("");
                    options[3] = false;
                }else{
                    options[3] = true;
                    switch (checkId) {
                        case R.id.rb_car_gasoline:
                            if (rb_car_gasoline.isChecked()) {
                                request.setVehEngineType("1");
                            } else {
                                request.setVehEngineType("");
                            }
                            break;
                        case R.id.rb_car_mix_type:
                            if (rb_car_mix_type.isChecked()) {
                                request.setVehEngineType("4");
                            } else {
                                request.setVehEngineType("");
                            }
                            break;
                        case R.id.rb_car_electric:
                            if (rb_car_electric.isChecked()) {
                                request.setVehEngineType("3");
                            } else {
                                request.setVehEngineType("");
                            }
                            break;
                        case R.id.rb_car_no:
                            request.setVehEngineType("0");
                            break;
                    }
                }

            }
        });
        // Radio changes only edit the request; the list reloads on confirm. Closing the popup any
        // other way keeps the edits in the request without reloading.
        morePopView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopupWindow.dismiss();
                request.setPageIndex("0");
                page = 0;
                initData();
            }
        });

        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The tab is highlighted if any group holds a value, and gray only when all four
                // are empty.
                for (Boolean option : options) {
                    if (option) {
                        tvMore.setTextColor(colorBlue);
                        return;
                    }
                }
                tvMore.setTextColor(colorGray);
            }
        });

    }


    private void showCityPicker(ArrayList<Province> provinces) {

        if (provinces == null)
            return;

        AddressPicker picker = PickerUtils.createCitys(getActivity(), provinces);
        // Preselects the previous pick only once both province and city are known; before the
        // first pick finalProvince is empty, so the picker opens at its default.
        if (!TextUtils.isEmpty(activityScope_old) && !TextUtils.isEmpty(finalProvince)) {
            picker.setSelectedItem(finalProvince, activityScope_old);
        }
        picker.setOnLinkageListener(new OnLinkageListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {

                finalProvince = province.getAreaName();
                tvCity.setText(city.getAreaName());
                // Picking the current city keeps the chosen address. Any other city resets the
                // address to the placeholder and clears the coordinates, so the map will open at
                // 0,0.
                if (TextUtils.equals(city.getAreaName(), activityScope_current)) {
                    tvAddress.setText(locationAddress_current);
                } else {
                    tvAddress.setText("请选择取还车地址");
                    lat = "";
                    lon = "";
                }
                locationAddress_current = tvAddress.getText().toString();
                // The city becomes the new scope for both the car and label requests, and a full
                // reload follows.
                activityScope_current = city.getAreaName();
                request.setActivityScope(activityScope_current);
                request.setPageIndex("0");
                page = 0;
                initData();
            }
        });
        picker.show();
        // The dialog window is widened to full screen width after show, once it has been
        // displayed.
        Window window = picker.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.horizontalMargin = 0f;
        window.setAttributes(params);
    }

    @Override
    public void getCityListSuccess(ArrayList<Province> provinces) {
        dismissProgressDialog();
        // Closes the dialog; with no provinces, no picker is shown.
        if (provinces == null || provinces.size() == 0)
            return;
        showCityPicker(provinces);
    }

    @Override
    public void onFailure(String e, int position, String err) {

    }


    /**
     * Replaces every '-' with '/' for the request dates, and for display drops the first five
     * characters of the converted text. It can run before request exists, hence the null check.
     */
    void finallyDate() {
        rentStartDate = startTime.replace("-", "/");
        rentEndDate = endTime.replace("-", "/");
        tvStartTime.setText(startTime.replace("-", "/").substring(5));
        tvEndTime.setText(endTime.replace("-", "/").substring(5));
        if (request != null) {
            request.setRentStartDate(rentStartDate);
            request.setRentEndDate(rentEndDate);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any result that carries data is applied.
        switch (requestCode) {
            case TimeSelectCode:
                if (data != null) {
                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");
                    finallyDate();
                    //计算使用时长
                    String userTime = DateUtils.getTimeDistance(startTime + ":00", endTime + ":00");
                    tvUsetime.setText(userTime);
                    //刷新数据
                    request.setPageIndex("0");
                    page = 0;
                    initData();
                }
                break;
            case REQUESTCODE_SELECTCARADDRESS:
                if (data != null) {
                    String address = data.getExtras().getString("address");
                    lon = data.getStringExtra("lon");
                    lat = data.getStringExtra("lat");
                    // Only the text before the first comma is shown, while the full address string
                    // is kept. A new address does not reload the list.
                    tvAddress.setText(address.split(",")[0]);
                    locationAddress_current = address;
                }
                break;
        }
    }


    /**
     * pos1 selects a car entry in the list and pos2 a vehicle inside that entry's steward vehicle
     * list; the booking screen gets that vehicle's ids and the current rent period.
     */
    private void toBook(int pos1, int pos2) {
        Bundle bundle = new Bundle();
        bundle.putString("vehId", carBeanList.get(pos1).getStewardVehList().get(pos2).getVehId());
        bundle.putString("goloVehId", carBeanList.get(pos1).getStewardVehList().get(pos2).getGoloVehId());
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("stewardComId", carBeanList.get(pos1).getStewardVehList().get(pos2).getStewardComId());
        Intent intent = new Intent(getActivity(), BookCarActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static brand and model indices are reset here, while the price and steward indices
        // keep their values.
        selectBrand = -1;
        selectModel = -1;
        // Removes the callback only if it still points at this fragment, so a newer registration
        // is left in place.
        if (CarDatabase.updateBrandsInterface == this) {
            CarDatabase.updateBrandsInterface = null;
        }
    }

    @Override
    public void onClickStewardCom(int pos1, int pos2) {
        toBook(pos1, pos2);


    }

    @Override
    public void initTitleBar() {
        // Without a BaseActivity host or title bar, the title bar is left unchanged.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        TitleBar titleBar = baseActivity != null ? baseActivity.getTitleBar() : null;

        if (titleBar == null)
            return;
        titleBar.setTitleTextDrawableInvisible();
        titleBar.setTextRight("同行订单");
        titleBar.setRightIconVisiable(false);
        titleBar.setOnBarClickListener(new TitleBar.OnBarClickListener() {

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightIconClick() {

            }

            // The right-hand text opens the co-rent orders screen; the other bar clicks do
            // nothing.
            @Override
            public void onRightTextClick() {
                Intent i = new Intent(getActivity(), CoRentOrdersAcitivty.class);
                startActivity(i);
            }
        });
    }
}
