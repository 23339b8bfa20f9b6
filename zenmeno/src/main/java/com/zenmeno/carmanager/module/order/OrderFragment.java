/*
 * A fragment that lists rental orders in status tabs, with a store picker, a filter popup and
 * per-row action buttons. Every list fetch goes through refreshOrderList, which sends the shared
 * filter fields (type, store, times, divide status, flag, page) to OrderPresenter. The presenter
 * answers through the OrderContract.View callbacks below, which either replace the list (page 0)
 * or append to it (later pages). Row buttons start dialog chains such as handover, return, renewal
 * and overtime. Each chain issues a presenter call, and once that call succeeds the list is
 * reloaded from page 0.
 */
package com.zenmeno.carmanager.module.order;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.DateUtil;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.common.utils.TimerTaskUtils;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.data.bean.OrderCountEvent;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.home.SelectShopAdapter;
import com.zenmeno.carmanager.module.home.StoreInfo;
import com.zenmeno.carmanager.module.order.renewal.RenewalActivity;
import com.zenmeno.carmanager.module.order.renewal.RenewalTimeSelectActivity;
import com.zenmeno.carmanager.module.order.renewal.VehicleOrderRenewalPrice;
import com.zenmeno.carmanager.module.task.DefaultLoadMoreView;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.zenmeno.carmanager.network.dto.OrderListDto;
import com.zenmeno.carmanager.widget.CustomTimePickerBuilder;
import com.zenmeno.carmanager.widget.CustomTimePickerView;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderContract.View, OrderTypeAdapter.OnClickInterface, OrderAdapter.CountDownInterface {
    @BindView(R.id.rv_type)
    RecyclerView rvType;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @BindView(R.id.tv_store)
    TextView tvStore;

    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;

    @BindView(R.id.rl_heard)
    RelativeLayout rlHeard;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.num)
    BGABadgeLinearLayout filtrateNum;

    @BindView(R.id.ll_frag_order)
    RelativeLayout llFragOrder;

    @BindView(R.id.viewbackground)
    View viewbackground;
    /**
     * Released in onDestroyView so the bound views are not kept after the view hierarchy is gone.
     */
    Unbinder unbinder;
    /**
     * Store tapped in the store popup list. It is applied globally only when the save button is
     * pressed and its id differs from the current store id.
     */
    private StoreInfo selectShop;
    /**
     * Rows shown in the store popup: either the shared Constants.STORE_INFO list or a filtered
     * list holding the same StoreInfo objects, so selection flags set here also change the shared
     * entries.
     */
    private List<StoreInfo> shopList;
    private SelectShopAdapter comAdapter;
    PopupWindow storeWindow;
    private OrderTypeAdapter typeAdapter;
    private OrderAdapter orderAdapter;
    private CountDownTimer countDownTimer_renew;

    /**
     * Position in orderListBeans recorded at the last row-button click. Later asynchronous
     * callbacks (check date, overtime, location, renew refusal) read the row at this index.
     */
    private int currentCarIndex = 0;

    /**
     * Status code sent with every list request. Set from the tab position in onTypeClick or from
     * LauncherActivity.orderIndex in setUserVisibleHint. Responses whose type differs from it are
     * dropped in initOrderListSuccess.
     */
    private String currentType = "";
    /**
     * Extra list flag sent with the request. Only setUserVisibleHint sets a non-empty value; tab
     * clicks and swipe refresh clear it.
     */
    private String orderFlag = "";

    private Context mContext;
    private List<OrderBean.OrderListBean> orderListBeans;

    /**
     * Tab labels (all, awaiting payment, awaiting handover, in use, completed, cancelled). The
     * position in this array is what onTypeClick maps to a status code.
     */
    private final String[] types = new String[]{"全部", "待付款", "待交车", "使用中", "已完成", "已取消"};
    /**
     * Unread badge counts parallel to types. The array is handed to OrderTypeAdapter, so updating
     * an element and notifying the adapter changes the badge without rebuilding it.
     */
    private String[] typesUnread = new String[]{"0", "0", "0", "0", "0", "0"};

    /**
     * Zero-based page of the list. 0 means replace the rows, and a positive value means append
     * them. Load-more increments it before the request and initOrderListSuccess decrements it
     * again when that page fails or is empty.
     */
    private int pageIndex;
    private View view;
    DefaultLoadMoreView defaultLoadMoreView;

    private AlertDialog authDialog;
    private View emptyView;//空布局

    AlertDialog alertDialog;
    private AlertDialog infoDialog;

    private AlertDialog renewDialog;

    public static final int REQUESTCODE_UPDATEVEHORDER = 22;
    public static final int REQUEST_CODE_UPDATE_ORDER = 33;
    public static final int REQUEST_PERMISSION1 = 0;
    public static final int REQUEST_CODE_PAY_DEPOSIT = 33;
    /**
     * Order number whose renewal was last checked. After the next page-0 load the list scrolls to
     * that row and the field is cleared.
     */
    private String currentRenewOrder = "";
    /**
     * Order number of the last return confirmation. It is used to scroll back to that row when a
     * return request fails and the list reloads.
     */
    private String currentOrderNo = "";

    /**
     * Flags and counter for the filter badge, recomputed in setFiltrateNum. createFiltrate covers
     * the creation time range and overFiltrate covers the second time range.
     */
    private boolean createFiltrate = false;
    private boolean overFiltrate = false;
    private int filtrateNumText = 0;
    /**
     * Store id sent with list requests. changeStore sets it; until then it is empty.
     */
    private String shopId = "";
    private String searchParam = "";
    /**
     * Time filters in the "yyyy-MM-dd HH:mm" form produced by getTime. An empty string means the
     * bound is not applied.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Radio-group filter code: empty for all, otherwise "1", "2" or "3" depending on the checked
     * button.
     */
    private String divideStatus = "";
    private String overStartTime = "";
    private String overEndTime = "";

    private PopupWindow filtrateWindow;

    /**
     * Chooses the overtime dialog variant in popOverTime and showSelectTimeDialog that hides the
     * fee and shows only the overtime duration with an explanatory text.
     */
    private boolean isWuKong = false;

    private CustomTimePickerView startPickerView, endPickerView;
    private CustomTimePickerView overStartPickerView, overEndPickerView;
    private TextView tv_start_time, tv_end_time, tv_over_start_time, tv_over_end_time;
    private RadioGroup rg;
    /**
     * Timestamps of the last accepted clicks, used to ignore repeated taps on row buttons within a
     * short window.
     */
    private long clickCurrentTime1 = 0;
    private long clickCurrentTime2 = 0;
    private long clickCurrentTime3 = 0;
    private long clickCurrentTime4 = 0;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before the init calls, because they configure the bound
        // RecyclerViews and SwipeRefreshLayout.
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        view = inflater.inflate(R.layout.frag_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts on the "all" tab each time the view is recreated. setUserVisibleHint may
        // overwrite it afterwards.
        currentType = "";
        initRecycleViewType();
        initRecycleView();
        // Pickers are built once here so the filter popup, which is created lazily, only has to
        // call show on them.
        initStartPicker();//初始化开始时间选择器
        initEndPicker();//初始化结束时间选择器
        initOverStartPicker();//初始化开始时间选择器
        initOverEndPicker();//初始化结束时间选择器
        // Top padding equal to the status bar height keeps the header below the system bar.
        llFragOrder.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        tvStore.setText(Constants.STORE_NAME);
        return view;
    }

    @Override
    protected OrderPresenter newPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Handles the header buttons. The share icon opens order selection through the host activity,
     * so its result (request 125) goes to the activity rather than to this fragment's
     * onActivityResult. The store label opens the store popup once store data exists. The filter
     * label toggles the filter popup.
     */
    @OnClick({R.id.img_share, R.id.tv_filtrate, R.id.tv_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                Intent intent = new Intent(getActivity(), SelectOrderActivity.class);
                getActivity().startActivityForResult(intent, 125);
                break;
            case R.id.tv_store:
                //判断门店是否为空如果为空请求门店数据
                if (Constants.STORE_INFO == null) {
                    EventBus.getDefault().postSticky("getStore");
                    Toast.makeText(mContext, "数据加载中请稍后!", Toast.LENGTH_SHORT).show();
                    return;
                }
                choseComWindow(rlHeard);
                break;
            case R.id.tv_filtrate:
                if (filtrateWindow == null || !filtrateWindow.isShowing()) {
                    showFiltrateWindow();
                } else {
                    filtrateWindow.dismiss();
                }
                break;
        }
    }

    /***
     * 门店选择
     */
    private void choseComWindow(View anchor) {
        // Bottom popup sized to half the screen height. It is rebuilt on every open, so the search
        // text and filtered list start fresh each time.
        storeWindow = new PopupWindow(comsListView(), ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.5), true);
        // viewbackground acts as a dimming layer. It is shown while the popup is open and hidden
        // again by the dismiss listener.
        viewbackground.setVisibility(View.VISIBLE);
        storeWindow.setTouchable(true);
        storeWindow.setOutsideTouchable(true);
        storeWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        storeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbackground.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the store popup content. It marks the current store as selected, wires clear and
     * search for filtering by name, and wires save, which switches the global store and reloads
     * the orders.
     */
    private View comsListView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_shop, null);
        RecyclerView recyclerView = view.findViewById(R.id.list);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> storeWindow.dismiss());
        EditText ed_request_content = view.findViewById(R.id.ed_request_content);
        ImageView img_clean = view.findViewById(R.id.img_clean);
        // Clearing the search box also restores the full store list, not just the text.
        img_clean.setOnClickListener(v -> {
            ed_request_content.setText("");
            shopList = Constants.STORE_INFO;
            setSelectShopRv(recyclerView);
        });
        // Only the clear icon's visibility follows the text. Filtering runs when the request
        // button is pressed, not on each keystroke.
        ed_request_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ed_request_content.getText().toString().length() > 0) {
                    img_clean.setVisibility(View.VISIBLE);
                } else {
                    img_clean.setVisibility(View.GONE);
                }
            }
        });
        // The selection mark is matched by store name against Constants.STORE_NAME, so the store
        // currently in use appears checked when the popup opens.
        for (int i = 0; i < Constants.STORE_INFO.size(); i++) {
            if (Constants.STORE_INFO.get(i).shopName.equals(Constants.STORE_NAME)) {
                Constants.STORE_INFO.get(i).isSelect = true;
            } else {
                Constants.STORE_INFO.get(i).isSelect = false;
            }
        }
        shopList = Constants.STORE_INFO;
        setSelectShopRv(recyclerView);
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes when no store was tapped or the tapped one already has the
                // current id. Otherwise the id and name are updated in Constants and in
                // preferences, a sticky "store_change" event is posted for other screens, and this
                // list reloads through changeStore.
                if (selectShop != null && !Constants.STORE_ID.equals(selectShop.stewardShopId)) {
                    Constants.STORE_ID = selectShop.stewardShopId;
                    Constants.STORE_NAME = selectShop.shopName;
                    PrefserHelper.saveStoreId(Constants.STORE_ID);
                    PrefserHelper.saveStoreName(Constants.STORE_NAME);
                    EventBus.getDefault().postSticky("store_change");
                    changeStore();
                }
                storeWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters by substring of shopName. For example, searching "东" keeps every store
                // whose name contains that character. Blank input restores the full list.
                String s = ed_request_content.getText().toString().trim();
                if (!s.isEmpty()) {
                    List<StoreInfo> list = new ArrayList<>();
                    for (int i = 0; i < Constants.STORE_INFO.size(); i++) {
                        if (Constants.STORE_INFO.get(i).shopName.contains(s)) {
                            list.add(Constants.STORE_INFO.get(i));
                        }
                    }
                    shopList = list;
                } else {
                    shopList = Constants.STORE_INFO;
                }
                setSelectShopRv(recyclerView);
            }
        });
        return view;
    }

    /**
     * A new adapter is created on each call, so it always shows the current shopList. The item
     * click handler keeps exactly one row in shopList flagged and records it as selectShop.
     */
    private void setSelectShopRv(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        comAdapter = new SelectShopAdapter(getActivity(), shopList);
        recyclerView.setAdapter(comAdapter);
        comAdapter.setOnItemClickListener(new SelectShopAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < shopList.size(); i++) {
                    if (position == i) {
                        shopList.get(i).isSelect = true;
                        selectShop = shopList.get(i);
                    } else {
                        shopList.get(i).isSelect = false;
                    }
                }
                comAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Applies the store chosen in the popup to this list: updates the label, sends the new store
     * id from now on, and reloads from page 0.
     */
    public void changeStore() {
        tvStore.setText(Constants.STORE_NAME);
        shopId = Constants.STORE_ID;
        pageIndex = 0;
        refreshOrderList();
    }

    int currentComIndex;

    /**
     * The filter popup view is inflated once and reused, so its text fields and radio selection
     * persist between openings. Every filter change resets to page 0, reloads the list and
     * recomputes the badge.
     */
    private void showFiltrateWindow() {
        if (filtrateWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_filtrate, null);
            tv_start_time = view.findViewById(R.id.tv_start_time);
            tv_start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPickerView.show(v);
                }
            });
            tv_end_time = view.findViewById(R.id.tv_end_time);
            tv_end_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endPickerView.show(v);
                }
            });
            tv_over_start_time = view.findViewById(R.id.tv_over_start_time);
            tv_over_start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overStartPickerView.show(v);
                }
            });
            tv_over_end_time = view.findViewById(R.id.tv_over_end_time);
            tv_over_end_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overEndPickerView.show(v);
                }
            });
            // Restores the second time range when it was preset before the popup existed, as
            // setUserVisibleHint does for the current-month case.
            if (!overStartTime.isEmpty()) {
                tv_over_start_time.setText(overStartTime);
            }
            if (!overEndTime.isEmpty()) {
                tv_over_end_time.setText(overEndTime);
            }
            rg = view.findViewById(R.id.rg);
            // Each radio button maps to a divideStatus code and reloads immediately. The badge is
            // recomputed after the switch, also for an unchecked state.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_all:
                            divideStatus = "";
                            pageIndex = 0;
                            refreshOrderList();
                            break;
                        case R.id.rb_dfz:
                            divideStatus = "2";
                            pageIndex = 0;
                            refreshOrderList();
                            break;
                        case R.id.rb_wxfz:
                            divideStatus = "3";
                            pageIndex = 0;
                            refreshOrderList();
                            break;
                        case R.id.rb_yfz:
                            divideStatus = "1";
                            pageIndex = 0;
                            refreshOrderList();
                            break;
                    }
                    setFiltrateNum();
                }
            });
            // Reset clears every filter field and its text, checks the "all" button and hides the
            // badge. rg.check fires the change listener, which itself reloads, so the list reloads
            // once more by the explicit call below.
            view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    divideStatus = "";
                    pageIndex = 0;
                    endTime = "";
                    startTime = "";
                    overEndTime = "";
                    overStartTime = "";
                    tv_end_time.setText("");
                    tv_start_time.setText("");
                    tv_over_start_time.setText("");
                    tv_over_end_time.setText("");
                    rg.clearCheck();
                    rg.check(R.id.rb_all);
                    filtrateNum.hiddenBadge();
                    refreshOrderList();
                    filtrateWindow.dismiss();
                }
            });
            // Focusable with outside touches enabled, so tapping outside dismisses it and the
            // dismiss listener hides the dimming layer.
            filtrateWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filtrateWindow.setTouchable(true);
            filtrateWindow.setOutsideTouchable(true);
            filtrateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewbackground.setVisibility(View.GONE);
                }
            });
        }
        viewbackground.setVisibility(View.VISIBLE);
        filtrateWindow.showAsDropDown(rlHeard, 0, 0);

    }

    /**
     * The badge counts filter groups rather than fields, from 0 to 3: a time range counts once
     * whether one or both of its ends are set. For example, a creation start time plus
     * divideStatus "2" shows a badge of 2, and no filters hide it.
     */
    private void setFiltrateNum() {
        if (overEndTime.isEmpty() && overStartTime.isEmpty()) {
            overFiltrate = false;
        } else {
            overFiltrate = true;
        }
        if (endTime.isEmpty() && startTime.isEmpty()) {
            createFiltrate = false;
        } else {
            createFiltrate = true;
        }
        filtrateNumText = 0;
        if (createFiltrate) {
            filtrateNumText++;
        }
        if (overFiltrate) {
            filtrateNumText++;
        }
        if (!divideStatus.isEmpty()) {
            filtrateNumText++;
        }
        if (filtrateNumText == 0) {
            filtrateNum.hiddenBadge();
        } else {
            filtrateNum.showTextBadge(filtrateNumText + "");
        }
    }

    //开始时间
    private void initOverStartPicker() {
        // Range runs from a fixed early date up to the moment of construction; both this picker
        // and the initial date use that construction time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2001, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // On confirm, the chosen time is written into the tapped TextView and the matching filter
        // field, then the list reloads from page 0 and the badge is updated.
        overStartPickerView = new CustomTimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTime(date));
                overStartTime = getTime(date);
                pageIndex = 0;
                refreshOrderList();
                setFiltrateNum();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();
    }

    //结束时间
    private void initOverEndPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2001, 0, 1);
        Calendar endDate = Calendar.getInstance();
        overEndPickerView = new CustomTimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTime(date));
                overEndTime = getTime(date);
                pageIndex = 0;
                refreshOrderList();
                setFiltrateNum();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();
    }

    //开始时间选择器
    private void initStartPicker() {
        // Creation-time start picker, built the same way as the other pickers and storing its
        // result in startTime.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2001, 0, 1);
        Calendar endDate = Calendar.getInstance();
        startPickerView = new CustomTimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTime(date));
                startTime = getTime(date);
                pageIndex = 0;
                refreshOrderList();
                setFiltrateNum();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();
    }

    /**
     * Unlike the other three pickers, the end bound here is far in the future. Calendar months are
     * zero-based, so month index 1 is the second month.
     */
    private void initEndPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2001, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2051, 1, 1);
        endPickerView = new CustomTimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTime(date));
                endTime = getTime(date);
                pageIndex = 0;
                refreshOrderList();
                setFiltrateNum();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .build();
    }

    /**
     * Formats to minute precision, "yyyy-MM-dd HH:mm", in the device's default time zone and
     * locale. This is the format the filter fields and the overtime stop time (with ":00"
     * appended) use.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            switch (((LauncherActivity) getActivity()).orderIndex) {
                case 0:
                    currentType = "4";
                    typeAdapter.setType(2);
                    orderFlag = "1";
                    break;
                case 1:
                    currentType = "4";
                    typeAdapter.setType(2);
                    orderFlag = "3";
                    break;
                case 2:
                    currentType = "4";
                    typeAdapter.setType(2);
                    orderFlag = "5";
                    break;
                case 3:
                    currentType = "6";
                    typeAdapter.setType(3);
                    orderFlag = "2";
                    break;
                case 4:
                    currentType = "6";
                    typeAdapter.setType(3);
                    orderFlag = "4";
                    break;
                case 5:
                    currentType = "6";
                    typeAdapter.setType(3);
                    orderFlag = "6";
                    break;
                case 6:
                    currentType = "";
                    typeAdapter.setType(0);
                    orderFlag = "";
                    // Truncates the current instant to midnight on the first day of this month, so
                    // the range covers the month up to now.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
                    calendar.set(Calendar.HOUR_OF_DAY, 0);//设置为0时
                    calendar.set(Calendar.MINUTE, 0);//设置为0分
                    calendar.set(Calendar.SECOND, 0);//设置为0秒
                    calendar.set(Calendar.MILLISECOND, 0);//设置为0毫秒
                    overStartTime = getTime(calendar.getTime());
                    overEndTime = getTime(Calendar.getInstance().getTime());
                    setFiltrateNum();
                    break;
            }
            // Runs for every orderIndex value, including -1, which initOrderListSuccess stores
            // after a load so the preset is applied only once.
            pageIndex = 0;
            setFiltrateNum();
            refreshOrderList();
        } else {
            divideStatus = "";
            endTime = "";
            startTime = "";
            overEndTime = "";
            overStartTime = "";
            if (filtrateWindow != null) {
                tv_end_time.setText("");
                tv_start_time.setText("");
                tv_over_start_time.setText("");
                tv_over_end_time.setText("");
                rg.clearCheck();
                rg.check(R.id.rb_all);
            }
        }
    }

    /**
     * Single entry point for list loads. It bails out when the fragment is detached or its
     * activity is going away, so presenter callbacks never target a dead screen. It also requests
     * the per-status counts so badges refresh alongside the list.
     */
    private void refreshOrderList() {
        if (getActivity() == null || !isAdded() || getActivity().isDestroyed()||getActivity().isFinishing()) {
            return;
        }
        showProgressDialog("加载中");
        // The swipe spinner is stopped because the progress dialog replaces it as the loading
        // indicator.
        swipe.setRefreshing(false);
        LogUtils.d("refreshOrderList currentType:" + currentType + " pageIndex:" + pageIndex);
        presenter.initOrderList(pageIndex, Constants.USER_ID, currentType, shopId, searchParam, startTime, endTime, divideStatus, orderFlag, overStartTime, overEndTime);
        presenter.initOrderTypeCount(Constants.USER_ID, Constants.STEWARDCOM_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Constants.STEWARDCOM_ID != null && !Constants.STEWARDCOM_ID.isEmpty()) {
            pageIndex = 0;
            refreshOrderList();
        }
    }

    /**
     * 初始化TYPE
     */
    private void initRecycleViewType() {
        typeAdapter = new OrderTypeAdapter(getContext(), this, types, typesUnread);
        rvType.setAdapter(typeAdapter);
        rvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Builds a dialog prefilled with the order's phone number and user name. Save requires a
     * non-empty name and ID number before calling fillDriverUserInfo. A successful save dismisses
     * it in fillDriverUserInfoSuccess.
     */
    private void showAuthDialog(OrderBean.OrderListBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shi_ming, null);
        authDialog = new AlertDialog.Builder(mContext).setView(view).create();
        view.findViewById(R.id.ivclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone_number);
        tvPhone.setText(bean.getMobileAccount());
        EditText edUserName = view.findViewById(R.id.ed_username);
        edUserName.setText(bean.getUserName());
        EditText edDriverIdCard = view.findViewById(R.id.ed_driver_id_card);//身份证号
        view.findViewById(R.id.bn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = edUserName.getText().toString();//用户名
                if (userName.isEmpty()) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).show("驾驶人名称不能为空");
                    return;
                }
                String idCard = edDriverIdCard.getText().toString();//身份证号
                if (idCard.isEmpty()) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).show("身份证号不能为空");
                    return;
                }
                presenter.fillDriverUserInfo(bean.userDriverId, userName, bean.getMobileAccount(), idCard, bean.getOrderNo());
            }
        });
        authDialog.show();
    }

    /**
     * Sets up the order list: adapter with the empty view and load-more footer, a row click that
     * opens order details, row button handlers, swipe refresh, and load-more paging.
     */
    private void initRecycleView() {
        orderListBeans = new ArrayList<>();
        orderAdapter = new OrderAdapter(R.layout.item_order_layout, orderListBeans, getActivity(), this);
        defaultLoadMoreView = new DefaultLoadMoreView();
        // The load-more footer stays visible after the last page instead of disappearing.
        defaultLoadMoreView.setLoadMoreEndGone(false);
        orderAdapter.setLoadMoreView(defaultLoadMoreView);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_order, null);
        orderAdapter.setEmptyView(emptyView);
        orderAdapter.isUseEmpty(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        rvOrderList.setLayoutManager(linearLayoutManager);
        rvOrderList.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row body opens the order detail page for that order number.
                WebUtil.toOrderDetail(mContext, orderListBeans.get(position).getOrderNo());
            }
        });

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the switch so any asynchronous flow started by the tapped button
                // can find its row again.
                currentCarIndex = position;
                OrderBean.OrderListBean bean = orderListBeans.get(position);
                switch (view.getId()) {
                    case R.id.button_1:
                        OrderBean.OrderListBean item = orderListBeans.get(position);

                        // The vehicle and order fields are passed as string parameters to the
                        // change-car web page.
                        Map<String, String> params = new HashMap<>();

                        params.put("orderNo", item.getOrderNo());
                        params.put("vehNo", item.getVehNo());
                        params.put("vehicleBrand", item.getVehicleBrand());
                        params.put("vehicleModel", item.getVehicleModel());
                        params.put("vehicleProducingYear", item.getCarProducingYear());
                        params.put("vehicleDisplacement", item.getCarDisplacement());
                        params.put("shopName", item.getShopName());
                        params.put("orderSource", item.orderSource);

                        WebUtil.toChangeCar(getActivity(), params, 0);
                        break;
                    case R.id.btnRenewal:
                        mOrderListBean = orderListBeans.get(position);
                        Map<String, String> queryKeywordMap = new HashMap<>();
                        // An orderReletPayStatus of "2" opens the renewal page with type "1" and
                        // the booked end time scaled by 1000. Any other value opens the renewal
                        // list for the order.
                        if ("2".equals(mOrderListBean.orderReletPayStatus)) {
                            queryKeywordMap.put("type", "1");
                            queryKeywordMap.put("orderNo", mOrderListBean.getOrderNo());
                            queryKeywordMap.put("orderEndTime", DateUtil.getTransferTimeToLong(mOrderListBean.getOrderZkydycEndTime()) * 1000L + "");
                            WebUtil.toRenewal(getContext(),queryKeywordMap);
                        } else {
                            queryKeywordMap.put("orderNo", mOrderListBean.getOrderNo());
                            WebUtil.toRenewalList(getContext(),queryKeywordMap);
                        }
                        break;
                    case R.id.btnShowPlay:
                        WebUtil.H5WebShowPlay(getActivity(), orderListBeans.get(position).getOrderNo());
                        break;
                    case R.id.button_2:
                        // Taps within 1500 ms of the last accepted one are ignored. Otherwise, a
                        // heartbeat request is sent only when the row has a device vehicle id.
                        if ((System.currentTimeMillis() - clickCurrentTime2) < 1500L) {

                        } else {
                            clickCurrentTime2 = System.currentTimeMillis();
                            baidu();
                            if (TextUtils.isEmpty(orderListBeans.get(position).getGoloVehId())) {
                                break;
                            }
                            presenter.initHeartBeat(orderListBeans.get(position).getGoloVehId());
                        }
                        break;
                    case R.id.button_3:
                        // Same 1500 ms debounce for the renter contact dialog.
                        if ((System.currentTimeMillis() - clickCurrentTime3) < 1500L) {

                        } else {
                            clickCurrentTime3 = System.currentTimeMillis();
                            showPopInfo(position);

                        }
                        break;
                    case R.id.button_4:
                        //根据订单状态处理业务
                        dealStatus(orderListBeans.get(position));
                        break;
                    case R.id.tv_assess:
                        Intent intent = new Intent(getActivity(), CommentActivity.class);
                        intent.putExtra("orderNo", orderListBeans.get(position).getOrderNo());
                        startActivity(intent);
                        break;
                    case R.id.tv_prolong:
                        // The order number is remembered so the list can scroll back to it after
                        // the next page-0 load, whether the renewal check succeeds or fails.
                        currentRenewOrder = orderListBeans.get(position).getOrderNo();
                        presenter.checkRenew(orderListBeans.get(position).getOrderNo());
                        break;
                    case R.id.tv_timeoutstop:
                        // Opens the renewal page with type "2" and the booked end time scaled by
                        // 1000.
                        mOrderListBean = orderListBeans.get(position);
                        Map<String, String> queryKeywordMaps = new HashMap<>();
                        queryKeywordMaps.put("type", "2");
                        queryKeywordMaps.put("orderNo", mOrderListBean.getOrderNo());
                        queryKeywordMaps.put("orderEndTime",  DateUtil.getTransferTimeToLong(mOrderListBean.getOrderZkydycEndTime()) * 1000L+"");
                        WebUtil.toRenewal(getContext(),queryKeywordMaps);
                        break;
                    case R.id.btn_driver_auth:
                        showAuthDialog(bean);
                        break;

                    case R.id.btnModifyOrder:
                        Intent modifyOrderIntent = new Intent(getActivity(), ModifyOrderActivity.class);
                        modifyOrderIntent.putExtra("orderNo", orderListBeans.get(position).getOrderNo());
                        // Started with a request code, but onActivityResult only logs the result.
                        // The list refreshes through onResume when this fragment returns.
                        startActivityForResult(modifyOrderIntent, REQUEST_CODE_UPDATE_ORDER);
                        break;
                    case R.id.btnRenewalDeposit:
                        // A longer 3000 ms window. The early return exits the whole handler for a
                        // repeated tap.
                        if ((System.currentTimeMillis() - clickCurrentTime4) < 3000L) {
                            return;
                        }
                        clickCurrentTime4 = System.currentTimeMillis();
                        toPayRenewalDeposit(orderListBeans.get(position));
                        break;
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears orderFlag, so a flag preset by setUserVisibleHint is
                // dropped on manual refresh.
                pageIndex = 0;
                orderFlag = "";
                LogUtils.d("onRefresh currentType:" + currentType + " pageIndex:" + pageIndex);
                refreshOrderList();
            }
        });

        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before requesting. initOrderListSuccess undoes the increment if the
                // page comes back null or empty, so retries ask for the same page.
                pageIndex++;
                LogUtils.d("onLoadMoreRequested currentType:" + currentType + " pageIndex:" + pageIndex);
                refreshOrderList();
            }
        }, rvOrderList);
    }

    /**
     * A successful renewal check opens the accept/refuse dialog with its countdown.
     */
    @Override
    public void checkRenewSuccess(OrderProlongInfo orderProlongInfo) {
        showOwnerRenew(orderProlongInfo);
    }

    @Override
    public void checkRenewFail(String msg) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("续单时间与另一未完成订单（" + msg + "）时间冲突，接单前请先更换另一订单的车辆。")
                .setPositiveButton("为冲突订单更换车辆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent clashOrder = new Intent(getActivity(), ClashOrder.class);
                        clashOrder.putExtra("orderNo", msg);
                        startActivity(clashOrder);
                    }
                })
                .setNegativeButton("拒绝续单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.refuseRenew(orderListBeans.get(currentCarIndex).getOrderNo());
                        dialog.dismiss();
                        if (countDownTimer_renew != null) {
                            countDownTimer_renew.cancel();
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
    }

    @Override
    public void accRenewSuccess() {
        ToastUtils.showLong("接受续单成功");
        pageIndex = 0;
        refreshOrderList();
    }

    @Override
    public void refuseRenewSuccess() {
        ToastUtils.showLong("已拒绝续单");
        pageIndex = 0;
        refreshOrderList();
    }

    /**
     * Any previous countdown is cancelled first so two timers never drive the same dialog. A
     * countdownSecond that is missing or not numeric parses to 0, and then no dialog is shown.
     */
    private void showOwnerRenew(OrderProlongInfo orderProlongInfo) {
        if (countDownTimer_renew != null) {
            countDownTimer_renew.cancel();
            countDownTimer_renew = null;
        }
        long time = 0;
        try {
            time = Long.valueOf(orderProlongInfo.countdownSecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (time == 0) {
            return;
        }
        String message = MessageFormat.format("续单还车时间: {0}\n预计收益: {1}元", orderProlongInfo.prolongZkydycEndTime, orderProlongInfo.profitCost);
        renewDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("拒绝续单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.refuseRenew(orderProlongInfo.orderNo);
                        dialog.dismiss();
                        if (countDownTimer_renew != null) {
                            countDownTimer_renew.cancel();
                        }
                    }
                })
                .setPositiveButton("接受续单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.acceptRenew(orderProlongInfo.orderNo);
                        dialog.dismiss();
                        if (countDownTimer_renew != null) {
                            countDownTimer_renew.cancel();
                        }
                    }
                }).create();
        renewDialog.show();
        renewDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        renewDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
        // Ticks every second for the full countdown. For example, 125 seconds remaining shows
        // "2分5秒" on the accept button, 45 seconds shows "45秒", and when the timer finishes the
        // dialog is closed without accepting or refusing.
        countDownTimer_renew = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (renewDialog != null && renewDialog.isShowing()) {
                    long seconds = millisUntilFinished / 1000;
                    long min = seconds / 60;
                    if (min > 0) {
                        renewDialog.getButton(Dialog.BUTTON_POSITIVE).setText(
                                MessageFormat.format("接受续单({0}分{1}秒)", min, seconds % 60)
                        );
                    } else {
                        renewDialog.getButton(Dialog.BUTTON_POSITIVE).setText(
                                MessageFormat.format("接受续单({0}秒)", seconds % 60)
                        );
                    }

                }
            }

            @Override
            public void onFinish() {
                if (renewDialog != null && renewDialog.isShowing()) {
                    renewDialog.dismiss();
                }
            }
        };
        countDownTimer_renew.start();
    }

    /**
     * 超时处理结果
     *
     * @param status 处理类型
     * @param data   超时数据
     */
    @Override
    public void overTimeDealResult(String status, OrderListDto.OverTimeData data) {
        if (status == null) {
            return;
        }
        switch (status) {
            case "1": {
                if (isSelect) {
                    tvSettingTime.setText(data.stopTime);
                    tvOvertime.setText("超时用车" + DateUtils.formatHour(data.dateDiffMin) + "，费用：" + data.addOrderCostTotal + "元");
                    isSelect = false;
                } else {

                    popOverTime(data);
                }
                break;
            }
            case "3": {
                ToastUtils.showLong("操作成功");
                pageIndex = 0;
                refreshOrderList();
                break;
            }
        }
    }

    /**
     * 超时处理失败，弹窗提示错误信息
     *
     * @param flag  失败标志
     * @param data0 错误信息
     */
    @Override
    public void overTimeDealFalse(String flag, String data0) {
        new AlertDialog
                .Builder(mContext)
                .setTitle("提示")
                .setMessage(data0)
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        pageIndex = 0;
                        refreshOrderList();
                    }
                })
                .create().show();
    }

    /**
     * 超时后弹出的对话框
     *
     * @param overTimeData 超时数据
     */
    private void popOverTime(OrderListDto.OverTimeData overTimeData) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_overtime, null);
        if (isWuKong) {
            view.findViewById(R.id.ll_fei_yong).setVisibility(View.GONE);
            TextView tvTimeTitle = view.findViewById(R.id.tv_time_title);
            tvTimeTitle.setText("车辆超时用车" + DateUtils.formatHour(overTimeData.dateDiffMin) + "，悟空租车渠道的超时费将由悟空租车计算并在悟空租车APP由租客自主支付，请关注后续的账单结算");
        } else {
            TextView tvFee = view.findViewById(R.id.tv_fee);
            tvFee.setText(overTimeData.addOrderCostTotal + "元");
            TextView tvTime = view.findViewById(R.id.tv_time);
            tvTime.setText(DateUtils.formatHour(overTimeData.dateDiffMin));
        }
        view.findViewById(R.id.bn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择时间
                showSelectTimeDialog(overTimeData);
            }
        });
        view.findViewById(R.id.bn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showProgressDialog("");
                OrderListDto.OverTimeDealRequest request = new OrderListDto.OverTimeDealRequest();
                request.status = "3";
                request.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
                request.addOrderCostTotal = overTimeData.addOrderCostTotal;
                request.orderTimeStr = DateUtils.formatHour(overTimeData.dateDiffMin);
                presenter.overTimeDeal(request);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Kept in the alertDialog field because the stop-time dialog dismisses it after
        // submitting.
        alertDialog = new AlertDialog.Builder(mContext).setView(view).create();
        alertDialog.show();
    }

    /*
     设置结束时间
     */
    AlertDialog selectTimeDialog;

    /**
     * Second overtime step, opened from popOverTime, so alertDialog is already set when its
     * buttons dismiss it. Both submit buttons send status "2" with the server's extra amounts. "No
     * setting" uses the server stop time, and "save" uses whatever the stop-time text shows.
     */
    private void showSelectTimeDialog(OrderListDto.OverTimeData overTimeData) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_select_time, null);
        view.findViewById(R.id.img_close).setOnClickListener(v -> selectTimeDialog.dismiss());
        // Booked start and end times of the current row, formatted for display. The end time also
        // sets the lower bound of the stop-time picker.
        String s1 = DateUtils.dealSeconds(orderListBeans.get(currentCarIndex).getOrderZkydycBeginTime());
        String s2 = DateUtils.dealSeconds(orderListBeans.get(currentCarIndex).getOrderZkydycEndTime());
        ((TextView) view.findViewById(R.id.tv_order_time)).setText("预订用车时间：" + s1 + "~" + s2);
        // These views are kept in fields so overTimeDealResult can rewrite them after the user
        // picks a new stop time.
        tvOvertime = view.findViewById(R.id.tv_overtime);
        if (isWuKong) {
            tvOvertime.setText("超时用车" + DateUtils.formatHour(overTimeData.dateDiffMin) + "，悟空租车渠道的超时费将由悟空租车计算并在悟空租车APP由租客自主支付，请关注后续的账单结算");
        } else {
            tvOvertime.setText("超时用车" + DateUtils.formatHour(overTimeData.dateDiffMin) + "，费用：" + overTimeData.addOrderCostTotal + "元");

        }
        tvSettingTime = view.findViewById(R.id.tv_setting_time);
        tvSettingTime.setOnClickListener(v -> {
            //弹窗选择时间
            selectTimePicker(s2);
        });
        view.findViewById(R.id.tv_no_setting).setOnClickListener(v -> {
            showProgressDialog("");
            OrderListDto.OverTimeDealRequest request = new OrderListDto.OverTimeDealRequest();
            request.status = "2";
            request.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
            request.addRent = overTimeData.addRent;
            request.addPlatform = overTimeData.addPlatform;
            request.addAllGuarantee = overTimeData.addAllGuarantee;
            request.stopTime = overTimeData.stopTime;
            presenter.overTimeDeal(request);
            selectTimeDialog.dismiss();
            alertDialog.dismiss();
        });
        view.findViewById(R.id.tv_save_setting).setOnClickListener(v -> {
            showProgressDialog("");
            OrderListDto.OverTimeDealRequest request = new OrderListDto.OverTimeDealRequest();
            request.status = "2";
            request.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
            request.addRent = overTimeData.addRent;
            request.addPlatform = overTimeData.addPlatform;
            request.addAllGuarantee = overTimeData.addAllGuarantee;
            request.stopTime = tvSettingTime.getText().toString();
            presenter.overTimeDeal(request);
            selectTimeDialog.dismiss();
            alertDialog.dismiss();
        });
        selectTimeDialog = new AlertDialog.Builder(mContext).setView(view).create();
        selectTimeDialog.show();
    }

    /**
     * isSelect marks that the next status "1" overtime result answers a picked stop time rather
     * than opening a new overtime dialog.
     */
    TextView tvOvertime, tvSettingTime;
    private boolean isSelect = false;
    private CustomTimePickerView selectTimePickerView;

    //选择时间控件
    private void selectTimePicker(String s2) {
        Calendar startDate = Calendar.getInstance();
        try {
            Date date = DateUtil.convertStringToDate("yyyy-MM-dd HH:mm", s2);
            startDate.setTime(date);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(2051, 1, 1);
        selectTimePickerView = new CustomTimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Setting isSelect before the request makes overTimeDealResult update the visible
                // dialog instead of stacking a new overtime dialog.
                isSelect = true;
                // getTime stops at minutes, so ":00" supplies the seconds field the request
                // expects, for example "…12:30" becoming "…12:30:00".
                String stopTime = getTime(date) + ":00";
                showProgressDialog("");
                OrderListDto.OverTimeDealRequest request = new OrderListDto.OverTimeDealRequest();
                request.status = "1";
                request.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
                request.stopTime = stopTime;
                presenter.overTimeDeal(request);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .setMinutesType(true)
                .setTitleText("请选择时间")
                .setSubmitText("确认")
                .setSubmitColor(mContext.getColor(R.color.black))
                .setCancelColor(mContext.getColor(R.color.text_gray))
                .setTitleSize(14)
                .build();
        selectTimePickerView.show();
    }

    /**
     * Routes the row's main button by status. For "4" with the deposit paid, the order goes
     * through driver auth, then the blacklist check, then the date check and handover. For "4"
     * without the deposit, it opens deposit payment unless orderSource is "20". "5" collects a
     * missing deposit. "6" collects debt or confirms return. "7" uses timeoutDialog. A null bean
     * or other status does nothing.
     */
    private void dealStatus(OrderBean.OrderListBean bean) {
        if (bean == null) {
            return;
        }
        switch (bean.getStatus()) {
            case "4":
                if (bean.isPayVehicleDeposit()) {
                    // An auth status of "0" opens the driver info dialog first. Handover continues
                    // only on a later tap, once the saved info has changed the status.
                    if (bean.driverAuthStatus != null && bean.driverAuthStatus.equals("0")) {
                        showAuthDialog(bean);
                        return;
                    }
                    if (bean.isBlack) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).show("客户命中黑名单，建议联系客服取消");
                        return;
                    }
                    showProgressDialog("");
                    // The server result arrives in checkDateResult, which continues the handover
                    // flow.
                    presenter.checkDate(bean.getOrderNo());
                } else {
                    if (bean.orderSource.equals("20")) {
                        ToastUtils.showShort("悟空渠道需在悟空支付押金");
                        return;
                    }
                    toPayDeposit(bean);
                }
                break;
            case "5":
                if (!bean.isPayVehicleDeposit()) {
                    //判断收没收押金
                    toPayDeposit(bean);
                }
                break;
            case "6":
                if (bean.hasDebt()) {
                    LogUtils.d("h5收取欠款");
                    toPayArrears(bean.getOrderNo());
                } else {
                    // Remembered so a failed return ("updateReturn" in onFailure) reloads and
                    // scrolls back to this row.
                    currentOrderNo = bean.getOrderNo();
                    comfirmReturnTip(bean);
                }
                break;
            case "7":
                timeoutDialog();
                break;
        }
    }

    private void timeoutDialog() {

    }

    /**
     * The return goes through only from the button labelled confirm, which is the dialog's
     * negative button. It sends updateReturn, and success reloads through updateStatusSuccess.
     */
    private void comfirmReturnTip(OrderBean.OrderListBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage("收车后车辆押金将会退回，违章押金一个月退回。是否确定收车？")//设置内容
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击事件后，弹出框消失
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击事件后，弹出框消失
                        dialog.dismiss();
                        showProgressDialog("");
                        presenter.updateReturn(bean.getOrderNo());
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void checkDateResult(boolean date) {
        dismissProgressDialog();
        String message = MessageFormat.format("请确认以下事项：\n" +
                        "1.车牌是否为{0}\n" +
                        "{1}是否确认交车？", orderListBeans.get(currentCarIndex).getVehNo(),
                "" + ((date) ? "2.距离开始时间超过30分钟\n" : ""));

        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        popCheckInfo();
                    }
                })
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Second handover confirmation. The licence number is masked by keeping its first ten and last
     * four characters around "****". For example, an 18-character number keeps characters 1–10 and
     * 15–18. "一致" sends updateHandover for the current row.
     */
    private void popCheckInfo() {
        String licenseNo = orderListBeans.get(currentCarIndex).getDriveLicenseNo();
        licenseNo = licenseNo.substring(0, 10) + "****" + licenseNo.substring(licenseNo.length() - 4, licenseNo.length());
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(MessageFormat.format("请仔细核对租客驾驶证,确保以下信息一致\n" +
                                "姓名：{0}\n" +
                                "驾驶证号：{1}"
                        , orderListBeans.get(currentCarIndex).getUserName()
                        , licenseNo))
                .setNegativeButton("不一致", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ToastUtils.showShort("证件不一致，无法交车");
                    }
                })
                .setPositiveButton("一致", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        showProgressDialog("");
                        presenter.updateHandover(orderListBeans.get(currentCarIndex).getOrderNo());
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
    }

    /**
     * Opens the deposit payment web page for the order with the current token and user id. It does
     * nothing when the fragment is not attached, because it needs getActivity for the intent.
     */
    private void toPayDeposit(OrderBean.OrderListBean bean) {
        if (isAdded()) {
            String url = APIURL.returnUrl(MessageFormat.format("h5Page/dist/index.html#/openAlipay?orderNo={0}&partner={1}&token={2}&userId={3}", bean.getOrderNo(), "3000001", Constants.TOKEN, Constants.USER_ID));
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("pageType", "DEFAULT");
            intent.putExtra("noCache", true);
            intent.putExtra("title", "收取押金");

            startActivityForResult(intent, REQUEST_CODE_PAY_DEPOSIT);
        }
    }

    /**
     * Same web flow as toPayDeposit but for outstanding debt, started without a request code.
     */
    private void toPayArrears(String orderNo) {
        String url = APIURL.returnUrl(MessageFormat.format("h5Page/dist/index.html#/openAlipay/arrears?orderNo={0}&partner={1}&token={2}&userId={3}", orderNo, "3000001", Constants.TOKEN, Constants.USER_ID));
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pageType", "DEFAULT");
        intent.putExtra("noCache", true);
        intent.putExtra("title", "支付欠款");
        startActivity(intent);
    }

    @Override
    public void updateStatusSuccess(String msg) {
        dismissProgressDialog();
        LogUtils.d("updateStatusSuccess refreshOrderList");
        pageIndex = 0;
        refreshOrderList();
    }

    /**
     * carId is a list position, not a vehicle id. The call button reads the phone from that row
     * when tapped.
     */
    private void showPopInfo(int carId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_owner_info, null);
        TextView tvOwnerName = view.findViewById(R.id.tv_owner_name);
        TextView tvCallOwner = view.findViewById(R.id.tv_call_owner);
        TextView tvPhone = view.findViewById(R.id.tv_owner_phone);
        tvCallOwner.setText("联系租客");
        tvOwnerName.setText(orderListBeans.get(carId).getUserName());
        tvPhone.setText(orderListBeans.get(carId).getMobileAccount());
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        tvCallOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(orderListBeans.get(carId).getMobileAccount());
                infoDialog.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        infoDialog = new AlertDialog.Builder(mContext, R.style.customAlterDialog)
                .setView(view)
                .setCancelable(true)
                .create();
        infoDialog.show();
    }

    /**
     * With CALL_PHONE granted, the call is placed at once. Otherwise the permission is requested
     * under REQUEST_PERMISSION1, and this fragment does not place the call afterwards.
     */
    private void checkPermission(String tel) {
        String perm = Manifest.permission.CALL_PHONE;
        if (EasyPermissions.hasPermissions(getActivity(), perm)) {
            call(tel);
            if (infoDialog != null && infoDialog.isShowing()) {
                infoDialog.dismiss();
            }
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_call_phone_permission), REQUEST_PERMISSION1, perm);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION1) {
            // Only a denial is handled, with a hint to enable the permission in settings.
            if (permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0])) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getContext(), "请在设置里打开电话权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 直接拨打电话
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    /*
    提供公共方法用于初始化头部titleBar
     */
    @Override
    public void initTitleBar() {
        TitleBar titleBar = null;
        if (isAdded()) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                titleBar = activity.getTitleBar();
            }
        }
        if (titleBar == null) {
            return;
        }
        titleBar.setRightIconVisiable(false);
        titleBar.setTitleTextDrawableInvisible();
        titleBar.setTextRightGone();
        titleBar.setOnBarClickListener(new TitleBar.OnBarClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightIconClick() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightTextClick() {

            }
        });
    }

    @Override
    protected void onOthersInit() {
        super.onOthersInit();
    }

    @Override
    public void getOneOrderSuccess(OrderBean bean) {
        if (!isAdded()) {
            return;
        }
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        dismissProgressDialog();
        if (bean == null) {
            orderAdapter.setNewData(null);
        } else if (bean.getOrderList().size() == 0) {
            orderListBeans.clear();
            orderAdapter.setNewData(null);
        } else {
            orderListBeans.clear();
            orderListBeans.addAll(bean.getOrderList());
            // Timers attached to the old rows are stopped before new data is bound, so countdowns
            // of replaced rows stop.
            orderAdapter.clearTimer();
            orderAdapter.setNewData(orderListBeans);
        }
    }

    /**
     * Finds the row position of an order number for scrolling. Returns 0 when the number is empty,
     * the list is empty, or no row matches, so the list then scrolls to the top.
     */
    private int getIndex(String orderFlag) {
        if (TextUtils.isEmpty(orderFlag) || orderListBeans == null || orderListBeans.isEmpty()) {
            return 0;
        }
        int index = 0;
        for (OrderBean.OrderListBean bean : orderListBeans) {
            if (orderFlag.equals(bean.getOrderNo())) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /*
   获取订单列表成功
    */
    @Override
    public void initOrderListSuccess(OrderBean bean, String type) {
        if (getActivity() != null) {
            ((LauncherActivity) getActivity()).orderIndex = -1;
        }
        if (!isAdded()) {
            return;
        }
        // Drops responses for a type other than the current tab, so a slow answer for a previous
        // tab cannot overwrite the list.
        if (!type.equals(currentType)) {
            return;
        }
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        dismissProgressDialog();
        LogUtils.d("initOrderListSuccess " + pageIndex);
        if (pageIndex == 0) {
            if (bean == null) {
                orderAdapter.setNewData(null);
            } else if (bean.getOrderList().size() == 0) {
                orderListBeans.clear();
                orderAdapter.setNewData(null);
            } else {
                orderListBeans.clear();
                orderListBeans.addAll(bean.getOrderList());
                orderAdapter.clearTimer();
                orderAdapter.setNewData(orderListBeans);
            }

            LogUtils.d("initOrderListSuccess " + currentRenewOrder + " " + failFlag + " " + currentOrderNo);

            // When the server's total equals the loaded row count, the footer is switched to its
            // end state (status 4) so no further page is requested. For example, a total of 8 with
            // 8 rows loaded ends paging.
            if (bean != null && bean.getStewardOrderListCount() == orderListBeans.size()) {
                defaultLoadMoreView.setLoadMoreStatus(4);
                orderAdapter.loadMoreEnd();
            }
            if (!TextUtils.isEmpty(currentRenewOrder)) {
                rvOrderList.scrollToPosition(getIndex(currentRenewOrder));
                currentRenewOrder = "";
            }
            // The flag set by onFailure is consumed here, so the scroll back to the return row
            // happens only once.
            if ("updateReturn".equals(failFlag)) {
                failFlag = "";
                rvOrderList.scrollToPosition(getIndex(currentOrderNo));
            }
        } else if (pageIndex > 0) {
            // A null page rolls pageIndex back and shows the load-failure footer. An empty page
            // rolls back and ends paging. Otherwise, the rows are appended and only the inserted
            // range is notified, keeping the scroll position.
            if (bean == null) {
                pageIndex--;
                orderAdapter.loadMoreFail();
            } else if (bean.getOrderList().size() == 0) {
                pageIndex--;
                orderAdapter.loadMoreEnd();
                defaultLoadMoreView.setLoadMoreStatus(4);
            } else {
                int start = orderListBeans.size();
                orderListBeans.addAll(bean.getOrderList());
                orderAdapter.notifyItemRangeInserted(start, bean.getOrderList().size());
                orderAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void initCarLocationSuccess(CarLocationInfo carLocationInfo) {
        LogUtils.e(carLocationInfo.toString());
        if (TextUtils.equals("1", carLocationInfo.getVehicleDeviceState())) {
            alert("车辆设备不存在");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("carLocationInfo", carLocationInfo);
            bundle.putString("carNO", orderListBeans.get(currentCarIndex).getVehNo());
            Intent intent = new Intent(getActivity(), CarLocationActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /*
    订单类型数据
     */
    @Override
    public void initOrderTypeCountSuccess(OrderTypeCountTypeBean.DataBean data) {
        if (!isAdded()) {
            return;
        }
        if (data != null) {
            typesUnread[1] = data.getToPaidCounts();//待付款
            typesUnread[2] = data.getConfirmDeliveryCounts();//待交车
            typesUnread[3] = data.getBeingUsedCounts();//使用中
            typeAdapter.notifyDataSetChanged();
            EventBus.getDefault().postSticky(new OrderCountEvent(data.allCount()));
        }
    }


    /**
     * Tag of the last failed request. "updateReturn" is read after the next page-0 load to scroll
     * back to the returned order.
     */
    private String failFlag;

    @Override
    public void onFailure(String flag, int errorCode, String errorMsg) {
        if (!isAdded()) {
            return;
        }
        failFlag = flag;
        swipe.setRefreshing(false);
        dismissProgressDialog();
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).show(errorMsg);
        if ("renew".equals(failFlag) || "updateReturn".equals(failFlag)) {
            pageIndex = 0;
            refreshOrderList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // 停止订单计时器的定时
        TimerTaskUtils.stopTimer();
        if (countDownTimer_renew != null) {
            countDownTimer_renew.cancel();
            countDownTimer_renew = null;
        }
    }

    /*
    订单类型点击事件
     */
    @Override
    public void onTypeClick(int position) {
        if (position == 0) {
            currentType = "";
        } else if (position == 1) {
            currentType = "2";
        } else if (position == 2) {
            currentType = "4";
        } else if (position == 3) {
            currentType = "6";
        } else if (position == 4) {
            currentType = "10";
        } else if (position == 5) {
            currentType = "11";
        }
        pageIndex = 0;
        orderFlag = "";
        refreshOrderList();
    }

    /*
    订单列表页倒计时结束后发起请求的回调
     */
    @Override
    public void onCountDownEnd(int countDownId, String orderNo) {
        // A row countdown reaching zero reloads from page 0.
        LogUtils.d("onCountDownEnd refreshOrderList " + countDownId);
        pageIndex = 0;
        refreshOrderList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode:" + requestCode + " resultCode:" + resultCode);
    }

    private OrderBean.OrderListBean mOrderListBean;

    /**
     * Uses the row remembered in mOrderListBean. A null price or status "1" opens the renewal time
     * picker, starting at the order's booked end time. Any other status opens RenewalActivity with
     * the returned period and id, with the time fixed.
     */
    @Override
    public void getOrderReletPriceSuc(VehicleOrderRenewalPrice vehicleOrderRenewalPrice) {
        LogUtils.i("vehicleOrderRenewalPrice:" + vehicleOrderRenewalPrice);
        if (mOrderListBean == null) {
            return;
        }
        if (vehicleOrderRenewalPrice == null) {
            //跳转自助续租时间选择界面
            Intent ints = new Intent(getActivity(), RenewalTimeSelectActivity.class);
            ints.putExtra("startTime", mOrderListBean.getOrderZkydycEndTime());
            ints.putExtra("order_no", mOrderListBean.getOrderNo());
            startActivity(ints);
        } else if ("1".equals(vehicleOrderRenewalPrice.getStatus())) {
            //跳转自助续租时间选择界面
            Intent ints = new Intent(getActivity(), RenewalTimeSelectActivity.class);
            ints.putExtra("startTime", mOrderListBean.getOrderZkydycEndTime());
            ints.putExtra("order_no", mOrderListBean.getOrderNo());
            startActivity(ints);
        } else {
            Intent ints = new Intent(getActivity(), RenewalActivity.class);
            ints.putExtra("startTime", vehicleOrderRenewalPrice.getBeginTime());
            ints.putExtra("endTime", vehicleOrderRenewalPrice.getEndTime());
            ints.putExtra("order_no", vehicleOrderRenewalPrice.getOrderNo());
            ints.putExtra("order_id", vehicleOrderRenewalPrice.getId());
            ints.putExtra("renewal_time_modifiable", false);
            startActivity(ints); // 续租
        }
    }

    @Override
    public void fillDriverUserInfoSuccess() {
        pageIndex = 0;
        refreshOrderList();
        authDialog.dismiss();
    }

    @Override
    public void isIdCardBlackSuccess() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_no_car_message, null);
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.customAlterDialog)
                .setView(view)//自定义布局
                .setCancelable(true)//是否可按回退键取消
                .create();
        alertDialog.show();
        TextView title = view.findViewById(R.id.title);
        title.setText("温馨提示");
        view.findViewById(R.id.ivclose).setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_msg = alertDialog.findViewById(R.id.tv_msg);
        tv_msg.setText("信息保存成功。由于驾驶人命中黑名单，请尽快联系客服取消订单。");
        view.findViewById(R.id.YES).setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Opens the renewal deposit payment page, also passing the app version. requireActivity throws
     * if the fragment is not attached. The page is started without a request code, so the list
     * refreshes through onResume on return.
     */
    private void toPayRenewalDeposit(OrderBean.OrderListBean bean) {
        String url = APIURL.returnUrl(MessageFormat.format("h5Page/dist/index.html#/openxzPay?orderNo={0}&partner={1}&token={2}&userId={3}&clientVersion={4}", bean.getOrderNo(), "3000001", Constants.TOKEN, Constants.USER_ID, AppConfigInfo.app_version));
        Intent intent = new Intent();
        intent.setClass(requireActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pageType", "DEFAULT");
        intent.putExtra("noCache", true);
        intent.putExtra("title", "收取押金");

        startActivity(intent);

    }

    private void baidu() {
    }
}
