/*
 * Shows one rental order's details and lets staff cancel it. onCreate reads orderNo from the
 * Intent, asks ODetailPresenter for the order and wires the click handlers. The presenter answers
 * through showData, which fills the vehicle, time, customer, driver, pickup/return, deposit and
 * channel views and keeps the order in orderData. Cancelling takes two steps: the cancel button
 * asks queryAmount for a suggested penalty, then queryAmountSuccess opens a dialog whose rows set
 * cancelCause, and confirming calls cancelOrder. When the cancel succeeds, the row is hidden and
 * the order is reloaded. The title bar's right text opens the fee-details web page.
 */
package com.zenmeno.carmanager.module.order;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.map.RoutePoiActivity;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.module.order.renewal.RenewalRecordsActivity;
import com.zenmeno.carmanager.module.webview.WebUtil;

import java.math.BigDecimal;

public class ODetailActiviy extends BaseActivity<ODetailPresenter> implements ODetailContract.View {

    /**
     * Visibility is recomputed by every showData call and is also hidden by cancelOrderSuccess.
     */
    @BindView(R.id.linearLayout3)
    RelativeLayout rlBn;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_orderState)
    TextView tvOrderState;
    @BindView(R.id.tv_orderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_mode)
    TextView tvModel;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_info3)
    TextView tvInfo3;
    @BindView(R.id.tv_info4)
    TextView tvInfo4;
    @BindView(R.id.tv_info5)
    TextView tvInfo5;
    @BindView(R.id.tv_usingLength)
    TextView tvUsingLength;
    @BindView(R.id.tv_usingStart)
    TextView tvUsingStart;
    @BindView(R.id.tv_usingEnd)
    TextView tvUsingEnd;
    @BindView(R.id.tv_useLength)
    TextView tvUseLength;
    @BindView(R.id.tv_useStart)
    TextView tvUseStart;
    @BindView(R.id.tv_useEnd)
    TextView tvUseEnd;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.tv_driverName)
    TextView tvDriverName;
    @BindView(R.id.tv_driverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tv_driverIdCard)
    TextView tvDriverIdCard;
    @BindView(R.id.tv_pickup_address)
    TextView tvPickupAddress;
    @BindView(R.id.tv_cardeposeacount)
    TextView tvCardeposeacount;
    @BindView(R.id.tv_cardeposepaystate)
    TextView tvCardeposepaystate;
    @BindView(R.id.tv_drawbackstate)
    TextView tvDrawbackstate;
    @BindView(R.id.tv_validdeposeacount)
    TextView tvValiddeposeacount;
    @BindView(R.id.tv_validdeposepaystate)
    TextView tvValiddeposepaystate;
    @BindView(R.id.tv_validdrawbackstate)
    TextView tvValiddrawbackstate;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_orderid_copy)
    TextView tvOrderidCopy;
    @BindView(R.id.ll_pickup_distance)
    LinearLayout ll_pickup_distance;
    @BindView(R.id.tv_pickup_address)
    TextView tvAddress;//门店/地址
    @BindView(R.id.tv_usingTimeTitle)
    TextView tvUsingTimeTitle;
    @BindView(R.id.v_usingStart)
    View vUsingStart;
    @BindView(R.id.v_usingEnd)
    View vUsingEnd;
    @BindView(R.id.v_usingStartShow)
    View vUsing2;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.textView26)
    TextView textView26;
    @BindView(R.id.textView36)
    TextView textView36;
    @BindView(R.id.textView37)
    TextView textView37;
    @BindView(R.id.textView38)
    TextView textView38;

    @BindView(R.id.ll_return_distance)
    LinearLayout ll_return_distance;
    @BindView(R.id.tv_return_distance)
    TextView tv_return_distance;//还车服务
    @BindView(R.id.tv_pickup_distance)//送车到客户指定地点
            TextView tv_pickup_distance;//取车服务
    @BindView(R.id.rl_orderRenewalRecords)//续租记录
            ConstraintLayout rlOrderRenewalRecords;
    @BindView(R.id.tv_channel)
    TextView tv_channel;//订单渠道
    /**
     * Replaced by a new dialog on every showCancelDialog call; the dialog's no/confirm handlers
     * dismiss whichever instance this field holds at click time.
     */
    AlertDialog cancelDialog;

    /**
     * Suggested penalty as text, stored by queryAmountSuccess and read both when the dialog is
     * built and by its r1 handler.
     */
    String cancelValidAmount;
    /**
     * Cause code sent to cancelOrder. It starts at "61", is changed only by the dialog's r1/r2/r3
     * rows to "61", "62" or "65", and is not reset when the dialog opens again.
     */
    String cancelCause = "61";
    /**
     * Read once from the "orderNo" extra and reused for loading, reloading after a cancel,
     * cancelling, renewal records and the fee-details page.
     */
    String orderNo;

    /**
     * Set only by showData; the cancel button handler reads the user id and status from it.
     */
    OrderBean.OrderListBean orderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odetail);
        // Binding must follow setContentView so that the @BindView fields exist before initView
        // attaches listeners to them.
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("orderNo");
        // Loading is asynchronous: the order arrives later through showData, or an error arrives
        // through onFailure.
        mPresenter.getData(orderNo);
        initView();
    }

    @Override
    protected ODetailPresenter newPresenter() {
        return new ODetailPresenter(this);
    }

    private void initView() {
        mTitleBar.setTitle("订单详情");
        mTitleBar.setTextRight("费用明细");
        findViewById(R.id.tv_orderid_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied when the order-number view or its text is null. Otherwise the
                // displayed text, which showData fills from getOrderNo, goes to the clipboard.
                if (tvOrderid == null || tvOrderid.getText() == null) return;

                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("orderNo", tvOrderid.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
            }
        });
        findViewById(R.id.bn_cancelorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user id, order number and status; the cancel dialog opens only when
                // queryAmountSuccess comes back.
                mPresenter.queryAmount(orderData.getUserId(), orderNo, orderData.getStatus());
            }
        });
        rlOrderRenewalRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ODetailActiviy.this, RenewalRecordsActivity.class);
                // Passed under the key "order_no", which differs from the "orderNo" extra this
                // activity itself reads.
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        // Only the message is shown to the user; tag and code are not used.
        toast(msg);
    }

    /**
     * Passes only the destination latitude and longitude, as strings under endLat/endLng; this
     * method supplies no starting point.
     */
    private void toRoutePoiActivity(String pickupLatitude, String pickupLongitude) {
        Bundle bundle = new Bundle();
        bundle.putString("endLat", pickupLatitude);//终点纬度
        bundle.putString("endLng", pickupLongitude);//终点经度
        Intent intent = new Intent(this, RoutePoiActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showData(OrderBean.OrderListBean data) {
        // A null order returns early, leaving every view and orderData as they were.
        if (data == null) return;
        orderData = data;
        Glide.with(this).load(data.getVehPic()).into(imgCar);
        setText(tvOrderState, data.getStatusStr());
        // The total is converted to BigDecimal and formatted by CommonUtils.bdFormat, then shown
        // after the ¥ prefix.
        setText(tvOrderAmount, "订单总金额：¥" + CommonUtils.bdFormat(new BigDecimal(data.getOrderCostTotal())));
        setText(tvNumber, data.getVehNo());
        // Brand and model are joined with no separator; a null part shows up as the text "null".
        setText(tvModel, data.getVehicleBrand() + data.getVehicleModel());
        setText(tvInfo1, data.getVehicleGearboxModelStr());
        setText(tvInfo2, data.getVehicleSeatNumStr());
        setText(tvInfo3, data.getCarDisplacement());
        setText(tvInfo4, data.getCarProducingYear());
        setText(tvInfo5, data.getVehicleGasolineModelStr());
        // The booked period from the OrderZkydyc begin/end times always fills the use length,
        // start and end. The actual-use block below depends on the OrderZkyc times instead.
        setText(tvUseLength, TimeUtils.getTimeDistance(data.getOrderZkydycBeginTime(), data.getOrderZkydycEndTime()));
        setText(tvUseStart, TimeUtils.getDateHm(data.getOrderZkydycBeginTime()));
        setText(tvUseEnd, TimeUtils.getDateHm(data.getOrderZkydycEndTime()));

        // When both OrderZkyc times are non-empty, the whole actual-use block is shown, with
        // orderZkycTimeDesc as the length. When only the begin time is present, the title becomes
        // 实际取车 and the length view shows that begin time. In any other case, including an empty
        // begin time, these views keep their layout visibility.
        if (data.getOrderZkycBeginTime() != null && !data.getOrderZkycBeginTime().isEmpty() && data.getOrderZkycEndTime() != null && !data.getOrderZkycEndTime().isEmpty()) {
            tvUsingTimeTitle.setVisibility(View.VISIBLE);
            tvUsingLength.setVisibility(View.VISIBLE);
            vUsingStart.setVisibility(View.VISIBLE);
            tvUsingStart.setVisibility(View.VISIBLE);
            vUsing2.setVisibility(View.VISIBLE);
            vUsingEnd.setVisibility(View.VISIBLE);
            tvUsingEnd.setVisibility(View.VISIBLE);
            setText(tvUsingLength, data.orderZkycTimeDesc);
            setText(tvUsingStart, TimeUtils.getDateHm(data.getOrderZkycBeginTime()));
            setText(tvUsingEnd, TimeUtils.getDateHm(data.getOrderZkycEndTime()));
        } else if (data.getOrderZkycBeginTime() != null && !data.getOrderZkycBeginTime().isEmpty() && (data.getOrderZkycEndTime() == null || data.getOrderZkycEndTime().isEmpty())) {
            tvUsingTimeTitle.setVisibility(View.VISIBLE);
            tvUsingTimeTitle.setText("实际取车");
            tvUsingLength.setVisibility(View.VISIBLE);
            setText(tvUsingLength, TimeUtils.getDateHm(data.getOrderZkycBeginTime()));
        }
        setText(tvUserName, data.getUserName());
        setText(tvUserPhone, data.getMobileAccount());
        setText(tvIdCard, StringUtil.IDEncryption(data.getUserIdentityNo()));

        setText(tvDriverName, data.getDriverName());
        setText(tvDriverPhone, data.getDriverPhone());
        setText(tvDriverIdCard, StringUtil.IDEncryption(data.getDriverIdCard()));

        // For pickupType "1" or "2" (delivery), tapping either the pickup row or the address opens
        // the route screen with the pickup coordinates. The "3" branch and the fallback branch
        // both show the shop name, so a null or unknown type also reads as self pickup.
        if ("1".equals(data.pickupType) || "2".equals(data.pickupType)) {
            tv_pickup_distance.setText("送车到客户指定地点");
            setText(tvAddress, data.getPickupAddress());
            ll_pickup_distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRoutePoiActivity(data.getPickupLatitude(), data.getPickupLongitude());
                }
            });

            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRoutePoiActivity(data.getPickupLatitude(), data.getPickupLongitude());
                }
            });
        } else if ("3".equals(data.pickupType)) {
            tv_pickup_distance.setText("客户到门店自取");
            setText(tvAddress, data.shopName);
        } else {
            // 其他取车方式按到店自取显示
            tv_pickup_distance.setText("客户到门店自取");
            setText(tvAddress, data.shopName);
        }

        // This mirrors the pickup logic for returnType: "1" or "2" shows the return address with
        // route taps to the return coordinates, and any other value shows the shop name.
        if ("1".equals(data.returnType) || "2".equals(data.returnType)) {
            tv_return_distance.setText("到客户指定地点收车");
            setText(tvPickupAddress, data.getReturnAddress());
            ll_return_distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRoutePoiActivity(data.getReturnLatitude(), data.getReturnLongitude());
                }
            });
            tvPickupAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRoutePoiActivity(data.getReturnLatitude(), data.getReturnLongitude());
                }
            });
        } else if ("3".equals(data.returnType)) {
            tv_return_distance.setText("客户到门店自还");
            setText(tvPickupAddress, data.shopName);
        } else {
            // 其他还车方式按到店自还显示
            tv_return_distance.setText("客户到门店自还");
            setText(tvPickupAddress, data.shopName);
        }

        // The vehicle deposit is turned into a BigDecimal before formatting, and the result is
        // shown after "¥ ".
        setText(tvCardeposeacount, "¥ " + CommonUtils.bdFormat(new BigDecimal(data.vehicleDeposit)));
        setText(tvCardeposepaystate, data.carDepositPay());
        // carDepositReturn() is called without a null check, so it must return a non-null string.
        // When it is empty, both the refund label textView26 and its value are hidden.
        if (data.carDepositReturn().isEmpty()) {
            textView26.setVisibility(View.GONE);
            tvDrawbackstate.setVisibility(View.GONE);
        } else {
            textView26.setVisibility(View.VISIBLE);
            tvDrawbackstate.setVisibility(View.VISIBLE);
            setText(tvDrawbackstate, data.carDepositReturn());
        }

        // The violation deposit follows the same pattern, with textView36 as the label for the
        // refund state.
        setText(tvValiddeposeacount, "¥ " + CommonUtils.bdFormat(new BigDecimal(data.violationDeposit)));
        setText(tvValiddeposepaystate, data.wzDepositPay());
        if (data.wzDepositReturn().isEmpty()) {
            textView36.setVisibility(View.GONE);
            tvValiddrawbackstate.setVisibility(View.GONE);
        } else {
            textView36.setVisibility(View.VISIBLE);
            tvValiddrawbackstate.setVisibility(View.VISIBLE);
            setText(tvValiddrawbackstate, data.wzDepositReturn());
        }

        // returnTime and vehReturnTime each control their own label/value pair, textView37/tv_time
        // and textView38/tv_time1. A null or empty value hides both views of that pair.
        if (data.returnTime != null && !data.returnTime.isEmpty()) {
            textView37.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            setText(tv_time, data.returnTime);
        } else {//退款时间
            textView37.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
        }
        if (data.vehReturnTime != null && !data.vehReturnTime.isEmpty()) {
            textView38.setVisibility(View.VISIBLE);
            tv_time1.setVisibility(View.VISIBLE);
            setText(tv_time1, data.vehReturnTime);
        } else {//退车时间
            textView38.setVisibility(View.GONE);
            tv_time1.setVisibility(View.GONE);
        }
        setText(tvOrderid, data.getOrderNo());
        setText(tvOrderTime, TimeUtils.getDateHm(data.getOrderBeginTime()));

        // Codes "1" to "20" map to a channel name. An unknown or null orderSource leaves sourceStr
        // empty, so the label ends right after the dash, e.g. "OTA订单—".
        String sourceStr = "";//渠道来源
        String orderSource = data.orderSource;
        if ("1".equals(orderSource)) {
            sourceStr = "安卓";
        } else if ("2".equals(orderSource)) {
            sourceStr = "ios";
        } else if ("3".equals(orderSource)) {
            sourceStr = "微信小程序";
        } else if ("4".equals(orderSource)) {
            sourceStr = "支付宝小程序";
        } else if ("5".equals(orderSource)) {
            sourceStr = "H5";
        } else if ("6".equals(orderSource)) {
            sourceStr = "租租车";
        } else if ("7".equals(orderSource)) {
            sourceStr = "头条安卓";
        } else if ("8".equals(orderSource)) {
            sourceStr = "头条ios";
        } else if ("9".equals(orderSource)) {
            sourceStr = "飞猪";
        } else if ("10".equals(orderSource)) {
            sourceStr = "万车品";
        } else if ("11".equals(orderSource)) {
            sourceStr = "golo汽修大师";
        } else if ("12".equals(orderSource)) {
            sourceStr = "代步车";
        } else if ("13".equals(orderSource)) {
            sourceStr = "后台OTA订单";
        } else if ("14".equals(orderSource)) {
            sourceStr = "车速递";
        } else if ("15".equals(orderSource)) {
            sourceStr = "凹凸租车";
        } else if ("16".equals(orderSource)) {
            sourceStr = "铁行租车";
        } else if ("17".equals(orderSource)) {
            sourceStr = "元征设备";
        } else if ("18".equals(orderSource)) {
            sourceStr = "车管家代客下单";
        } else if ("19".equals(orderSource)) {
            sourceStr = "车主app";
        } else if ("20".equals(orderSource)) {
            sourceStr = "悟空渠道";
        }
        String orderSourceType = data.orderSourceType;
        // Only orderSourceType "1" gets the 自有订单 prefix; any other value, including null, is
        // labelled OTA.
        if ("1".equals(orderSourceType)) {//1自有订单，其余为OTA订单
            setText(tv_channel, "自有订单—" + sourceStr);
        } else {
            setText(tv_channel, "OTA订单—" + sourceStr);
        }

        // The cancel row is shown only when getStatusInt() is 4 and orderSourceType is "1". Every
        // other combination hides it, so visibility left over from an earlier showData is
        // overwritten on each call.
        if (data.getStatusInt() == 4) {
            if ("1".equals(data.orderSourceType)) {
                rlBn.setVisibility(View.VISIBLE);
            } else {
                rlBn.setVisibility(View.GONE);
            }
        } else {
            rlBn.setVisibility(View.GONE);
        }
    }

    private BigDecimal bdFormat(BigDecimal bigDecimal) {
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    void setText(TextView textView, String text) {
        textView.setText(text);
    }

    @Override
    public void cancelOrderSuccess() {
        // Hides the cancel row at once, then reloads the order so that showData recomputes every
        // view from the new state.
        rlBn.setVisibility(View.GONE);
        mPresenter.getData(orderNo);
    }

    @Override
    public void queryAmountSuccess(WyjBean wyjBean) {
        // The amount is stored as text first because the dialog text and its r1 handler both read
        // cancelValidAmount.
        cancelValidAmount = wyjBean.getWyjTotal() + "";
        showCancelDialog();
    }

    void showCancelDialog() {
        // A fresh layout is inflated on every call, so each dialog's listeners capture their own
        // tvValidAmount.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cancelorder, null);
        TextView tvValidAmount = view.findViewById(R.id.textView10);
        // The dialog opens showing the queried amount, whatever cancelCause currently holds.
        tvValidAmount.setText("建议收取租客违约金：¥" + cancelValidAmount);
        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the most recently chosen cause and closes the dialog without waiting. The
                // result returns through cancelOrderSuccess or onFailure.
                mPresenter.cancelOrder(orderNo, cancelCause);
                cancelDialog.dismiss();
            }
        });

        // r1 restores the default cause "61" and the queried amount. r2 and r3 set their own codes
        // and show a suggested penalty of 0元.
        view.findViewById(R.id.r1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCause = "61";
                tvValidAmount.setText("建议收取租客违约金：¥" + cancelValidAmount);
            }
        });

        view.findViewById(R.id.r2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCause = "62";
                tvValidAmount.setText("建议收取租客违约金：0元");

            }
        });
        view.findViewById(R.id.r3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCause = "65";
                tvValidAmount.setText("建议收取租客违约金：0元");
            }
        });
        // Built with mContext from BaseActivity; the cancelDialog field is reassigned here before
        // show.
        cancelDialog = new AlertDialog.Builder(mContext).setView(view).create();
        cancelDialog.show();
    }

    @Override
    public void onRightTextClick() {
        // Keeps the base handling first, then opens the fee-details web page for orderNo through
        // WebUtil.
        super.onRightTextClick();
        WebUtil.H5WebChargeDetails(this, orderNo);
    }
}
