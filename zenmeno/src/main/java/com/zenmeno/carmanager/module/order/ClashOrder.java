/*
 * Loads one order by the number passed in the launching intent and shows its vehicle, renter,
 * rental period and profit details, with a button to change the order's vehicle. onCreate calls
 * initData, which resolves colors, reads "orderNo" and starts initOrder. The request's success
 * callback stores the first returned order in item and only then calls initView, so every view
 * update and the change button's click handler read item after it is set. The order's source type
 * and status decide which profit rows, label colors and button or tip are visible.
 */
package com.zenmeno.carmanager.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.OrderApi;
import com.zenmeno.carmanager.network.dto.OrderListDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformerV1;

public class ClashOrder extends BaseActivity {
    /**
     * Read from the intent in initData and sent as the filter of the order request.
     */
    String orderNo;
    /**
     * Set only in initOrder's success callback; initView and the change button's click handler
     * both read it.
     */
    OrderBean.OrderListBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clashorder);
        mTitleBar.setTitle("为续单冲突订单更换车辆");
        initData();
    }

    /**
     * Recolors with blue and enlarges 1.3 times the text from start to its end, e.g. start 5 on a
     * 9-character string styles characters 5 to 8. The full-width yen sign is swapped for "¥" one
     * character for one, so start still points at the same place. start must not exceed the text
     * length or setSpan throws, and empty text returns leaving the TextView unchanged.
     */
    private void setColor(int start, String text, int tv) {
        if (TextUtils.isEmpty(text)) return;
        if (text.contains("￥")) {
            text = text.replace("￥", "¥");
        }
        Spannable sp = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(blue);
        sp.setSpan(colorSpan, start, sp.length(), 
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        sp.setSpan(sizeSpan, start, sp.length(), 
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) getView(tv)).setText(sp);
    }

    void setText(int id, String str) {
        ((TextView) findViewById(id)).setText(str);
    }

    View getView(int v) {
        return findViewById(v);
    }

    /**
     * Resolved from color resources in initData; setColor reads blue, so it must be set before the
     * first setColor call.
     */
    int blue, bg_red, tv_red;

    void initData() {
        // Colors are resolved before the request starts, so blue is ready when the response
        // reaches setColor.
        blue = ContextCompat.getColor(this, R.color.colorAccent);
        bg_red = ContextCompat.getColor(this, R.color.bg_red);
        tv_red = ContextCompat.getColor(this, R.color.red);
        
        orderNo = getIntent().getStringExtra("orderNo");
        initOrder(orderNo);

    }

    /**
     * Fills every view from item, so it must run only after item is set, as the success callback
     * in initOrder does.
     */
    void initView() {
        getView(R.id.bn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClashOrder.this, CarConfirmActivity.class);
                // The extras pass vehicle, shop and order identity plus the order's raw begin and
                // end times, unformatted, unlike the values shown through DateUtils.dealSeconds.
                intent.putExtra("flag", 1);
                intent.putExtra("brand", item.getVehicleBrand());
                intent.putExtra("model", item.getVehicleModel());
                intent.putExtra("year", item.getCarProducingYear());
                intent.putExtra("displacement", item.getCarDisplacement());
                intent.putExtra("gearbox", item.getVehicleGearboxModelStr());
                intent.putExtra("shopName", item.getShopName());
                intent.putExtra("vehNo", item.getVehNo());
                intent.putExtra("orderNo", item.getOrderNo());
                intent.putExtra("vehId", item.getVehId());
                intent.putExtra("orderBeginTime", item.getOrderZkydycBeginTime());
                intent.putExtra("orderEndTime", item.getOrderZkydycEndTime());
                
                startActivity(intent);
            }
        });
        
        ((TextView) getView(R.id.tv_order_number)).setText(item.getOrderNo());
        setText(R.id.tv_order_status, item.getStatusStr());
        Glide.with(this)
                .asDrawable()
                .load(item.getVehPic())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_car))
                .into(((ImageView) getView(R.id.image_car)));


        setText(R.id.tv_car_number, item.getVehNo());
        setText(R.id.tv_car_brand, item.getVehicleBrand() + " " + item.getVehicleModel());

        // The mobile number goes through StringUtil.phoneNumberEncryptionDisplay before display,
        // next to the user name.
        setText(R.id.tv_renterinfo, item.getUserName() + "  " + StringUtil.phoneNumberEncryptionDisplay(item.getMobileAccount()));
        setText(R.id.tv_renteradd, item.getPickupAddress());

        setText(R.id.tv_start_time, DateUtils.dealSeconds(item.getOrderZkydycBeginTime()));
        setText(R.id.tv_end_time, DateUtils.dealSeconds(item.getOrderZkydycEndTime()));
        setText(R.id.tv_time_length, item.getOrderTimeLengthDesc());
        setText(R.id.tv_profit, "¥" + item.getDividedAmount());

        
        // The source type picks the profit rows: "2" and "3" show expectedProfit in rl_profit2 and
        // hide rl_profit; "1" shows ownerProfit in rl_profit2 and stewardProfit in rl_profit. Any
        // other non-empty value matches no case and leaves labels and rows as the layout set them.
        // An empty type gets a blank label and the same rows as "2" and "3".
        if(!TextUtils.isEmpty(item.orderSourceType)){
            switch (item.orderSourceType){
                case "2":
                case "3":
                    // Both cases share one branch and differ only in the label text.
                    if(item.orderSourceType.equals("2"))
                        ((TextView) getView(R.id.tv_typeicon)).setText("OTA");
                    else ((TextView) getView(R.id.tv_typeicon)).setText("代步车");
                    getView(R.id.tv_typeicon).setBackgroundResource(R.drawable.bg_green_2);
                    if(TextUtils.isEmpty(item.expectedProfit)){
                        getView(R.id.rl_profit2).setVisibility(View.GONE);
                    }else {
                        getView(R.id.rl_profit2).setVisibility(View.VISIBLE);
                        // The first five characters keep the default style, e.g. a 10-character
                        // expectedProfit has characters 5 to 9 highlighted.
                        setColor(5, item.expectedProfit, R.id.tv_profit2);
                        ((TextView) getView(R.id.tv_payment_time2)).setText(item.profitStatus);
                    }
                    getView(R.id.rl_profit).setVisibility(View.GONE);
                    break;
                case "1":
                    ((TextView) getView(R.id.tv_typeicon)).setText("自有");
                    getView(R.id.tv_typeicon).setBackgroundResource(R.drawable.bg_red_2);
                    if(TextUtils.isEmpty(item.ownerProfit)){
                        getView(R.id.rl_profit2).setVisibility(View.GONE);
                    }else {
                        getView(R.id.rl_profit2).setVisibility(View.VISIBLE);
                        // The owner and steward profits use offsets 7 and 8, so the highlighted
                        // part starts later than in the expectedProfit case.
                        setColor(7, item.ownerProfit, R.id.tv_profit2);
                        ((TextView) getView(R.id.tv_payment_time2)).setText(item.ownerProfitStatus);
                    }
                    if(TextUtils.isEmpty(item.stewardProfit)){
                        getView(R.id.rl_profit).setVisibility(View.GONE);
                    }else {
                        getView(R.id.rl_profit).setVisibility(View.VISIBLE);
                        setColor(8, item.stewardProfit, R.id.tv_profit);
                        ((TextView) getView(R.id.tv_payment_time)).setText(item.stewardProfitStatus);
                    }
                    
                    break;
            }
        }else {
            ((TextView) getView(R.id.tv_typeicon)).setText(" ");
    
            if(TextUtils.isEmpty(item.expectedProfit)){
                getView(R.id.rl_profit2).setVisibility(View.GONE);
            }else {
                getView(R.id.rl_profit2).setVisibility(View.VISIBLE);
                setColor(5, item.expectedProfit, R.id.tv_profit2);
                ((TextView) getView(R.id.tv_payment_time2)).setText(item.profitStatus);
            }
            getView(R.id.rl_profit).setVisibility(View.GONE);
        }
        // Status text color depends on the order status
        switch (item.getStatus()) {
            case "2":
            case "4":
            case "5":
                ((TextView) getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_red));
                break;
            case "6":
                ((TextView) getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.prim_blue));
                break;
            case "7":
                ((TextView) getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
            case "9":
                ((TextView) getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_black));
                ((TextView) getView(R.id.tv_profit)).setTextColor(ResourceUtils.getColor(R.color.prim_blue));
                getView(R.id.tv_profit).setVisibility(View.VISIBLE);
                
                break;
            case "10":
                ((TextView) getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_gray));
                break;
            case "11":
            case "13":
            case "12":
            case "15":
            case "14":
                ((TextView) getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_gray));
                getView(R.id.rl_profit2).setVisibility(View.GONE);
                getView(R.id.rl_profit).setVisibility(View.GONE);
                break;
            case "8":
            case "91":
            case "92":
                ((TextView) getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
        }
        final Button button = (Button) findViewById(R.id.bn_change);
        TextView tv_message = (TextView) findViewById(R.id.tip);
        // Only status "4" offers the change button; every other status hides it and shows the tip
        // instead.
        if ("4".equals(item.getStatus())) {
            button.setVisibility(View.VISIBLE);
            tv_message.setVisibility(View.GONE);
        }else {
            button.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
            
        }

    }

    /**
     * Shows a progress dialog, then asks for the order list with page argument 0, the current user
     * id, nine empty filters and orderNo added to the query. ApiTransformerV1 turns the reply into
     * an OrderBean or a failure callback.
     */
    public void initOrder(String orderNo) {
        showProgressDialog("");
        RetrofitWrapper.getApi(OrderApi.class)
                .initOrders(new OrderListDto.OrderListRequest(0, Constants.USER_ID, "", "", "", "", "", "", "", "", "").dataAdd("orderNo", orderNo).getQueryMap())
                .compose(new ApiTransformerV1<OrderBean>())
                .subscribe(new ApiSubscriber<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        // The callback can arrive after the activity is gone; returning early
                        // keeps it from touching dialogs or views then.
                        if (!isAlive()) return;
                        dismissProgressDialog();
                        // Only the first order is used; an empty list leaves the screen unfilled.
                        if (orderBean.getOrderList() == null || orderBean.getOrderList().isEmpty()) return;
                        item = orderBean.getOrderList().get(0);
                        initView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isAlive()) return;
                        dismissProgressDialog();
                        // The failure is shown as a toast here, inside this subscriber.
                        toast(msg);
                    }
                });
    }

    /**
     * Left empty; failures of initOrder are handled inside its own subscriber.
     */
    @Override
    public void onFailure(String tag, int code, String msg) {

    }
}
