/*
 * Binds each order in the list to one row of a quick-adapter layout, picking labels, colours and
 * which buttons show from the order's status and source type codes. convert fills a row; for
 * status "2" it hands off to showTimer for the payment countdown, and for status "6" with a
 * positive renewal countdown it hands off to setTimerRenew. Both kinds of timer are stored in
 * timerMap under the order number, so binding the same order again cancels its old timer, and
 * clearTimer stops them all. When a timer finishes it reports through CountDownInterface: type 1
 * for the payment countdown, and type 2 plus the order number for the renewal countdown.
 */
package com.zenmeno.carmanager.module.order;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.data.bean.OrderBean;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean.OrderListBean, BaseViewHolder> {

    /**
     * Same list object that the constructor hands to the base adapter.
     */
    List<OrderBean.OrderListBean> list;

    private Context context;
    /**
     * Running countdowns keyed by order number; each new timer for an order cancels the stored one
     * before taking its place.
     */
    private Map<String, CountDownTimer> timerMap;
    /**
     * Receives countdown-end events; when null, both kinds of timer finish without notifying
     * anyone.
     */
    private CountDownInterface mInterface;
    /**
     * These three colours are resolved once in the constructor rather than on every bind; blue is
     * used by setColor, and bg_red and tv_red by the timer rows.
     */
    private int blue;
    private int bg_red;
    private int tv_red;


    //倒计时接口
    public interface CountDownInterface {
        /**
         * 倒计时结束
         *
         * @param type     ：1 等待应答 2 续期应答
         * @param orderNo  type == 2 orderNo 不为空
         */
        void onCountDownEnd(int type, String orderNo);
    }

    /**
     * The context must be usable at construction, because the three colours are read from it
     * immediately with ContextCompat.
     */
    public OrderAdapter(int layoutResId, List<OrderBean.OrderListBean> data, Context context, CountDownInterface countDownInterface) {
        super(layoutResId,data);
        list = data;
        this.context = context;
        timerMap = new HashMap<>();
        this.mInterface = countDownInterface;
        blue = ContextCompat.getColor(context, R.color.colorAccent);

        bg_red = ContextCompat.getColor(context, R.color.bg_red);
        tv_red = ContextCompat.getColor(context, R.color.text_red);

    }


    /**
     * Cancels every timer that showTimer and setTimerRenew stored and then empties the map, so no
     * countdown keeps writing to row views or firing onCountDownEnd afterwards.
     */
    public void clearTimer() {
        if (timerMap != null) {
            for (CountDownTimer timer : timerMap.values()) {
                timer.cancel();
            }
            timerMap.clear();
        }
    }


    /**
     * Shows the text from index to the end in blue at 1.3 times the size and puts it into the view
     * viewId; null or empty text leaves the view untouched. index must lie between 0 and the text
     * length. For example, with index 5 and a ten-character text, characters 5 to 9 are
     * highlighted and the first five keep the view's own style.
     */
    private void setColor(BaseViewHolder holder, int index, String wholeText, int viewId) {
        if (TextUtils.isEmpty(wholeText)) {
            return;
        }
        //全角人民币符号替换为半角
        if(wholeText.contains("￥")){
            // The replacement swaps one character for one, so the length is unchanged and index
            // still points at the same place.
            wholeText = wholeText.replace("￥", "¥");
        }

        SpannableString spannableString = new SpannableString(wholeText);

        //从index到末尾
        //前景色
        ForegroundColorSpan span = new ForegroundColorSpan(blue);
        spannableString.setSpan(span, index, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //放大字号
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        spannableString.setSpan(sizeSpan, index, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView tvOrigin = holder.getView(viewId);
        tvOrigin.setText(spannableString);
    }

    /**
     * Because the holder is marked not recyclable, each row keeps its own views and timers; each
     * bind first resets the timer area and several buttons to hidden, then the status logic shows
     * what applies.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderBean.OrderListBean orderListBean) {

        // The banner ll_shiming is skipped when the status text is 已取消. An unverified renter
        // (driverAuthStatus "0") gets the auth button; a blacklisted renter gets a warning text
        // with the button hidden. The auth case wins when both hold.
        LinearLayout llShiming = holder.getView(R.id.ll_shiming);
        TextView btnDriverAuth = holder.getView(R.id.btn_driver_auth);

        //租车人未实名认证时显示认证入口
        if(orderListBean.driverAuthStatus!=null && orderListBean.driverAuthStatus.equals("0") && !orderListBean.getStatusStr().equals("已取消")){
            llShiming.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.btn_driver_auth);
            btnDriverAuth.setVisibility(View.VISIBLE);
        }else if(orderListBean.isBlack && !orderListBean.getStatusStr().equals("已取消")){ //客户命中黑名单
            llShiming.setVisibility(View.VISIBLE);
            btnDriverAuth.setVisibility(View.GONE);
            holder.setText(R.id.tv_driver_auth, "客户命中黑名单，建议联系客服取消");

        }else{
            llShiming.setVisibility(View.GONE);
        }

        //取消复用
        holder.setIsRecyclable(false);
        // The timer area starts hidden on every bind, and the tv_timer tag is set to this order
        // number; showTimer and setTimerRenew compare against that tag before starting a
        // countdown.
        holder.getView(R.id.rl_timer).setVisibility(View.GONE);
        holder.setTag(R.id.tv_timer, orderListBean.getOrderNo());

        ((TextView) holder.getView(R.id.tv_order_number)).setText(orderListBean.getOrderNo());
        holder.setText(R.id.tv_order_status, orderListBean.getStatusStr());
        holder.setText(R.id.tv_car_number, orderListBean.getVehNo()); //车牌号
        holder.setText(R.id.tv_car_info, orderListBean.getCarProducingYear() + "\u30fb" + orderListBean.getVehicleGearboxModelStr() + "\u30fb" + orderListBean.getVehicleSeatNumStr()); //车辆年代
        holder.setText(R.id.tv_car_brand, orderListBean.getVehicleBrand() + " " + orderListBean.getVehicleModel()); //品牌车型

        // Names longer than eight characters are cut to the first eight plus "...", so a
        // ten-character name shows eight characters and an ellipsis; a null name goes straight to
        // setText.
        if(orderListBean.driverName!=null && orderListBean.driverName.length()>8) {
            holder.setText(R.id.tv_renterinfo, orderListBean.driverName.substring(0,8) + "..."); //租客信息
        }else{
            holder.setText(R.id.tv_renterinfo, orderListBean.driverName); //租客信息
        }

        // orderSourceType must be non-null here because equals is called on it. Source "2" masks
        // the licence number and other sources mask driverIdCard, both the same way: the first ten
        // characters, "****", then the last four, so the value needs at least ten characters. An
        // 18-character number shows characters 0 to 9, four asterisks, then characters 14 to 17,
        // hiding positions 10 to 13.
        if(orderListBean.orderSourceType.equals("2")) { //OTA订单使用驾照号
            if (orderListBean.getDriveLicenseNo()!=null && !orderListBean.getDriveLicenseNo().isEmpty()) {
                holder.setText(R.id.tv_mobile,
                        orderListBean.getDriveLicenseNo().substring(0, 10) + "****" +
                                orderListBean.getDriveLicenseNo().substring(orderListBean.getDriveLicenseNo().length() - 4, orderListBean.getDriveLicenseNo().length())); //租客证件号
            } else {
                holder.setText(R.id.tv_mobile, "暂无身份证号"); //租客证件号
            }
        }else{ //driverIdCard为订单自带
            if(orderListBean.driverIdCard!=null && !orderListBean.driverIdCard.isEmpty()){
                holder.setText(R.id.tv_mobile,
                        orderListBean.driverIdCard.substring(0, 10) + "****" + orderListBean.driverIdCard.substring(orderListBean.driverIdCard.length() - 4, orderListBean.driverIdCard.length())); //租客证件号
            }else{
                holder.setText(R.id.tv_mobile, "暂无身份证号"); //租客证件号
            }
        }

        holder.setText(R.id.tv_renteradd, orderListBean.getReturnAddress()); //租客地址 还车地址
        holder.setText(R.id.tv_pickupadd, orderListBean.getPickupAddress()); //用车地址
        holder.setText(R.id.tv_start_time, DateUtils.dealSeconds(orderListBean.getOrderZkydycBeginTime())); //租車起始時間
        holder.setText(R.id.tv_end_time, DateUtils.dealSeconds(orderListBean.getOrderZkydycEndTime())); //租车结束时间
        holder.setText(R.id.tv_time_length, orderListBean.getOrderTimeLengthDesc()); //租车时长
        // This is the default profit text; for source types "1" and "2" with a non-empty profit
        // string, setColor replaces it with highlighted text.
        holder.setText(R.id.tv_profit, "¥" + orderListBean.getDividedAmount()); //分成租金
        // Registering these child ids routes taps on them to the adapter's item-child click
        // listener, which whoever sets that listener handles.
        holder.addOnClickListener(R.id.button_1);
        holder.addOnClickListener(R.id.button_2);
        holder.addOnClickListener(R.id.button_3);
        holder.addOnClickListener(R.id.tv_assess);
        holder.addOnClickListener(R.id.button_4);
        holder.addOnClickListener(R.id.tv_timeoutstop);//超时处理按钮
        holder.addOnClickListener(R.id.tv_prolong);//续租订单

        // button_4 and tv_assess start hidden. The status switch may show button_4 for statuses
        // "4", "5" and "6", and shows tv_assess only for status "10" when stewardIsComment is "2".
        holder.getView(R.id.button_4).setVisibility(View.GONE);
        holder.setGone(R.id.tv_assess, false);
        holder.addOnClickListener(R.id.btnModifyOrder);
        holder.addOnClickListener(R.id.btnShowPlay);

        // The renewal button appears only for status "6". While a renewal is in progress (relet
        // status "1"), a completed deposit replaces it with btnRenewalDeposit. Otherwise the
        // deposit button is hidden, and a relet pay status of "1" changes the renewal label to
        // 收取续租费用.
        if ("6".equals(orderListBean.getStatus())) {
            holder.setText(R.id.btnRenewal, R.string.renewal);
            holder.getView(R.id.btnRenewal).setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.btnRenewal);

            if ("1".equals(orderListBean.getOrderReletStatus())) { //在续租
                if ("1".equals(orderListBean.getOrderDepositStatus())) {
                    // 如果续租预支付款完成
                    holder.getView(R.id.btnRenewal).setVisibility(View.GONE);
                    holder.addOnClickListener(R.id.btnRenewalDeposit);
                    holder.getView(R.id.btnRenewalDeposit).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.btnRenewalDeposit).setVisibility(View.GONE);
                    if("1".equals(orderListBean.orderReletPayStatus)){
                        holder.setText(R.id.btnRenewal, "收取续租费用");
                    }
                }
            }
        } else {
            holder.getView(R.id.btnRenewal).setVisibility(View.GONE);
        }

        //"1":"自有","2":"OTA","3":"代步车"
        if(!TextUtils.isEmpty(orderListBean.orderSourceType)){
            switch (orderListBean.orderSourceType){
                case "1":
                    ((TextView) holder.getView(R.id.tv_typeicon)).setText("自有");
                    holder.getView(R.id.tv_typeicon).setBackgroundResource(R.drawable.bg_blue_2);

                    if(!TextUtils.isEmpty(orderListBean.stewardProfit)){
                        setColor(holder, 8, orderListBean.stewardProfit, R.id.tv_profit);
                        ((TextView) holder.getView(R.id.tv_payment_time)).setText(orderListBean.stewardProfitStatus);
                    }
                    break;
                case "2":
                    ((TextView) holder.getView(R.id.tv_typeicon)).setText("OTA");
                    holder.getView(R.id.tv_typeicon).setBackgroundResource(R.drawable.bg_red_2);

                    if(!TextUtils.isEmpty(orderListBean.expectedProfit)){
                        setColor(holder, 5, orderListBean.expectedProfit, R.id.tv_profit);
                        ((TextView) holder.getView(R.id.tv_payment_time)).setText(orderListBean.profitStatus);
                    }
                    break;
                case "3":
                    ((TextView) holder.getView(R.id.tv_typeicon)).setText("代步车");
                    holder.getView(R.id.tv_typeicon).setBackgroundResource(R.drawable.bg_green_2);
                    break;
            }
        }else{
            ((TextView) holder.getView(R.id.tv_typeicon)).setText(" ");
        }

        // Status codes set the status text colour and any extra widgets; a status with no case
        // keeps the defaults set above. The switch needs a non-null status.
        switch (orderListBean.getStatus()) {
            case "2":
                //等待应答 倒计时处理
                String orderAutoCountDown = orderListBean.getOrderAutoCountDown(); //单位 秒

                // Only a positive number of seconds starts the payment countdown; "0" or an empty
                // value hides the timer area. For example, "90" starts a timer whose first text
                // shows 1 minute 30 seconds between the payment hints.
                if (!TextUtils.isEmpty(orderAutoCountDown) && Integer.parseInt(orderAutoCountDown) > 0) {
                    holder.getView(R.id.rl_timer).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_timer).setVisibility(View.VISIBLE);
                    showTimer(2, orderAutoCountDown, holder, orderListBean);
                } else {
                    holder.getView(R.id.rl_timer).setVisibility(View.GONE);
                }

                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(tv_red);
                holder.getView(R.id.button_4).setVisibility(View.GONE);
                break;
            case "4":  //待提车
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(tv_red);

                ((TextView) holder.getView(R.id.button_4)).setVisibility(View.VISIBLE);//待提车状态显示交车或收取押金
                // If the vehicle deposit is paid, the button offers handover (交车); otherwise it
                // asks for the deposit.
                if (orderListBean.isPayVehicleDeposit()) {
                    ((TextView) holder.getView(R.id.button_4)).setText("交车");
                } else
                    ((TextView) holder.getView(R.id.button_4)).setText("收取押金");
                break;
            case "5":   //用车中
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(tv_red);
                if (orderListBean.isPayVehicleDeposit()) {
                    holder.getView(R.id.button_4).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.button_4).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.button_4)).setText("收取押金");                    //用车中显示收取押金按钮
                }
                break;
            case "6":   //未回车 有欠款的时候，欠款按钮
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.prim_blue));
                final boolean hasDebt = orderListBean.hasDebt();
                TextView tv_btn = holder.getView(R.id.button_4);
                TextView tv_prolong = holder.getView(R.id.tv_prolong);

                // An overdue order whose isTimeStop is "2" shows the overdue duration in red and
                // the timeout handling button, and button_4 appears only to collect debt, grey
                // with black text. Otherwise the timeout button and timer text are hidden, and
                // button_4 becomes the white-on-gradient return or debt button.
                if (orderListBean.isTimeOut() && "2".equals(orderListBean.isTimeStop)) {//超时未处理时显示已超时时长
                    holder.getView(R.id.rl_timer).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_timer).setBackgroundColor(bg_red);
                    holder.getView(R.id.tv_timer).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_timer)).setTextColor(tv_red);
                    ((TextView) holder.getView(R.id.tv_timer)).setText("已超时" + DateUtils.formatMinute(orderListBean.dateDiffMin));

                    holder.getView(R.id.tv_timeoutstop).setVisibility(View.VISIBLE); //超时处理按钮

                    if (hasDebt) {//如果有欠款要显示 收取欠款按钮
                        tv_btn.setVisibility(View.VISIBLE);
                        tv_btn.setBackgroundResource(R.drawable.button_grey_round);
                        tv_btn.setText("收取欠款");
                        tv_btn.setTextColor(Color.BLACK);
                    } else {
                        tv_btn.setText("");
                        tv_btn.setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.tv_timeoutstop).setVisibility(View.GONE); //超时处理按钮

                    holder.getView(R.id.tv_timer).setVisibility(View.GONE);

                    tv_btn.setBackgroundResource(R.drawable.gradual_fill_button2);
                    tv_btn.setTextColor(Color.WHITE);
                    tv_btn.setVisibility(View.VISIBLE); //显示 收车 或者 收取欠款
                    if (hasDebt) {
                        tv_btn.setText("收取欠款");
                    } else {
                        tv_btn.setText("收车");
                    }

                    // A renewal countdown runs only for a non-empty value that is not "0" and
                    // contains no minus sign. So "-30" or "0" hide tv_prolong and the timer area,
                    // while "120" starts a two-minute countdown through setTimerRenew and leaves
                    // button_4 visible only when there is debt.
                    String countDown = orderListBean.prolongCountdownSecond;

                    //续租订单状态,显示计时器
                    if (TextUtils.isEmpty(countDown) || "0".equals(countDown) || countDown.contains("-")) {
                        tv_prolong.setVisibility(View.GONE);
                        holder.getView(R.id.rl_timer).setVisibility(View.GONE);
                    } else {
                        tv_prolong.setVisibility(View.VISIBLE);
                        holder.getView(R.id.rl_timer).setVisibility(View.VISIBLE);
                        holder.getView(R.id.rl_timer).setBackgroundColor(bg_red);
                        holder.getView(R.id.tv_timer).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_timer)).setTextColor(tv_red);
                        LogUtils.d("convert setTimerRenew " + countDown);
                        setTimerRenew(holder, countDown, orderListBean);

                        if (hasDebt) {
                            tv_btn.setVisibility(View.VISIBLE);
                        } else {
                            tv_btn.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case "7":   //待评价
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
            case "9": //"9":"已完成",有钱
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_black));
                ((TextView) holder.getView(R.id.tv_profit)).setTextColor(ResourceUtils.getColor(R.color.prim_blue));
                // Completed orders show the profit, in blue.
                holder.getView(R.id.tv_profit).setVisibility(View.VISIBLE);
                break;
            case "10":  //"10":"待结算" ,待结算 显示  查看代驾订单评价
                if ("2".equals(orderListBean.stewardIsComment)) {
                    holder.setGone(R.id.tv_assess, true);
                }
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_gray));
                break;
            case "8":
            case "91":
            case "92":
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
            case "11": // 灰色
            case "12":
            case "13":
            case "14":
            case "15":
                ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(ResourceUtils.getColor(R.color.text_gray));
                // Statuses 11 to 15 hide the whole profit block.
                holder.getView(R.id.rl_profit).setVisibility(View.GONE);
                break;
        }


        // button_1 depends only on status "4", separately from the switch above.
        if("4".equals(orderListBean.getStatus())){
            holder.getView(R.id.button_1).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.button_1).setVisibility(View.GONE);
        }

        //修改订单 增加一个判断 2为可修改
        if("2".equals(orderListBean.getStatus()) && !"18".equals(orderListBean.orderSource)
            && orderListBean.getBtnModifyOrder().equals("2")){
            holder.getView(R.id.btnModifyOrder).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.btnModifyOrder).setVisibility(View.GONE);
        }

        // btnShowPlay needs order source "18", the one source the modify button excludes, so for
        // status "2" at most one of the two is shown.
        if("2".equals(orderListBean.getStatus()) && "18".equals(orderListBean.orderSource)){
            holder.getView(R.id.btnShowPlay).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.btnShowPlay).setVisibility(View.GONE);
        }
    }

    /**
     * 倒计时处理方法
     *
     * @param type 为 2 时显示付款提示文字
     */
    private void showTimer(int type, String time, BaseViewHolder holder, OrderBean.OrderListBean bean) {
        // Only type 2 adds the payment hints; any other type shows the bare time.
        String hint1 = "";
        String hint2 = "";
        switch (type) {
            case 2:
                hint1 = "请联系租客尽快付款 , ";
                hint2 = " 未付款，则订单自动取消";
                break;
        }

        // time is in seconds, so "3725" becomes 3,725,000 ms, ticking once a second.
        final long countDownTime = 1000 * Long.valueOf(time);
        final TextView timeView = holder.getView(R.id.tv_timer);
        String timeTag = (String) holder.getView(R.id.tv_timer).getTag();
        final String id = bean.getOrderNo();

        // The countdown starts only when the tv_timer tag equals this order number; convert sets
        // that tag just before calling here.
        if (TextUtils.equals(id, timeTag)) {
            final String finalHint = hint1;
            final String finalHint2 = hint2;
            CountDownTimer timer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours appear only above 60 minutes. 3725 s gives minute 62, shown as 1时2分5秒;
                    // exactly 3600 s gives minute 60, shown as 60分0秒; 45 s shows as 45秒.
                    long second = millisUntilFinished / 1000;
                    long minute = second / 60;
                    if (minute > 0) {
                        if (minute > 60) {
                            timeView.setText(MessageFormat.format(finalHint + "{0}时{1}分{2}秒" + finalHint2, minute / 60, minute % 60, second % 60));
                        } else {
                            timeView.setText(MessageFormat.format(finalHint + "{0}分{1}秒" + finalHint2, minute, second % 60));
                        }
                    } else {
                        timeView.setText(MessageFormat.format(finalHint + "{0}秒" + finalHint2, second % 60));
                    }
                    // Writes the remaining seconds back to the order, so a later bind of the same
                    // bean starts from what is left rather than the original value.
                    bean.setOrderAutoCountDown(second + "");
                }

                @Override
                public void onFinish() {
                    // Hides the timer area, cancels whatever timer the map holds for this order,
                    // then reports type 1 with an empty order number.
                    holder.getView(R.id.rl_timer).setVisibility(View.GONE);
                    if (timerMap.containsKey(id) && timerMap.get(id) != null) {
                        timerMap.get(id).cancel();
                    }
                    if (mInterface != null) {
                        mInterface.onCountDownEnd(1, "");//倒计时结束的回调
                    }
                }
            };
            // Any earlier timer for this order is cancelled before the new one starts and replaces
            // it in the map, so the old one stops writing to the row.
            if (timerMap.containsKey(id) && timerMap.get(id) != null) {
                timerMap.get(id).cancel();
            }
            timer.start();
            timerMap.put(id, timer);
        }
    }

    /**
     * Parses the seconds string as an int and makes it non-negative with Math.abs. Unlike
     * showTimer, it never writes the remaining time back to the bean, so a rebind restarts from
     * prolongCountdownSecond.
     */
    private void setTimerRenew(BaseViewHolder holder, String timerText, OrderBean.OrderListBean bean) {
        int countDownTime = Integer.valueOf(timerText);
        LogUtils.d("setTimerRenew1 " + countDownTime);
        countDownTime = Math.abs(countDownTime);
        LogUtils.d("setTimerRenew2 " + countDownTime);
        final String id = bean.getOrderNo();
        final TextView timeRenewView = holder.getView(R.id.tv_timer);

        String timeRenewTag = (String) holder.getView(R.id.tv_timer).getTag();

        if (TextUtils.equals(id, timeRenewTag)) {
            // This timer starts right here, before any previous timer for the same order is
            // cancelled below.
            CountDownTimer timerRenew = new CountDownTimer(countDownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // There is no hour step here, so 3725 s shows as 62分5秒 and 40 s as 40秒, each
                    // followed by the refusal text.
                    long second = millisUntilFinished / 1000;
                    long minute = second / 60;
                    if (minute > 0) {
                        timeRenewView.setText(MessageFormat.format("{0}分{1}秒未接受续单，视为拒绝", minute, second % 60));
                    } else {
                        timeRenewView.setText(MessageFormat.format("{0}秒未接受续单，视为拒绝", second % 60));
                    }
                }

                @Override
                public void onFinish() {
                    //倒计时结束后刷新
                    if (mInterface != null) {
                        // Reports type 2 with this order number, then hides the timer area.
                        mInterface.onCountDownEnd(2, bean.getOrderNo());//倒计时结束的回调
                    }
                    holder.getView(R.id.rl_timer).setVisibility(View.GONE); //隐藏计时器控件
                }
            }.start();

            // An existing timer for the order is cancelled and its entry cleared; the new timer
            // then takes the slot.
            if (timerMap.containsKey(id) && timerMap.get(id) != null) {
                timerMap.get(id).cancel();
                LogUtils.i("renew " + "holder.timer:Tag_" + id);
                timerMap.put(id, null);
            }
            LogUtils.i("renew " + "add new holder.timer:Tag_" + id);
            timerMap.put(id, timerRenew);
        }
    }

}
