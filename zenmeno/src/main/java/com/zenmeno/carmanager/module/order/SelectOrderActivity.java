/*
 * Searches the signed-in user's orders by a typed key and lets the operator act on each result
 * row: hand over or take back a car, collect deposits and arrears, handle renewals and overtime,
 * verify drivers, and call the tenant. Search, pull-to-refresh and load-more all go through
 * refreshOrderList, which asks OrderPresenter for one page; the presenter answers through the
 * OrderContract.View callbacks below, and initOrderListSuccess either replaces or extends
 * orderListBeans. Row buttons record the tapped position in currentCarIndex before starting
 * dialogs, web pages or presenter calls, because the later callbacks look the order up by that
 * index. Most successful state changes reload from page 0.
 */
package com.zenmeno.carmanager.module.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.common.utils.DateUtil;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;
import com.zenmeno.carmanager.module.order.renewal.RenewalActivity;
import com.zenmeno.carmanager.module.order.renewal.RenewalTimeSelectActivity;
import com.zenmeno.carmanager.module.order.renewal.VehicleOrderRenewalPrice;
import com.zenmeno.carmanager.module.task.DefaultLoadMoreView;
import com.zenmeno.carmanager.module.webview.VehNoInfo;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for OrderPresenter, which calls back into the public overrides, and as the
 * adapter's countdown listener, whose end hook does nothing here.
 */
public class SelectOrderActivity extends BaseActivity<OrderPresenter> implements OrderContract.View, OrderAdapter.CountDownInterface {

