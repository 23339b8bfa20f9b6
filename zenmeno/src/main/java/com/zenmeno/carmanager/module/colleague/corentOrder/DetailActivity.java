/*
 * Shows the details of one co-rent order. It reloads the order from the presenter on every resume
 * and after each status update, then fills the views, a countdown label and the bottom buttons
 * from the result. Behaviour branches on GlobalTemp.CORENT_ROLE: role 1 sees the real cost, the
 * steward contact and pay, take and return actions, while role 2 sees the lease cost, the tenant
 * contact and confirm actions. The loaded status code is kept in a field so the button handlers
 * and the countdown's finish callback act on the last loaded state. A single CountDownTimer field
 * ticks the remaining auto-action time and is cancelled before every replacement and on destroy.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.map.RoutePoiActivity;
import com.zenmeno.carmanager.common.pay.RechargePayActivity;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.module.order.CarConfirmActivity;

import java.text.MessageFormat;

public class DetailActivity extends BaseActivity<CoRentOrdersPresenter> implements CoRentOrdersContract.View {
    @BindView(R.id.order_car_logo)
    ImageView orderCarLogo;
    @BindView(R.id.tv_car_brands)
    TextView tvCarBrands;
    @BindView(R.id.text_number)
    TextView tvCarNumber;
    @BindView(R.id.text_car_infos)
    TextView tvCarInfos;
    @BindView(R.id.rl_car_info)
    RelativeLayout rlCarInfo;
    @BindView(R.id.tv_lease_time)
    TextView tvLeaseTime;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    @BindView(R.id.tv_take_car_address_title)
    TextView tvTakeCarAddressTitle;
    @BindView(R.id.title_address)
    TextView addressTitle;
    @BindView(R.id.image_manager)
    ImageView imageManager;
    @BindView(R.id.text_manager_title)
    TextView titleManager;
    @BindView(R.id.text_manager_name)
    TextView managerName;
    @BindView(R.id.text_manager_phone)
    TextView managerPhone;
    @BindView(R.id.manager_call)
    ImageView managerCall;
    @BindView(R.id.rl_manager)
    RelativeLayout rlManager;
    @BindView(R.id.text_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_click_copy)
    TextView tvClickCopy;
    @BindView(R.id.text_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_price_show)
    TextView tvOrderPriceShow;
    @BindView(R.id.tv_order_fee_details)
    TextView tvOrderFeeDetails;
    @BindView(R.id.lly_car_address)
    RelativeLayout llyCarAddress;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_boom)
    LinearLayout llBoom;
    @BindView(R.id.order_scroll)
    ScrollView orderScroll;
    @BindView(R.id.tv_str_no)
    TextView tvStrNo;
    @BindView(R.id.ll_car_info_title)
    TextView llCarInfoTitle;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_selectTime)
    TextView tvSelectTime;
    /**
     * Null until the first detail arrives; the fee-details and address handlers return early while
     * it is null.
     */
    private OrderBean.OrderListBean orderData;
    /**
     * Status code of the last loaded order; it stays 0 until a detail arrives, and no case in
     * updateButton, dealBtnCancel or dealBtnConfirm matches 0.
     */
    private int status;
    /**
     * Read from the launching intent and used for every reload, the payment screen and the
     * countdown's cancel call.
     */
    private String orderNo;
    /**
     * At most one timer is live; every path that creates one first cancels and clears the old one.
     */
    private CountDownTimer timer;
    /**
     * Holds the steward's or the tenant's mobile depending on role, so the call icon dials the
     * number shown; it is null until a detail has loaded.
     */
    private String phoneNumber;
    /**
     * Milliseconds left at the last countdown tick, handed to the payment screen; it stays 0 if no
     * tick has run.
     */
    private long countDownTime;
    /**
     * Layout default colors of the plate text, restored after status 3 paints it red, because the
     * same view is reused across reloads.
     */
    private ColorStateList carNumberColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corentorder_detail);
        ButterKnife.bind(this);
        // orderNo must be read here, before onResume sends the first detail request.
        initData();
        initView();
    }

    private void initView() {
        mTitleBar.setTitle("同行订单详情");
        // Captured in onCreate, before any detail response can recolor the view, so these are the
        // layout's own colors.
        carNumberColors = tvCarNumber.getTextColors();
        // Role 1 labels the link as fee details and every other role as income details, matching
        // the extras sent in onViewClicked.
        if (GlobalTemp.CORENT_ROLE == 1)
            tvOrderFeeDetails.setText("费用明细");
        else
            tvOrderFeeDetails.setText("收益明细");

    }

    private void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so status changes made on the payment, car-confirm or other
        // screens show up on return.
        mPresenter.getOrderDetail(GlobalTemp.CORENT_ROLE + "", orderNo);
    }

    @Override
    protected CoRentOrdersPresenter newPresenter() {
        return new CoRentOrdersPresenter(this);
    }

    @Override
    public void onFailure(String serviceName, int errorCode, String message) {
        // Shows the service's message for any failed call; the service name and error code are not
        // used.
        ToastUtils.showShort(message);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.lly_car_address, R.id.manager_call, R.id.tv_click_copy, R.id.tv_order_fee_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_fee_details:
                if (orderData == null) break;
                Intent intent = new Intent(this, ChargeDetailActivity.class);
                // Role 1 sends the real cost as "cost"; every other role sends the same value as
                // "income" plus the income and return-car times.
                intent.putExtra("status", orderData.getStatusInt());
                if (GlobalTemp.CORENT_ROLE == 1) {
                    intent.putExtra("cost", orderData.getOrderRealCost());
                } else {
                    intent.putExtra("income", orderData.getOrderRealCost());
                    intent.putExtra("incomeTime", orderData.getIncomeTime());
                    intent.putExtra("returnCarTime", orderData.getOrderCzqrhcTime());
                }
                startActivity(intent);
                break;
            case R.id.tv_click_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", tvOrderNumber.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
                break;
            case R.id.manager_call:
                // phoneNumber is passed as it is, including null before a detail has loaded.
                SystemUtils.callPhone(this, phoneNumber);
                break;
            case R.id.lly_car_address:
                if (orderData == null) break;
                Bundle bundle = new Bundle();
                // The pickup coordinates go as strings under the route screen's destination keys.
                bundle.putString("endLat", orderData.getPickupLatitude());
                bundle.putString("endLng", orderData.getPickupLongitude());
                Intent intent1 = new Intent(this, RoutePoiActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.btn_cancel:
                dealBtnCancel();
                break;
            case R.id.btn_confirm:
                dealBtnConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateStatusSuccess() {
        // After a take, return or confirm succeeds, the order is fetched again so labels, timer
        // and buttons match the new status.
        mPresenter.getOrderDetail(GlobalTemp.CORENT_ROLE + "", orderNo);
    }

    @Override
    public void cancelOrderSuccess() {

    }

    @Override
    public void initOrderListSuccess(CoRentOrderData body) {

    }

    @Override
    public boolean isAlive() {
        // showLoading and hideLoading check this so no dialog is touched once the activity is
        // finishing.
        return !isFinishing();
    }

    @Override
    public void getOrderDetailSuccess(OrderBean.OrderListBean body) {
        orderData = body;
        this.status = body.getStatusInt();
        String orderAutoCountDown = body.getOrderAutoCountDown();
        // A reload must drop the old timer, or two timers would write the label and both could
        // fire their finish action.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The countdown label is shown only for status 2 or 3 when the server countdown is not the
        // string "0". For example, status 2 with "900" starts a 15-minute timer, while status 3
        // for role 1 shows fixed text instead of a timer.
        if ((status == 2 || status == 3) && !TextUtils.equals("0", orderAutoCountDown)) {
            tvCancelTime.setVisibility(View.VISIBLE);
            if (status == 3 && GlobalTemp.CORENT_ROLE == 1) {
                tvCancelTime.setText("预定后15分钟内确认");
            } else {
                cancleCountDownTime(orderAutoCountDown);
            }
        } else {
            tvCancelTime.setVisibility(View.GONE);
        }
        // Any status above 10 is labelled as cancelled, whatever text the server sends.
        if (status <= 10) {
            tvOrderStatus.setText(body.getStatusStr());
        } else {
            tvOrderStatus.setText("已取消");
        }
        // The two tests together cover every status of 10 or more, which is drawn black; lower
        // statuses are drawn in the primary blue.
        if (status == 10 || status >= 11) {
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        } else {
            tvOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.prim_blue));
        }
        tvOrderNumber.setText(body.getOrderNo());
        tvOrderTime.setText(body.getOrderBeginTime());
        // Role 1 shows the real cost and role 2 the lease cost; a null amount or any other role
        // leaves the price text unchanged.
        if (1 == GlobalTemp.CORENT_ROLE) {
            if (body.getOrderRealCost() != null)
                setCostFormat1("¥ " + StringUtil.subZeroAndDot(body.getOrderRealCost()), tvOrderPrice);
        } else if (2 == GlobalTemp.CORENT_ROLE) {
            if (body.getOrderCostLease() != null)
                setCostFormat1("¥ " + StringUtil.subZeroAndDot(body.getOrderCostLease()), tvOrderPrice);
        }

        // Glide loads the vehicle picture into the logo view asynchronously.
        Glide.with(this).load(body.getVehPic()).into(orderCarLogo);
        StringUtil.setBrandText(body.getVehicleBrand(), body.getVehicleModel(), tvCarBrands);
        // Status 3 has no confirmed vehicle yet, so a red placeholder replaces the plate; other
        // statuses restore the saved default colors.
        if (status == 3) {
            tvCarNumber.setText("待确认车辆");
            tvCarNumber.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        } else {
            tvCarNumber.setText(body.getVehNo());
            tvCarNumber.setTextColor(carNumberColors);
        }
        // Gearbox, seats, displacement and fuel are joined with " • " separators.
        tvCarInfos.setText(body.getVehicleGearboxModelStr() + " • " + body.getVehicleSeatNumStr()
                + " • " + body.getCarDisplacement() + " • " + body.getVehicleGasolineModelStr());
        // The lease period is written only when getOrderZkydTime is non-null, and it is formatted
        // from the begin and end times.
        if (body.getOrderZkydTime() != null) {
            tvLeaseTime.setText(TimeUtils.getDateTimeToString(body.getOrderZkydycBeginTime()) + "  至  "
                    + TimeUtils.getDateTimeToString(body.getOrderZkydycEndTime()));
        }
        // The server's length description is preferred; when it is empty, the length is computed
        // from the begin and end times.
        if (TextUtils.isEmpty(body.getOrderTimeLengthDesc())) {

            tvTimeTotal.setText(TimeUtils.getTimeDistance(body.getOrderZkydycBeginTime(), body.getOrderZkydycEndTime()));
        } else {
            tvTimeTotal.setText(body.getOrderTimeLengthDesc());
        }
        // Commas in the address become line breaks, so "A,B" shows as two lines.
        if (body.getPickupAddress() != null) {
            String msg = body.getPickupAddress();
            String data = msg;
            if (msg.contains(",")) {
                msg = msg.replace(",", "\n");
                data = msg;
            }
            tvTakeCarAddressTitle.setText(data);
        }
        // Role 1 contacts its steward and every other role contacts the tenant.
        if (GlobalTemp.CORENT_ROLE == 1) {
            titleManager.setText("专属车管家");
            managerName.setText(StringUtil.dealName(body.getStewardUserName()));
            managerPhone.setText(body.getStewardMobilePhone());
            phoneNumber = body.getStewardMobilePhone();
        } else {
            titleManager.setText("租客");
            managerName.setText(StringUtil.dealName(body.getTenantUserName()));
            managerPhone.setText(body.getTenantMobile());
            phoneNumber = body.getTenantMobile();
        }
        updateButton(status);
    }

    /**
     * Hides the bar and both buttons first, so a reload never keeps buttons from the previous
     * status. Status 2 gives role 1 pay and cancel, and role 2 cancel only. Status 3 gives role 2
     * confirm-vehicle and cancel, and role 1 cancel only. Status 5 gives role 1 take and cancel,
     * and role 2 cancel. Status 6 gives role 1 return, and status 7 gives role 2 confirm-receipt.
     * Any other status shows nothing.
     */
    void updateButton(int status) {
        llBoom.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
        switch (status) {
            case 2:
                if (GlobalTemp.CORENT_ROLE == 1) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("支付");
                    btnCancel.setVisibility(View.VISIBLE);
                } else if (GlobalTemp.CORENT_ROLE == 2) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (GlobalTemp.CORENT_ROLE == 2) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("确认车辆");
                    btnCancel.setVisibility(View.VISIBLE);
                } else if (GlobalTemp.CORENT_ROLE == 1) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (GlobalTemp.CORENT_ROLE == 1) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("取车");
                    btnCancel.setVisibility(View.VISIBLE);
                } else if (GlobalTemp.CORENT_ROLE == 2) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (GlobalTemp.CORENT_ROLE == 1) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("还车");
                }
                break;
            case 7:
                if (GlobalTemp.CORENT_ROLE == 2) {
                    llBoom.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("确认收车");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void ownerReturnConfirmSuccess() {

    }

    @Override
    public void renterReturnSuccess() {

    }

    void dealBtnCancel() {
        // These are the statuses for which updateButton can show the cancel button.
        if (status == 2 || status == 3 || status == 5) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("提 示").setMessage("您确定要取消订单吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The role goes to the presenter as an int, whereas getOrderDetail
                            // receives it as a string.
                            mPresenter.cancelOrder(orderData.getOrderNo(), GlobalTemp.CORENT_ROLE);
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
            // The dialog's buttons exist only after show(), so the negative button is recolored
            // afterwards.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
        }
    }

    /**
     * Its cases and role checks match updateButton, so each visible confirm label triggers its own
     * action.
     */
    void dealBtnConfirm() {
        switch (status) {
            case 2:
                if (GlobalTemp.CORENT_ROLE == 1) {
                    Intent intent = new Intent(this, RechargePayActivity.class);
                    Bundle b = new Bundle();
                    // The payment screen gets the order number, the milliseconds left at the last
                    // tick, the real cost as the amount and a price type of "1".
                    b.putString("orderNo", orderNo);
                    b.putLong("CountDownTime", countDownTime);
                    b.putString("money", orderData.getOrderRealCost());
                    b.putString("payPriceType", "1");
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            case 3:
                if (GlobalTemp.CORENT_ROLE == 2) {
                    carConfirm(orderData);
                }
                break;
            case 5:
                if (GlobalTemp.CORENT_ROLE == 1) {
                    mPresenter.renterTake(orderData.getOrderNo());
                }
                break;
            case 6:
                if (GlobalTemp.CORENT_ROLE == 1) {
                    mPresenter.renterReturn(orderData.getOrderNo());
                }
                break;
            case 7:
                if (GlobalTemp.CORENT_ROLE == 2) {
                    mPresenter.ownerReturnConfirm(orderData.getOrderNo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the vehicle-confirm screen with flag 2 and request code 22, passing the order's
     * vehicle and lease window.
     */
    private void carConfirm(OrderBean.OrderListBean bean) {
        Intent intent = new Intent(this, CarConfirmActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("brand", bean.getVehicleBrand());
        intent.putExtra("model", bean.getVehicleModel());
        intent.putExtra("orderNo", bean.getOrderNo());
        intent.putExtra("vehId", bean.getVehId());
        intent.putExtra("orderBeginTime", bean.getOrderZkydycBeginTime());
        intent.putExtra("orderEndTime", bean.getOrderZkydycEndTime());
        startActivityForResult(intent, 22);
    }

    /**
     * Picks the suffix text by role and status, then restarts the timer from a count of seconds
     * given as a string.
     */
    private void cancleCountDownTime(String time) {
        String str = null;
        if (GlobalTemp.CORENT_ROLE == 1) {
            switch (status) {
                case 2:
                    str = "未付款则自动取消";
                    break;
                case 3:
                    str = "后车管家未确认车辆则自动确认";
                    break;
                case 7:
                    str = "后车管家未确认还车则自动确认";
                    break;
                default:
                    break;
            }
        } else {
            switch (status) {
                case 2:
                    str = "后租客未付款则自动取消订单";
                    break;
                case 3:
                    str = "后车管家未确认车辆则自动确认";
                    break;
                case 7:
                    str = "后未确认还车则自动确认";
                    break;
                default:
                    break;
            }
        }
        long timesUnit = 0;
        // A value that is not a whole number leaves timesUnit at 0.
        try {
            timesUnit = Long.valueOf(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The anonymous timer can capture only a final local, so the chosen suffix is copied here.
        final String finalStr = str;
        // Seconds become milliseconds, with one tick per second.
        timer = new CountDownTimer(timesUnit * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saved on each tick so the payment screen receives the current remaining time.
                countDownTime = millisUntilFinished;
                // x is the total seconds left and s the whole minutes. 3725000 ms gives x=3725 and
                // s=62, so the label reads 1时2分5秒; 125000 ms gives 2分5秒; 45000 ms gives 45秒.
                // Exactly 60 minutes still uses the minutes form.
                long x = millisUntilFinished / 1000;
                long s = x / 60;
                if (s > 0) {
                    if (s > 60) {
                        tvCancelTime.setText(MessageFormat.format("{0}时{1}分{2}秒" + finalStr, s / 60, s % 60, x % 60));
                    } else {
                        tvCancelTime.setText(MessageFormat.format("{0}分{1}秒" + finalStr, s, x % 60));
                    }
                } else {
                    tvCancelTime.setText(MessageFormat.format("{0}秒" + finalStr, x % 60));
                }
            }

            @Override
            public void onFinish() {
                // Reads the status field at finish time, which is the last loaded status because a
                // reload replaces the timer. For status 3 or 7, roles other than 1 post the
                // vehicle selection. Status 2 cancels as role 1 or, for any other role, as role 2.
                if (status == 3 || status == 7) {
                    if (GlobalTemp.CORENT_ROLE != 1) {
                        mPresenter.postSelectCarForCoRent(orderData.getVehId(), orderNo);
                    }
                } else if (status == 2) {
                    if (GlobalTemp.CORENT_ROLE == 1) {
                        mPresenter.cancelOrder(orderNo, 1);
                    } else {
                        mPresenter.cancelOrder(orderNo, 2);
                    }
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its tick and finish callbacks cannot run against a destroyed screen.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread, so the presenter may call this from any thread.
        if (isAlive()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog("");
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (isAlive()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Draws the first character, the currency sign, at 10dp and the rest at 15dp, so "¥ 128" shows
     * a small sign beside larger digits. Both callers prefix "¥ ", so the string has at least two
     * characters and both span ranges are valid.
     */
    private void setCostFormat1(String spanStr, TextView textView) {
        SpannableString spannableString = new SpannableString(spanStr);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(10, true);
        spannableString.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sizeSpan1 = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(sizeSpan1, 1, spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
}
