/*
 * Edits an existing car order's six fees, rental period and pickup address, and shows the payable
 * total. On create it asks the presenter for the booking detail of the intent's orderNo. The
 * success callback fills the fields, times, address and up to two coupons, attaches text watchers
 * and computes the total. Every fee edit then recomputes the total in refreshOrderFee. Times and
 * address are picked in RentTimeSelectActivity and BaiduMapActivity and come back through
 * onActivityResult. The submit button checks rent and base fee, then sends an UpdateOrderRequest
 * through the presenter, whose callbacks close the screen or show the error.
 */
package com.zenmeno.carmanager.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.map.BaiduMapActivity;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.data.bean.OrderBookingDetail;
import com.zenmeno.carmanager.module.colleague.selectDate.RentTimeSelectActivity;
import com.zenmeno.carmanager.network.dto.VehicleOrder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 修改调度车订单
 */
public class ModifyOrderActivity extends BaseActivity<ModifyOrderPresenter> implements ModifyOrderContract.View, View.OnFocusChangeListener {

    /**
     * 点击地址栏返回码
     */
    public static final int REQUESTCODE_SELECTCARADDRESS = 1001;
    /**
     * Request code for the rental-time picker; a result under this code replaces startTime and
     * endTime.
     */
    private final int TimeSelectCode = 100;
    EditText etRent;
    EditText etPlatformGuarantee;
    EditText etAllGuarantee;
    EditText etReadyFee;
    EditText etSendFee;
    EditText etNightFee;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvUseTime;
    TextView tvTakeCarAddress;
    TextView tvOrderRealCost;
    /**
     * Order id read from the launching intent; it is used both to load the detail and in the
     * update request.
     */
    private String orderNo;
    /**
     * Full time strings ending in seconds; ":00" is appended whenever a value comes from the clock
     * or the picker.
     */
    private String endTime, startTime;
    private String lon, lat;//经纬度
    private String activityScope;//地址
    /**
     * Time in ms of the last accepted picker click. The start value of 0 lets the first click
     * through.
     */
    private long currentTime = 0;
    /**
     * Coupons from the loaded detail. refreshOrderFee applies a discount only when the list holds
     * exactly one or two entries.
     */
    List<OrderBookingDetail.CouponInfo> couponInfoList;

    LinearLayout llCouponOne;
    TextView tvCouponOne;
    LinearLayout llCouponTwo;
    TextView tvCouponTwo;