    @BindView(R.id.llSelectOrder)
    LinearLayout llSelectOrder;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.etSearchKey)
    EditText etSearchKey;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    /**
     * The same list instance is handed to OrderAdapter, so clear() and addAll() here change the
     * adapter's data directly; page 0 replaces its contents and later pages append to it.
     */
    private List<OrderBean.OrderListBean> orderListBeans;
    private OrderAdapter orderAdapter;
    /**
     * Zero-based page to request. Load-more increments it before asking, and initOrderListSuccess
     * steps it back when that page returns null or empty. For example, at 1 a scroll makes it 2; a
     * null reply puts it back to 1, so a retry asks for page 2 again.
     */
    private int pageIndex;
    private DefaultLoadMoreView defaultLoadMoreView;
    /**
     * Search key last used for a request; refreshOrderList sends it as the search argument of
     * initOrderList.
     */
    private String searchParam = "";
    private View emptyView;
    public static final int REQUESTCODE_UPDATEVEHORDER = 221;
    /**
     * Position of the row whose child button was tapped last. Replies that arrive later (date
     * check, car location, overtime and renewal refusal) read orderListBeans at this index, so it
     * must still point at that order when they come back.
     */
    private int currentCarIndex = 0;
    /**
     * The only request code that onActivityResult reacts to; a RESULT_OK from ModifyOrderActivity
     * reloads the first page.
     */
    public static final int REQUEST_CODE_UPDATE_ORDER = 331;
    public static final int REQUEST_CODE_PAY_DEPOSIT = 33;
    private CustomTimePickerView selectTimePickerView;

    /**
     * Time of the last accepted tap for each debounced button: 2 is start vehicle, 3 is contact
     * tenant, 4 is the renewal deposit.
     */
    private long clickCurrentTime2 = 0;
    private long clickCurrentTime3 = 0;
    private long clickCurrentTime4 = 0;
    /**
     * At most one renewal countdown is kept: showOwnerRenew cancels the old one before it makes a
     * new one, and onDestroy cancels whatever is left.
     */
    private CountDownTimer countDownTimer_renew;
    private AlertDialog renewDialog;
    /**
     * Order number saved when the prolong button is tapped; the next page-0 load scrolls to that
     * row and then clears it.
     */
    private String currentRenewOrder = "";
    /**
     * When it equals "updateReturn", the next page-0 load scrolls to currentOrderNo and resets the
     * flag, so the scroll happens once.
     */
    private String failFlag;
    private String currentOrderNo = "";
    /**
     * Row chosen for renewal or overtime renewal; getOrderReletPriceSuc needs it and returns early
     * while it is null.
     */
    private OrderBean.OrderListBean mOrderListBean;
    /**
     * When true, the overtime dialogs hide the fee amount and show a channel notice in its place.
     */
    private boolean isWuKong = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for VehNoInfo events here and unregistered in onDestroy, so carListSeekCar is
        // only delivered while the activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_select_order);
        ButterKnife.bind(this);
        // The base title bar is hidden; the padding below pushes the search bar down by the status
        // bar height so the two do not overlap.
        mTitleBar.setVisibility(View.GONE);
        llSelectOrder.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // other actions return false and keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hintKeyBoard(SelectOrderActivity.this);
                    //执行搜索
                    searchParam = etSearchKey.getText().toString();

                    // With an empty key no request is made: the old results are cleared so the
                    // adapter shows its empty view.
                    if (searchParam.isEmpty()) {
                        Toast.makeText(SelectOrderActivity.this, "请输入要查询的信息", Toast.LENGTH_SHORT).show();
                        //清空
                        orderListBeans.clear();
                        orderAdapter.setNewData(null);
                    } else {
                        // A new search always starts again from the first page.
                        pageIndex = 0;
                        refreshOrderList();
                    }
                    return true;
                }
                return false;
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the box and the stored key but leaves the current results on screen;
                // the next pull-to-refresh then searches with an empty key.
                etSearchKey.setText("");
                searchParam = "";
            }
        });
        orderListBeans = new ArrayList<>();
        orderAdapter = new OrderAdapter(R.layout.item_order_layout, orderListBeans, this, this);
        defaultLoadMoreView = new DefaultLoadMoreView();
        // With end-gone set to false, the load-more footer stays visible after the last page
        // instead of disappearing.
        defaultLoadMoreView.setLoadMoreEndGone(false);
        orderAdapter.setLoadMoreView(defaultLoadMoreView);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_order, null);
        // The empty view shows whenever the adapter holds no rows, for example after an empty
        // search or an empty first page.
        orderAdapter.setEmptyView(emptyView);
        orderAdapter.isUseEmpty(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(false);
        rvOrderList.setLayoutManager(layoutManager);
        rvOrderList.setAdapter(orderAdapter);
        //item点击
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row body opens the order detail page for that order number; only
                // the child buttons below change anything.
                WebUtil.toOrderDetail(mContext, orderListBeans.get(position).getOrderNo());
            }
        });
        //item按钮事件
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so that presenter replies for this row can find it
                // again through currentCarIndex.
                currentCarIndex = position;
                OrderBean.OrderListBean orderListBean = orderListBeans.get(position);
                switch (view.getId()) {
                    case R.id.btnRenewal://续租 全部续租/指定续租
                        mOrderListBean = orderListBeans.get(position);
                        Map<String, String> param = new HashMap<>();
                        // A pay status of exactly "2" opens the renewal page directly with type
                        // "1"; any other value, null included, opens the list of renewal
                        // instalments instead.
                        if ("2".equals(mOrderListBean.orderReletPayStatus)) {
                            param.put("type", "1");
                            param.put("orderNo", mOrderListBean.getOrderNo());
                            // The end time from getTransferTimeToLong is multiplied by 1000 and
                            // passed to the page as a decimal string.
                            param.put("orderEndTime", (DateUtil.getTransferTimeToLong(mOrderListBean.getOrderZkydycEndTime()) * 1000L) + "");
                            //续租
                            WebUtil.toRenewal(getContext(), param);
                        } else {
                            // 去续租分期支付列表页
                            param.put("orderNo", mOrderListBean.getOrderNo());
                            WebUtil.toRenewalList(getContext(), param);
                        }
                        break;
                    case R.id.btnRenewalDeposit://支付续租抵押金
                        // Taps within 3000 ms of the last accepted one are dropped; for example, a
                        // tap at 10000 ms followed by one at 12500 ms opens the payment page once.
                        if (System.currentTimeMillis() - clickCurrentTime4 < 3000) {
                            return;
                        }
                        clickCurrentTime4 = System.currentTimeMillis();
                        toPayRenewalDeposit(orderListBeans.get(position));
                        break;
                    case R.id.btnShowPlay://安排用车
                        WebUtil.H5WebShowPlay(SelectOrderActivity.this, orderListBeans.get(position).getOrderNo());
                        break;
                    case R.id.btnModifyOrder://修改订单
                        Intent updateIntent = new Intent(SelectOrderActivity.this, ModifyOrderActivity.class);
                        updateIntent.putExtra("orderNo", orderListBeans.get(position).getOrderNo());
                        startActivityForResult(updateIntent, REQUEST_CODE_UPDATE_ORDER);
                        break;
                    case R.id.btn_driver_auth://司机认证
                        showAuthDialog(orderListBean);
                        break;
                    case R.id.button_1:
                        OrderBean.OrderListBean orderItem1 = orderListBeans.get(position);
                        Map<String, String> stringHashMap1 = new HashMap<>();
                        stringHashMap1.put("orderNo", orderItem1.getOrderNo());
                        stringHashMap1.put("vehNo", orderItem1.getVehNo());
                        stringHashMap1.put("vehicleBrand", orderItem1.getVehicleBrand());
                        stringHashMap1.put("vehicleModel", orderItem1.getVehicleModel());
                        stringHashMap1.put("vehicleProducingYear", orderItem1.getCarProducingYear());
                        stringHashMap1.put("vehicleDisplacement", orderItem1.getCarDisplacement());
                        stringHashMap1.put("shopName", orderItem1.getShopName());
                        stringHashMap1.put("orderSource", orderItem1.orderSource);
                        WebUtil.toChangeCar(SelectOrderActivity.this, stringHashMap1, 1);
                        break;
                    case R.id.button_2://启动车辆
                        // 1500 ms debounce: taps at 5000 and 6200 ms give one start request, and a
                        // tap at 6600 ms gives a second one.
                        if (System.currentTimeMillis() - clickCurrentTime2 < 1500) {
                            return;
                        }
                        clickCurrentTime2 = System.currentTimeMillis();
                        baidu();
                        // Rows without a goloVehId send no heartbeat request, so the button does
                        // nothing further for them.
                        if (TextUtils.isEmpty(orderListBeans.get(position).getGoloVehId())) {
                            return;
                        }
                        mPresenter.initHeartBeat(orderListBeans.get(position).getGoloVehId());
                        break;
                    case R.id.button_3://联系租客
                        if (System.currentTimeMillis() - clickCurrentTime3 < 1500) {
                            return;
                        }
                        clickCurrentTime3 = System.currentTimeMillis();
                        showPopInfo(position);
                        break;
                    case R.id.button_4:
                        dealStatus(orderListBeans.get(position));
                        break;
                    //评价
                    case R.id.tv_assess:
                        Intent intent2 = new Intent(SelectOrderActivity.this, CommentActivity.class);
                        intent2.putExtra("orderNo", orderListBeans.get(position).getOrderNo());
                        startActivity(intent2);
                        break;
                    //续租
                    case R.id.tv_prolong:
                        // Kept so the list can scroll back to this order after the accept or
                        // refuse reload; checkRenew replies through checkRenewSuccess or
                        // checkRenewFail.
                        currentRenewOrder = orderListBeans.get(position).getOrderNo();
                        mPresenter.checkRenew(orderListBeans.get(position).getOrderNo());
                        break;
                    //超时-还车/续租/安排取车
                    case R.id.tv_timeoutstop:
                        mOrderListBean = orderListBeans.get(position);
                        Map<String, String> param1 = new HashMap<>();
                        // Same renewal page as btnRenewal but with type "2", used for orders that
                        // have run past their end time.
                        param1.put("type", "2");
                        param1.put("orderNo", mOrderListBean.getOrderNo());
                        param1.put("orderEndTime", (DateUtil.getTransferTimeToLong(mOrderListBean.getOrderZkydycEndTime()) * 1000L) + "");
                        //续租
                        WebUtil.toRenewal(getContext(), param1);
                        break;
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reads the box again, so text typed but never submitted with the
                // search key is used too.
                searchParam = etSearchKey.getText().toString();
                pageIndex = 0;
                refreshOrderList();
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; initOrderListSuccess lowers it
                // again if that page comes back null or empty.
                pageIndex++;
                refreshOrderList();
            }
        }, rvOrderList);
    }

    /**
     * Each call builds a new dialog and stores it in authDialog, so fillDriverUserInfoSuccess
     * always dismisses the most recently shown one.
     */
    private void showAuthDialog(OrderBean.OrderListBean orderListBean) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_shi_ming, null);
        authDialog = new AlertDialog.Builder(mContext).setView(inflate).create();

        inflate.findViewById(R.id.ivclose).setOnClickListener(view -> {
            authDialog.dismiss();
        });
        TextView tv_phone_number = (TextView) inflate.findViewById(R.id.tv_phone_number);
        // Phone and name are filled in from the order. The phone is display-only, and the name can
        // be edited before saving.
        tv_phone_number.setText(orderListBean.getMobileAccount());
        EditText ed_username = (EditText) inflate.findViewById(R.id.ed_username);
        ed_username.setText(orderListBean.getUserName());
        EditText ed_driver_id_card = (EditText) inflate.findViewById(R.id.ed_driver_id_card);
        TextView bn_save = (TextView) inflate.findViewById(R.id.bn_save);
        bn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String drivername = ed_username.getText().toString();
                // The name is checked before the ID card; isEmpty() only rejects zero-length text,
                // so a field of spaces passes.
                if (drivername.isEmpty()) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).show("驾驶人名称不能为空");
                    return;
                }
                String idCard = ed_driver_id_card.getText().toString();
                if (idCard.isEmpty()) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).show("身份证号不能为空");
                    return;
                }
                // Sends the order's userDriverId and mobile account with the typed name and ID
                // card. The dialog stays open until fillDriverUserInfoSuccess closes it, and a
                // blacklist hit comes back through isIdCardBlackSuccess.
                mPresenter.fillDriverUserInfo(orderListBean.userDriverId, drivername, orderListBean.getMobileAccount(), idCard, orderListBean.getOrderNo());
            }
        });

        authDialog.show();
    }

    private AlertDialog authDialog;

    private void toPayRenewalDeposit(OrderBean.OrderListBean orderItem) {
        // MessageFormat fills the placeholders in order: order number, fixed partner value, token,
        // user id and app version. APIURL.returnUrl then turns the relative page path into the URL
        // loaded by WebViewActivity.
        String s = MessageFormat.format("h5Page/dist/index.html#/openxzPay?orderNo={0}&partner={1}&token={2}&userId={3}&clientVersion={4}",
                orderItem.getOrderNo(),
                "3000001",
                Constants.TOKEN,
                Constants.USER_ID,
                AppConfigInfo.app_version);
        String url = APIURL.returnUrl(s);
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pageType", "DEFAULT");
        intent.putExtra("noCache", true);
        intent.putExtra("title", "收取押金");
        // Started without a request code, so coming back from this page does not reload the list.
        startActivity(intent);
    }

    private void dealStatus(OrderBean.OrderListBean orderItem) {
        if (orderItem == null) {
            return;
        }
        String status = orderItem.getStatus();
        // Branches on the row's status string; statuses other than "4" to "7" fall through and do
        // nothing.
        switch (status) {
            case "4"://交车
                if (orderItem.isPayVehicleDeposit()) {
                    // For handover, an unfinished driver verification ("0") is handled first and a
                    // blacklisted tenant second; only when both checks pass is the start date
                    // checked.
                    if (orderItem.driverAuthStatus != null && orderItem.driverAuthStatus.equals("0")) {
                        showAuthDialog(orderItem);
                        return;
                    }
                    if (orderItem.isBlack) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).show("客户命中黑名单，建议联系客服取消");
                        return;
                    }

                    // The progress dialog stays up until checkDateResult, or onFailure, dismisses
                    // it.
                    showProgressDialog("");
                    mPresenter.checkDate(orderItem.getOrderNo());
                } else {
                    //去收取押金
                    toPayDeposit(orderItem);
                }
                break;
            case "5"://取车
                // At pickup the button only acts when the deposit is still unpaid; otherwise it
                // does nothing.
                if (!orderItem.isPayVehicleDeposit()) {
                    //去收取押金
                    toPayDeposit(orderItem);
                }
                break;
            case "6"://还车
                // Outstanding debt must be paid through the arrears page before the return can be
                // confirmed.
                if (orderItem.hasDebt()) {
                    LogUtils.d("h5收取欠款");
                    toPayArrears(orderItem.getOrderNo());
                } else {
                    // Remembered so that a page-0 load with failFlag set to "updateReturn" can
                    // scroll back to this order.
                    currentOrderNo = orderItem.getOrderNo();
                    comfirmReturnTip(orderItem);
                }
                break;
            case "7"://超时处理
                timeoutDialog();
                break;
        }
    }

    private void timeoutDialog() {
    }

    /**
     * A confirm dialog for taking the car back; only the positive button calls updateReturn, with
     * a progress dialog until the reply arrives.
     */
    private void comfirmReturnTip(OrderBean.OrderListBean orderListBean) {
        new AlertDialog.Builder(this).setMessage("您正在收车，是否确定")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProgressDialog("");
                        mPresenter.updateReturn(orderListBean.getOrderNo());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void toPayArrears(String orderNo) {
        // Same page-building scheme as the deposit pages, but without the client version
        // parameter, pointing at the arrears payment route.
        String then = APIURL.returnUrl(MessageFormat.format("h5Page/dist/index.html#/openAlipay/arrears?orderNo={0}&partner={1}&token={2}&userId={3}",
                orderNo, "3000001", Constants.TOKEN, Constants.USER_ID));
        Intent intent = new Intent(SelectOrderActivity.this, WebViewActivity.class);
        intent.putExtra("url", then);
        intent.putExtra("pageType", "DEFAULT");
        intent.putExtra("noCache", true);
        intent.putExtra("title", "支付欠款");
        startActivity(intent);
    }

    private void toPayDeposit(OrderBean.OrderListBean orderItem) {
        String then = APIURL.returnUrl(MessageFormat.format("h5Page/dist/index.html#/openAlipay?orderNo={0}&partner={1}&token={2}&userId={3}",
                orderItem.getOrderNo(), "3000001", Constants.TOKEN, Constants.USER_ID));
        Intent intent = new Intent();
        intent.setClass(SelectOrderActivity.this, WebViewActivity.class);
        intent.putExtra("url", then);
        intent.putExtra("pageType", "DEFAULT");
        intent.putExtra("noCache", true);
        intent.putExtra("title", "收取押金");
        // Started for REQUEST_CODE_PAY_DEPOSIT, but onActivityResult only reloads for
        // REQUEST_CODE_UPDATE_ORDER, so paying here does not refresh the list by itself.
        startActivityForResult(intent, REQUEST_CODE_PAY_DEPOSIT);
    }

    @Override
    public void onCountDownEnd(int groupPosition, String tag) {
    }

    @Override
    public void isIdCardBlackSuccess() {
        toast("信息保存成功。由于驾驶人命中黑名单，请尽快联系客服取消订单。");
    }

    private void refreshOrderList() {
        // Every list request shows the progress dialog and stops the swipe spinner, so only one
        // loading indicator is visible. All filter arguments other than page, user id and search
        // key are sent empty.
        showProgressDialog("加载中");
        swipe.setRefreshing(false);
        mPresenter.initOrderList(pageIndex, Constants.USER_ID, "", "", searchParam, "", "", "", "", "", "");
    }

    @Override
    protected OrderPresenter newPresenter() {
        return new OrderPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carListSeekCar(VehNoInfo vehNoInfo) {
        Intent intent = new Intent();
        intent.putExtra("vehNo", vehNoInfo.vehNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the renewal timer stops its ticks from touching a dialog that belonged to the
        // destroyed activity.
        if (countDownTimer_renew != null) {
            countDownTimer_renew.cancel();
        }
    }

    private AlertDialog infoDialog;

    /**
     * 联系租客
     */
    private void showPopInfo(int currentPosition) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_owner_info, null);
        TextView tvOwnerName = (TextView) view.findViewById(R.id.tv_owner_name);
        TextView tvCallOwner = (TextView) view.findViewById(R.id.tv_call_owner);
        TextView tvOwnerPhone = (TextView) view.findViewById(R.id.tv_owner_phone);
        tvCallOwner.setText("联系租客");
        // Name and phone come from the row at the given position; the dialog keeps that position
        // for the call button.
        tvOwnerName.setText((orderListBeans.get(currentPosition).getUserName()));
        tvOwnerPhone.setText(orderListBeans.get(currentPosition).getMobileAccount());
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        tvCallOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermission places the call straight away only when CALL_PHONE is already
                // granted; otherwise it requests the permission and no call is made on this tap.
                checkPermission(orderListBeans.get(currentPosition).getMobileAccount());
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

    public static final int REQUEST_PERMISSION1 = 10;

    private void checkPermission(String ownerPhone) {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // The dialog is dismissed only on the granted path here; the caller dismisses it
        // afterwards in either case.
        if (EasyPermissions.hasPermissions(this, perms)) {
            call(ownerPhone);
            if (infoDialog != null && infoDialog.isShowing()) {
                infoDialog.dismiss();
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.request_call_phone_permission),
                    REQUEST_PERMISSION1, perms);
        }
    }

    private void call(String ownerPhone) {
        // ACTION_CALL dials directly without showing the dialer, which is why CALL_PHONE is
        // checked first.
        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ownerPhone));
        startActivity(dialIntent);
    }

    @Override
    public void initOrderListSuccess(OrderBean result, String orderTabIndex) {
        // The swipe layout may already be gone when the reply arrives, hence the null check.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        dismissProgressDialog();
        LogUtils.d("initOrderListSuccess " + pageIndex);
        // Page 0 replaces the list, while any later page appends to it.
        if (pageIndex == 0) {
            if (result == null) {
                orderAdapter.setNewData(null);
            } else {
                if (result.getOrderList().size() == 0) {
                    orderListBeans.clear();
                    orderAdapter.setNewData(null);
                } else {
                    orderListBeans.clear();
                    orderListBeans.addAll(result.getOrderList());
                    // The adapter's clearTimer is called before the new rows are bound, so it runs
                    // before rows from the new page are shown.
                    orderAdapter.clearTimer();
                    orderAdapter.setNewData(orderListBeans);
                }
            }
            // The end of the data is detected by comparing the reported total with the rows now
            // held. For example, a total of 8 with 8 loaded ends paging, while a total of 20 with
            // 10 loaded keeps load-more active.
            if (result != null && result.getStewardOrderListCount() == orderListBeans.size()) {
                defaultLoadMoreView.setLoadMoreStatus(4);
                orderAdapter.loadMoreEnd();
            }
            if (!TextUtils.isEmpty(currentRenewOrder)) {
                // getIndex falls back to 0 when the saved order is no longer in the list, so in
                // that case the list scrolls to the top.
                rvOrderList.scrollToPosition(getIndex(currentRenewOrder));
                currentRenewOrder = "";
            }
            if ("updateReturn".equals(failFlag)) {
                failFlag = "";
                rvOrderList.scrollToPosition(getIndex(currentOrderNo));
            }
        } else if (pageIndex > 0) {
            // A null page means the request failed: the page number is restored and the footer
            // switches to its failed, retryable state.
            if (result == null) {
                pageIndex--;
                orderAdapter.loadMoreFail();
            } else {
                // An empty later page is treated as the end: the page number goes back to the last
                // page that had data and load-more stops.
                if (result.getOrderList().size() == 0) {
                    pageIndex--;
                    defaultLoadMoreView.setLoadMoreStatus(4);
                    orderAdapter.loadMoreEnd();
                } else {
                    int start = orderListBeans.size();
                    orderListBeans.addAll(result.getOrderList());
                    // Only the new rows are reported to the adapter. For example, with 10 rows
                    // already held and 10 arriving, positions 10 to 19 are inserted.
                    orderAdapter.notifyItemRangeInserted(start, result.getOrderList().size());
                    orderAdapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Linear search by order number that returns the position of the first match, or 0 when the
     * key is empty, the list is empty or no row matches.
     */
    private int getIndex(String currentRenewOrder) {
        int index = 0;
        if (!TextUtils.isEmpty(currentRenewOrder) && orderListBeans != null && !orderListBeans.isEmpty()) {
            for (OrderBean.OrderListBean orderListBean : orderListBeans) {
                if (currentRenewOrder.equals(orderListBean.getOrderNo())) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }

    @Override
    public void initCarLocationSuccess(CarLocationInfo result) {
        LogUtils.e(result.toString());
        // Device state "1" means no location page is opened; otherwise the location and the plate
        // of the row at currentCarIndex go to CarLocationActivity.
        if (TextUtils.equals("1", result.getVehicleDeviceState())) {
            alert("车辆设备不存在");
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("carLocationInfo", result);
            mBundle.putString("carNO", orderListBeans.get(currentCarIndex).getVehNo());
            Intent mIntent = new Intent(SelectOrderActivity.this, CarLocationActivity.class);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        }
    }

    private void baidu() {
    }

    @Override
    public void fillDriverUserInfoSuccess() {
        // After driver details are saved, the first page is reloaded so the row shows its new
        // verification status, and then the dialog is closed.
        pageIndex = 0;
        refreshOrderList();
        authDialog.dismiss();
    }

    @Override
    public void initOrderTypeCountSuccess(OrderTypeCountTypeBean.DataBean dataBean) {
    }

    @Override
    public void updateStatusSuccess(String status) {
        // The progress dialog started by the handover or return request is closed before the
        // reload opens its own.
        dismissProgressDialog();
        LogUtils.d("updateStatusSuccess refreshOrderList");
        // After a status change, the list is reloaded from the first page.
        pageIndex = 0;
        refreshOrderList();
    }

    @Override
    public void checkDateResult(boolean result) {
        dismissProgressDialog();
        // When the presenter reports true, a second item warning that the start time is more than
        // 30 minutes away is added; otherwise {1} is empty and the message lists only the plate
        // check.
        String s = result == true ? "2.距离开始时间超过30分钟\n" : "";
        String tip = MessageFormat.format("请确认以下事项：\n1.车牌是否为{0}\n{1}是否确认交车？", orderListBeans.get(currentCarIndex).getVehNo(), s);
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage(tip)
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Confirming the plate leads to a second dialog that checks the driving
                        // licence before the handover is sent.
                        popCheckInfo();

                    }
                }).create();
        dialog.show();
    }

    private void popCheckInfo() {


        // Shows the first 10 and last 4 characters of the licence number with "****" in between.
        // An 18-character number, for example, shows characters 0 to 9, then ****, then characters
        // 14 to 17.
        String driveLicenseNoStart = orderListBeans.get(currentCarIndex).getDriveLicenseNo().substring(0, 10);
        String driveLicenseNoEnd = orderListBeans.get(currentCarIndex).getDriveLicenseNo().substring(orderListBeans.get(currentCarIndex).getDriveLicenseNo().length() - 4, orderListBeans.get(currentCarIndex).getDriveLicenseNo().length());
        String driveLicenseNo = driveLicenseNoStart + "****" + driveLicenseNoEnd;


        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage(MessageFormat.format("请仔细核对租客驾驶证,确保以下信息一致\n姓名：{0}\n驾驶证号：{1}", orderListBeans.get(currentCarIndex).getUserName(), driveLicenseNo))
                .setNegativeButton("不一致", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtils.showShort("证件不一致，无法交车");
                    }
                }).setPositiveButton("一致", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProgressDialog("");
                        // The handover is sent only after both the plate and the licence have been
                        // confirmed.
                        mPresenter.updateHandover(orderListBeans.get(currentCarIndex).getOrderNo());
                    }
                }).create();
        dialog.show();
        // AlertDialog buttons exist only after show(), so the colours are set afterwards; here the
        // negative "不一致" choice is drawn blue and the positive one grey.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
    }

    AlertDialog alertDialog;

    //超时处理
    @Override
    public void overTimeDealResult(String status, OrderListDto.OverTimeData overTimeData) {
        // Status "1" carries fee data and opens the overtime dialog. "2" and "3" mean the server
        // accepted an action and the list is reloaded. A null or any other status is ignored.
        if (status == null) {
            return;
        }
        switch (status) {
            case "1":
                popOverTime(overTimeData);
                break;
            case "2":
            case "3":
                ToastUtils.showLong("操作成功");
                pageIndex = 0;
                refreshOrderList();
                break;
        }
    }

    /**
     * 弹出超时费用
     */
    private void popOverTime(OrderListDto.OverTimeData overTimeData) {
        // The same layout is used in both modes. When isWuKong is set, the fee row is hidden and
        // the duration appears inside the notice text.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_overtime, null);
        TextView tv_fee, tv_time;
        if (isWuKong) {
            View ll_fei_yong = inflate.findViewById(R.id.ll_fei_yong);
            ll_fei_yong.setVisibility(View.GONE);
            tv_time = inflate.findViewById(R.id.tv_time_title);
            tv_time.setText("车辆超时用车" + DateUtils.formatHour(overTimeData.dateDiffMin) + "，悟空租车渠道的超时费将由悟空租车计算并在悟空租车APP由租客自主支付，请关注后续的账单结算");
        } else {
            tv_fee = inflate.findViewById(R.id.tv_fee);
            tv_fee.setText(overTimeData.addOrderCostTotal + "元");
            tv_time = inflate.findViewById(R.id.tv_time);
            tv_time.setText(DateUtils.formatHour(overTimeData.dateDiffMin));
        }
        inflate.findViewById(R.id.bn_ok).setOnClickListener(new View.OnClickListener() {//续租
            @Override
            public void onClick(View v) {
                // Opens the time-selection dialog on top; this dialog stays open until one of the
                // later choices dismisses it.
                showSelectTimeDialog(overTimeData);
            }
        });
        inflate.findViewById(R.id.bn_no).setOnClickListener(new View.OnClickListener() {//暂不处理
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                showProgressDialog("");
                OrderListDto.OverTimeDealRequest overTimeDealRequest = new OrderListDto.OverTimeDealRequest();
                // Status "3" leaves the overtime as it is: it sends the total cost, the server's
                // stop time and the formatted duration for the order at currentCarIndex.
                overTimeDealRequest.status = "3";
                overTimeDealRequest.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
                overTimeDealRequest.addOrderCostTotal = overTimeData.addOrderCostTotal;
                overTimeDealRequest.stopTime = overTimeData.stopTime;
                overTimeDealRequest.orderTimeStr = DateUtils.formatHour(overTimeData.dateDiffMin);
                mPresenter.overTimeDeal(overTimeDealRequest);

            }
        });
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog = new AlertDialog.Builder(mContext)
                .setView(inflate)
                .create();
        alertDialog.show();
    }

    private void showSelectTimeDialog(OrderListDto.OverTimeData overTimeData) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_select_time, null);
        inflate.findViewById(R.id.img_close).setOnClickListener(v -> selectTimeDialog.dismiss());
        // The end date shown here is also passed to selectTimePicker, which parses it as
        // "yyyy-MM-dd HH:mm" and throws a RuntimeException if that fails.
        String beginDate = DateUtils.dealSeconds(orderListBeans.get(currentCarIndex).getOrderZkydycBeginTime());
        String endDate = DateUtils.dealSeconds(orderListBeans.get(currentCarIndex).getOrderZkydycEndTime());
        ((TextView) inflate.findViewById(R.id.tv_order_time)).setText("预订用车时间：" + beginDate + "~" + endDate);

        tvOvertime = (TextView) inflate.findViewById(R.id.tv_overtime);
        if (isWuKong) {
            tvOvertime.setText("超时用车" + DateUtils.formatHour(overTimeData.dateDiffMin) + "，悟空租车渠道的超时费将由悟空租车计算并在悟空租车APP由租客自主支付，请关注后续的账单结算");
        } else {
            tvOvertime.setText("超时用车" + DateUtils.formatHour(overTimeData.dateDiffMin) + "，费用：" + overTimeData.addOrderCostTotal + "元");
        }
        tvSettingTime = (TextView) inflate.findViewById(R.id.tv_setting_time);
        tvSettingTime.setOnClickListener(v -> selectTimePicker(endDate));

        inflate.findViewById(R.id.tv_no_setting).setOnClickListener(v -> {
            showProgressDialog("");
            OrderListDto.OverTimeDealRequest request1 = new OrderListDto.OverTimeDealRequest();
            // Status "2" without a new time: the stop time and the rent, platform and guarantee
            // fees are sent back as the server calculated them, and then both dialogs close.
            request1.status = "2";
            request1.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
            request1.addRent = overTimeData.addRent;
            request1.addPlatform = overTimeData.addPlatform;
            request1.addAllGuarantee = overTimeData.addAllGuarantee;
            request1.stopTime = overTimeData.stopTime;
            mPresenter.overTimeDeal(request1);
            selectTimeDialog.dismiss();
            alertDialog.dismiss();
        });

        inflate.findViewById(R.id.tv_save_setting).setOnClickListener(v -> {
            showProgressDialog("");
            OrderListDto.OverTimeDealRequest request2 = new OrderListDto.OverTimeDealRequest();
            request2.status = "2";
            request2.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
            request2.addRent = overTimeData.addRent;
            request2.addPlatform = overTimeData.addPlatform;
            request2.addAllGuarantee = overTimeData.addAllGuarantee;
            // Same status "2" request as the choice above, but the stop time is whatever
            // tvSettingTime shows, which is the picked time once the picker has been used.
            request2.stopTime = tvSettingTime.getText().toString();
            mPresenter.overTimeDeal(request2);
            selectTimeDialog.dismiss();
            alertDialog.dismiss();
        });
        selectTimeDialog = new AlertDialog.Builder(mContext).setView(inflate).create();
        selectTimeDialog.show();
    }

    AlertDialog selectTimeDialog;
    TextView tvSettingTime;
    TextView tvOvertime;
    private boolean isSelect = false;

    private void selectTimePicker(String timeStr) {
        Calendar startDate = Calendar.getInstance();
        Date date = null;
        try {
            // The order end time becomes the earliest time the picker can offer.
            date = DateUtil.convertStringToDate("yyyy-MM-dd HH:mm", timeStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        startDate.setTime(date);
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at zero, so month 1 here is February of that year; this date is
        // the latest selectable time.
        endDate.set(2051, 1, 1);
        selectTimePickerView = new CustomTimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                isSelect = true;
                // The picker has no seconds column, so ":00" is appended to the "yyyy-MM-dd HH:mm"
                // text.
                String stopTime = getTime(date) + ":00";
                tvSettingTime.setText(stopTime);
                showProgressDialog("");
                OrderListDto.OverTimeDealRequest request = new OrderListDto.OverTimeDealRequest();
                // Status "1" sends only the order and the chosen stop time; a reply with status
                // "1" reaches overTimeDealResult, which opens popOverTime again with the returned
                // data.
                request.status = "1";
                request.orderNo = orderListBeans.get(currentCarIndex).getOrderNo();
                request.stopTime = stopTime;
                mPresenter.overTimeDeal(request);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 分别代表 年月日时分秒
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


    private String getTime(Date date) {//格式化时间
        // Uses the device's default time zone and locale, matching the pattern used to parse the
        // lower bound.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void overTimeDealFalse(String key, String msg) {
        // Not cancelable, so the operator has to press the button, which also reloads the first
        // page.
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pageIndex = 0;
                        refreshOrderList();
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onFailure(String key, int errorType, String errorMsg) {
        // Any failed request stops both loading indicators and shows the server's message as a
        // toast.
        swipe.setRefreshing(false);
        dismissProgressDialog();
        toast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ModifyOrderActivity reloads the list; other request codes
        // and results are passed to the base class and nothing more.
        if (requestCode == REQUEST_CODE_UPDATE_ORDER && resultCode == RESULT_OK) {
            pageIndex = 0;
            refreshOrderList();
        }
    }

    @Override
    public void getOneOrderSuccess(OrderBean result) {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        dismissProgressDialog();
        // Replaces the list the same way a page-0 load does, but leaves load-more state and scroll
        // position unchanged.
        if (result == null) {
            orderAdapter.setNewData(null);
        } else {
            if (result.getOrderList().size() == 0) {
                orderListBeans.clear();
                orderAdapter.setNewData(null);
            } else {
                orderListBeans.clear();
                orderListBeans.addAll(result.getOrderList());
                orderAdapter.clearTimer();
                orderAdapter.setNewData(orderListBeans);
            }
        }
    }

    @Override
    public void checkRenewSuccess(OrderProlongInfo orderProlongInfo) {
        showOwnerRenew(orderProlongInfo);
    }

    /**
     * 弹出提示框
     *
     * @param data
     */
    private void showOwnerRenew(OrderProlongInfo data) {
        // Any earlier countdown is stopped first, so two timers never update the same dialog.
        if (countDownTimer_renew != null) {
            countDownTimer_renew.cancel();
            countDownTimer_renew = null;
        }
        long cancleTime = 0L;
        try {
            // countdownSecond is parsed as whole seconds; text that cannot be parsed leaves the
            // value at 0.
            cancleTime = Long.valueOf(data.countdownSecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no countdown the offer is treated as closed, so no dialog is shown.
        if (cancleTime == 0L) {
            return;
        }
        // The message shows the new return time and the expected income in yuan.
        String tip = MessageFormat.format("续单还车时间: {0}\n预计收益: {1}元", data.prolongZkydycEndTime, data.profitCost);
        renewDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(tip)
                .setNegativeButton("拒绝续单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.refuseRenew(data.orderNo);
                        dialog.dismiss();
                        if (countDownTimer_renew != null) {
                            countDownTimer_renew.cancel();
                        }
                    }
                }).setPositiveButton("接受续单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.acceptRenew(data.orderNo);
                        dialog.dismiss();
                        if (countDownTimer_renew != null) {
                            countDownTimer_renew.cancel();
                        }
                    }
                }).create();
        renewDialog.show();
        renewDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        renewDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
        // Ticks every second for countdownSecond seconds. For example, 125 gives 125000 ms, and a
        // tick with 124000 ms left shows 2 minutes 4 seconds on the accept button.
        countDownTimer_renew = new CountDownTimer(cancleTime * 1000, 1000L) {
            @Override
            public void onTick(long l) {
                // Ticks that arrive after the dialog was closed by either button are ignored.
                if (renewDialog == null || !renewDialog.isShowing()) {
                    return;
                }
                long sepSec = l / 1000;
                long min = sepSec / 60;
                long sec = sepSec % 60;
                if (min > 0) {
                    renewDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setText(MessageFormat.format("接受续单({0}分{1}秒)", min, sec));
                } else {
                    renewDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setText(MessageFormat.format("接受续单({0}秒)", sec));
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the dialog is only closed; neither accept nor refuse is
                // sent.
                if (renewDialog == null || !renewDialog.isShowing()) {
                    return;
                }
                renewDialog.dismiss();
            }
        }.start();
    }

    @Override
    public void checkRenewFail(String failIds) {
        // failIds lists the conflicting orders; the positive button opens ClashOrder with them so
        // the car can be changed there.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("续单时间与另一未完成订单（" + failIds + "）时间冲突，接单前请先更换另一订单的车辆。")
                .setPositiveButton("为冲突订单更换车辆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(SelectOrderActivity.this, ClashOrder.class);
                        intent.putExtra("orderNo", failIds);
                        startActivity(intent);
                    }
                }).setNegativeButton("拒绝续单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refuses the renewal of the row at currentCarIndex, the one whose prolong
                        // button started this check.
                        mPresenter.refuseRenew(orderListBeans.get(currentCarIndex).getOrderNo());
                        dialog.dismiss();
                        if (countDownTimer_renew != null) {
                            countDownTimer_renew.cancel();
                        }
                    }
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
    }

    @Override
    public void accRenewSuccess() {
        ToastUtils.showLong("接受续单成功");
        // Reloading from page 0 lets initOrderListSuccess scroll back to the renewed order saved
        // in currentRenewOrder.
        pageIndex = 0;
        refreshOrderList();
    }

    @Override
    public void refuseRenewSuccess() {
        ToastUtils.showLong("已拒绝续单");
        // Same reload as for accepting, so the refused order is shown again in its updated state.
        pageIndex = 0;
        refreshOrderList();
    }

    @Override
    public void getOrderReletPriceSuc(VehicleOrderRenewalPrice vehicleOrderRenewalPrice) {
        LogUtils.i("vehicleOrderRenewalPrice:" + vehicleOrderRenewalPrice);
        if (mOrderListBean == null) {
            return;
        }
        // Without price data, or with status "1", the instalment renewal starts with time
        // selection from the order's end time; any other status opens RenewalActivity with the
        // returned period, which cannot be changed.
        if (vehicleOrderRenewalPrice == null) {
            // 未找到续租数据
            Intent intent = new Intent(this, RenewalTimeSelectActivity.class);
            intent.putExtra("startTime", mOrderListBean.getOrderZkydycEndTime());
            intent.putExtra("order_no", mOrderListBean.getOrderNo());
            startActivity(intent);
        } else {
            if ("1".equals(vehicleOrderRenewalPrice.getStatus())) {
                // 1无续租数据 2有续租数据
                // 去分期续租 时间选择
                Intent intent = new Intent(this, RenewalTimeSelectActivity.class);
                intent.putExtra("startTime", mOrderListBean.getOrderZkydycEndTime());
                intent.putExtra("order_no", mOrderListBean.getOrderNo());
                startActivity(intent);
            } else {
                // 有续租数据
                Intent intent = new Intent(this, RenewalActivity.class);
                intent.putExtra("startTime", vehicleOrderRenewalPrice.getBeginTime());
                intent.putExtra("endTime", vehicleOrderRenewalPrice.getEndTime());
                intent.putExtra("order_no", vehicleOrderRenewalPrice.getOrderNo());
                intent.putExtra("order_id", vehicleOrderRenewalPrice.getId());
                intent.putExtra("renewal_time_modifiable", false);
                startActivity(intent);
            }
        }
    }
}