    @Override
    protected ModifyOrderPresenter newPresenter() {
        return new ModifyOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order);
        // Must run after setContentView so the binding finds the layout's views and fills the
        // fields used below.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that value is passed on
        // unchanged.
        orderNo = getIntent().getStringExtra("orderNo");
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing focus triggers onFocusChange, so an empty fee field is set to "0" before the
        // screen leaves the foreground.
        clearFocus();
    }

    private void initView() {
        mTitleBar.setTitle("修改订单");
        // The activity is the focus listener for all six fee fields; onFocusChange relies on this
        // to cast the view.
        etRent.setOnFocusChangeListener(this);
        etPlatformGuarantee.setOnFocusChangeListener(this);
        etAllGuarantee.setOnFocusChangeListener(this);
        etReadyFee.setOnFocusChangeListener(this);
        etSendFee.setOnFocusChangeListener(this);
        etNightFee.setOnFocusChangeListener(this);
    }

    private void initData() {
        // The result comes back through getOrderBookingDetailSuc, or through onFailure on error.
        mPresenter.getOrderBookingDetail(orderNo);
    }

    @Override
    public void onFailure(String tag, int errorCode, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getOrderBookingDetailSuc(OrderBookingDetail orderBookingDetail) {
        if (orderBookingDetail != null) {
            OrderBookingDetail.PriceResultInfo priceResultInfo = orderBookingDetail.getPriceResultInfo();
            if (priceResultInfo != null) {
                // Each fee is shown with two decimals. Only send fee falls back to "0" when null;
                // any other null or non-numeric fee makes stringToDoubleEx throw.
                etRent.setText(stringToDoubleEx(priceResultInfo.getRent()));
                etPlatformGuarantee.setText(stringToDoubleEx(priceResultInfo.getPlatformGuarantee()));
                etAllGuarantee.setText(stringToDoubleEx(priceResultInfo.getAllGuarantee()));
                etReadyFee.setText(stringToDoubleEx(priceResultInfo.getReadyFee()));
                if (priceResultInfo.getSendFee() != null) {
                    etSendFee.setText(stringToDoubleEx(priceResultInfo.getSendFee()));
                } else {
                    etSendFee.setText(stringToDoubleEx("0"));
                }
                etNightFee.setText(stringToDoubleEx(priceResultInfo.getNightFee()));
            }
            // Watchers are attached only after the fields are filled, so the setText calls above
            // do not each recompute. The total is computed once at the end.
            textWatcher();
            OrderBookingDetail.OrderInfo orderInfo = orderBookingDetail.getOrderInfo();
            if (orderInfo != null) {
                // A missing begin time defaults to now, and a missing end time to two days later,
                // both with ":00" seconds added.
                if (!TextUtils.isEmpty(orderInfo.getOrderZkydycBeginTime())) {
                    startTime = orderInfo.getOrderZkydycBeginTime();
                } else {
                    startTime = TimeUtils.getCurrentTimeSnap() + ":00";
                }
                if (!TextUtils.isEmpty(orderInfo.getOrderZkydycEndTime())) {
                    endTime = orderInfo.getOrderZkydycEndTime();
                } else {
                    endTime = TimeUtils.getTwoDaysAfterTimeSnap() + ":00";
                }
                finallyDate();
                // The duration label is derived from the two full time strings.
                String timeDay = DateUtils.getTimeDistance(startTime, endTime);
                tvUseTime.setText(timeDay);
                lon = orderInfo.getPickupLongitude();
                lat = orderInfo.getPickupLatitude();
                activityScope = orderInfo.getActivityScope();
                tvTakeCarAddress.setText(orderInfo.getPickupAddress());
            }
            couponInfoList = orderBookingDetail.getCouponList();
            if (couponInfoList != null && couponInfoList.size() != 0) {
                llCouponOne.setVisibility(View.VISIBLE);
                // Type "1" shows the profit amount as a money reduction. Any other type treats it
                // as a rate and shows it times ten with 折, e.g. "0.85" gives 8.50折.
                if (couponInfoList.get(0).getCouponDiscountType().equals("1")) {
                    tvCouponOne.setText("-" + stringToDoubleEx(couponInfoList.get(0).getCouponProfitAmount()));
                } else {
                    BigDecimal bigDecimal = new BigDecimal(couponInfoList.get(0).getCouponProfitAmount());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(10));
                    tvCouponOne.setText(bigDecimal.toPlainString() + "折");
                }
                // The second coupon is shown only when there are exactly two. It displays its
                // coupon amount, not its profit amount.
                if (couponInfoList.size() == 2) {
                    llCouponTwo.setVisibility(View.VISIBLE);
                    tvCouponTwo.setText("-" + stringToDoubleEx(couponInfoList.get(1).getCouponAmount()));
                }
            }
            refreshOrderFee();
        }
    }

    /**
     * 清除焦点
     */
    private void clearFocus() {
        etRent.clearFocus();
        etPlatformGuarantee.clearFocus();
        etAllGuarantee.clearFocus();
        etReadyFee.clearFocus();
        etSendFee.clearFocus();
        etNightFee.clearFocus();
    }

    /**
     * 格式化日期
     */
    private void finallyDate() {
        // Dashes become slashes and the first five characters are dropped, e.g. "YYYY-MM-DD
        // hh:mm:ss" shows as "MM/DD hh:mm:ss". A string shorter than five characters throws.
        tvStartTime.setText(startTime.replace("-", "/").substring(5));
        tvEndTime.setText(endTime.replace("-", "/").substring(5));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectTime:
            case R.id.rlSelectTime:
                // A click within three seconds of the last accepted one is ignored. The time and
                // address pickers share currentTime, so a click on either one blocks both.
                if (System.currentTimeMillis() - currentTime >= 3 * 1000) {
                    currentTime = System.currentTimeMillis();
                } else {
                    return;
                }
                clearFocus();
                // The current times are passed so the picker starts from them; its result returns
                // under TimeSelectCode.
                Intent intent = new Intent(ModifyOrderActivity.this, RentTimeSelectActivity.class);
                intent.putExtra("startTime", this.startTime);
                intent.putExtra("endTime", this.endTime);
                startActivityForResult(intent, TimeSelectCode);
                break;
            case R.id.tv_take_car_address_title:
                if (System.currentTimeMillis() - currentTime >= 3 * 1000) {
                    currentTime = System.currentTimeMillis();
                } else {
                    return;
                }
                clearFocus();
                Intent address = new Intent(ModifyOrderActivity.this, BaiduMapActivity.class);
                Bundle bundle = new Bundle();
                // An empty coordinate is sent as 0; a non-numeric one makes Double.valueOf throw.
                bundle.putDouble("lon", TextUtils.isEmpty(lon) ? 0 : Double.valueOf(lon));//经度
                bundle.putDouble("lat", TextUtils.isEmpty(lat) ? 0 : Double.valueOf(lat));//纬度
                if (tvTakeCarAddress != null && tvTakeCarAddress.getText() != null) {
                    bundle.putString("address", tvTakeCarAddress.getText().toString());
                }
                // The city is added only when known, either from the loaded order or from the last
                // map result.
                if (!TextUtils.isEmpty(activityScope)) {
                    bundle.putString("city", activityScope);
                }
                address.putExtras(bundle);
                startActivityForResult(address, REQUESTCODE_SELECTCARADDRESS);
                break;
            case R.id.btnModifyOrder:
                clearFocus();
                // The clearFocus call above has already turned an empty or "." focused field into
                // "0", so parsing sees a number. Rent and base fee must each be at least 1.
                if (Double.parseDouble(etRent.getText().toString()) < 1) {
                    toast("租金要大于0元哦～");
                    return;
                }
                if (Double.parseDouble(etPlatformGuarantee.getText().toString()) < 1) {
                    toast("基础服务费要大于0元哦～");
                    return;
                }
                // Sends the texts as shown, including the computed total, along with the current
                // times, the address label and the coordinates.
                VehicleOrder.UpdateOrderRequest updateOrderRequest = new VehicleOrder.UpdateOrderRequest(orderNo, etRent.getText().toString(), etPlatformGuarantee.getText().toString(),
                        etAllGuarantee.getText().toString(), etReadyFee.getText().toString(), etSendFee.getText().toString(), etNightFee.getText().toString(),
                        tvOrderRealCost.getText().toString(), startTime, endTime, tvTakeCarAddress.getText().toString(),
                        lon, lat);
                // The outcome arrives through updateOrderSuc or updateOrderError.
                mPresenter.updateOrder(updateOrderRequest);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TimeSelectCode:
                // resultCode is not checked; only missing data leaves the times unchanged.
                if (data == null) return;
                // Picker values carry no seconds, so ":00" is appended to match the format of the
                // loaded times.
                startTime = data.getStringExtra("startTime") + ":00";
                endTime = data.getStringExtra("endTime") + ":00";
                finallyDate();
                String timeDay = DateUtils.getTimeDistance(startTime, endTime);
                tvUseTime.setText(timeDay);
                break;
            case REQUESTCODE_SELECTCARADDRESS://选择地址
                if (data != null) {
                    Bundle addressBundle = data.getExtras();
                    String pickupAddress = addressBundle.getString("address");
                    Log.d("ModifyOrderActivity", "pickupAddress " + pickupAddress);
                    // Coordinates come back as string extras and are kept as strings for the next
                    // map launch and for the update request.
                    lon = data.getStringExtra("lon");//经度
                    lat = data.getStringExtra("lat");//纬度
                    // The returned address is read as comma-separated, and only the part at index
                    // 1 is displayed. The returned city becomes activityScope, which is later
                    // passed to the map as "city".
                    tvTakeCarAddress.setText(pickupAddress.split(",")[1]);
                    activityScope = data.getStringExtra("cityName");
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When a field loses focus empty or holding a lone ".", it is set to "0". The watcher then
        // recomputes the total.
        if (!hasFocus) {
            // The cast holds because only the six EditTexts register this listener in initView.
            EditText et = (EditText) v;
            //判断如果EditText没有输入任何内容，则赋值为0
            if (TextUtils.isEmpty(et.getText()) || TextUtils.equals(".", et.getText())) {
                et.setText("0");
            }
        }
    }

    private void textWatcher() {
        etRent.addTextChangedListener(new ETTextWatcher(etRent));
        etPlatformGuarantee.addTextChangedListener(new ETTextWatcher(etPlatformGuarantee));
        etAllGuarantee.addTextChangedListener(new ETTextWatcher(etAllGuarantee));
        etReadyFee.addTextChangedListener(new ETTextWatcher(etReadyFee));
        etSendFee.addTextChangedListener(new ETTextWatcher(etSendFee));
        etNightFee.addTextChangedListener(new ETTextWatcher(etNightFee));
    }

    /**
     * Recomputes the order total after each edit of the fee field it was attached to.
     */
    protected class ETTextWatcher implements TextWatcher {

        private EditText editText;

        public ETTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 编辑框的内容发生改变之前的回调方法
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 编辑框的内容正在发生改变时的回调方法
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 金额改变后重新计算订单费用
            try {
                refreshOrderFee();
            } catch (NumberFormatException e) {
                // A partial amount such as a lone "." is left until it parses.
            }
        }
    }

    /**
     * Parses the text and formats it with two decimals, e.g. "12.5" becomes "12.50" and "3"
     * becomes "3.00". Null or non-numeric input throws.
     */
    private String stringToDoubleEx(String numString) {
        double money = Double.parseDouble(numString);
        DecimalFormat format = new DecimalFormat("0.00");
        String moneyStr = format.format(money);
        return moneyStr;
    }

    /**
     * The total is the sum of the six fees plus coupon, which is zero or negative; empty fields
     * count as 0. If rent plus coupon is 0 or less, rent and coupon are both left out. Example:
     * rent 100, other fees 50, type-"1" coupon 30 gives 100+50-30 = 120. With a coupon of 120,
     * 100-120 ≤ 0, so the total is 50.
     */
    private void refreshOrderFee() {

        String zujin = etRent.getText().toString();
        String jichufuwufei = etPlatformGuarantee.getText().toString();
        String quanmianbaozhang = etAllGuarantee.getText().toString();
        String daimingfei = etReadyFee.getText().toString();
        String songqufei = etSendFee.getText().toString();
        String yejianfei = etNightFee.getText().toString();
        // With no coupons or more than two, coupon stays 0 and the plain fee sum is shown.
        double coupon = 0.00;
        if (couponInfoList != null) {
            if (couponInfoList.size() == 1) {
                if (couponInfoList.get(0).getCouponDiscountType().equals("1")) {
                    coupon = 0.00 - Double.valueOf(couponInfoList.get(0).getCouponProfitAmount());
                } else {
                    // Rent times the rate is the discounted rent. Rent 100 at rate 0.8 gives
                    // 80, so the coupon is -20.
                    double discountRate = Double.valueOf(couponInfoList.get(0).getCouponProfitAmount());
                    double zujinAmount = Double.valueOf(zujin.isEmpty() ? "0" : zujin);
                    double discountAMount = zujinAmount * discountRate;
                    coupon = 0.00 - (zujinAmount - discountAMount);
                }
            } else if (couponInfoList.size() == 2) {
                // With two coupons, both profit amounts are subtracted whatever their discount
                // types.
                coupon = 0.00 - Double.valueOf(couponInfoList.get(0).getCouponProfitAmount()) - Double.valueOf(couponInfoList.get(1).getCouponProfitAmount());
            }
        }
        double realZujin = Double.parseDouble(zujin.isEmpty() ? "0" : zujin);
        double realJichufuwufei = Double.parseDouble(jichufuwufei.isEmpty() ? "0" : jichufuwufei);
        double realQuanmianbaozhang = Double.parseDouble(quanmianbaozhang.isEmpty() ? "0" : quanmianbaozhang);
        double realDaimingfei = Double.parseDouble(daimingfei.isEmpty() ? "0" : daimingfei);
        double realSongqufei = Double.parseDouble(songqufei.isEmpty() ? "0" : songqufei);
        double realYejianfei = Double.parseDouble(yejianfei.isEmpty() ? "0" : yejianfei);
        if (realZujin + coupon <= 0) {
            tvOrderRealCost.setText(stringToDoubleEx(String.valueOf(realJichufuwufei + realQuanmianbaozhang + realDaimingfei + realSongqufei + realYejianfei)));
        } else {
            tvOrderRealCost.setText(stringToDoubleEx(String.valueOf(realZujin + realJichufuwufei + realQuanmianbaozhang + realDaimingfei + realSongqufei + realYejianfei + coupon)));
        }
    }

    @Override
    public void updateOrderSuc() {
        toast("修改成功");
        // Reports RESULT_OK to the launching screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateOrderError(String msg) {
        // The screen stays open, so the fields keep their values for another attempt.
        toast(msg);
    }
}
