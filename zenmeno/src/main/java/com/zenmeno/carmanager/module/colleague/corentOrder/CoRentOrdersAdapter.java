/*
 * Binds a list of co-rent orders to item_order_corent rows for a ListView, reusing rows through a
 * ViewHolder kept in each view's tag. getView fills in rent, order number, brand, picture, plate,
 * start and end times and duration. It then picks status text, colour and the action button from
 * the order's status code and GlobalTemp.CORENT_ROLE. A countdown timer is started through
 * settimer for an order in status 2, or in status 3 when the role is 2, if its auto countdown is
 * non-zero; timers are keyed by order number in countDownMap4Cancel. Each tick writes the
 * remaining time back into the order and into countDownMapTime, and the finish is reported through
 * CountDownInterface.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.data.bean.OrderBean;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the caller's list by reference: updateListView swaps it, and running timers write
 * remaining seconds into its items, so a later rebind resumes a countdown from where it stood
 * rather than from the value first supplied.
 */
public class CoRentOrdersAdapter extends BaseAdapter {

    /**
     * Called from a timer's onFinish with the countdown flag (2 for the unpaid-order countdown, 3
     * for the plate-confirmation countdown), the order number and that order's vehicle id.
     */
    public interface CountDownInterface {
        void onCountDownEnd(int countDownFlag, String orderCode,String vehId);
    }

    private Context mContext;
    private List<OrderBean.OrderListBean> mList;

    /**
     * Both formats are shared by every bind: sf parses the begin and end time strings, which must
     * match yyyy-MM-dd HH:mm or the date fields stay blank, and sfdate renders only hour and
     * minute.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    SimpleDateFormat sfdate = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Order number to the timer running for it; settimer cancels an existing entry before adding a
     * new one, and clearCountDownTimer cancels and drops all of them.
     */
    private Map<String, CountDownTimer> countDownMap4Cancel;
    /**
     * Order number to the latest millisUntilFinished seen by that order's timer; read by the
     * confirm button click and not emptied by clearCountDownTimer.
     */
    private Map<String, Long> countDownMapTime;
    private CountDownInterface mInterface;

    private int colorRed;

    /**
     * Creates both timer maps empty and caches the red colour used by most status cases; mContext
     * must be non-null because its resources are read here.
     */
    public CoRentOrdersAdapter(List<OrderBean.OrderListBean> list, Context mContext, CountDownInterface mInterface) {
        this.mContext = mContext;
        this.mList = list;
        countDownMap4Cancel = new HashMap<>();
        countDownMapTime = new HashMap<>();
        colorRed = mContext.getResources().getColor(R.color.red);
        this.mInterface = mInterface;
    }

    /**
     * Replaces the list reference, asks the ListView to rebind, then cancels every running timer;
     * rows still in a countdown state get new timers from their stored remaining seconds when they
     * are bound again.
     */
    public void updateListView(List<OrderBean.OrderListBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
        clearCountDownTimer();
    }

    /**
     * Returns early on an empty map; otherwise cancels each non-null timer so none can tick or
     * fire onFinish later, then empties the map.
     */
    public void clearCountDownTimer() {
        if (countDownMap4Cancel == null || countDownMap4Cancel.size() == 0) {
            return;
        }
        Iterator<Map.Entry<String, CountDownTimer>> entries = countDownMap4Cancel.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, CountDownTimer> entry = entries.next();
            CountDownTimer value = entry.getValue();
            if (value != null) {
                value.cancel();
            }
        }
        countDownMap4Cancel.clear();
    }

    @Override
    public int getCount() {
        // getCount and getItem read the current list, so mList must be non-null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change meaning when the list is replaced.
        return position;
    }

    /**
     * viewId is the id of the clicked view; countDown is -1 for the row and cost-detail clicks,
     * and for the confirm button the last remaining milliseconds recorded for that order, or 0 if
     * none.
     */
    public interface OnItemClickListener {
        void onClick(int pos, int viewId, long countDown);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Inflates a row only when convertView is null and caches its child views in a ViewHolder set
     * as the tag; a reused row keeps its earlier text and visibility, so a field changes only
     * where a branch below writes it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_order_corent, null);
            holder.orderItem = convertView.findViewById(R.id.ll_order_item);
            holder.orderListLogo = convertView.findViewById(R.id.order_list_logo);
            holder.carBrand = (TextView) convertView.findViewById(R.id.tv_car_brands);
            holder.orderNUmber = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.carNumber = (TextView) convertView.findViewById(R.id.tv_car_number);
            holder.OrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.orderStartDate = (TextView) convertView.findViewById(R.id.tv_order_start_date);
            holder.orderStartTime = (TextView) convertView.findViewById(R.id.tv_order_start_time);
            holder.orderTotalTime = (TextView) convertView.findViewById(R.id.tv_order_total_time);
            holder.orderEndDate = (TextView) convertView.findViewById(R.id.tv_order_end_date);
            holder.orderEndTime = (TextView) convertView.findViewById(R.id.tv_order_end_time);
            holder.cancelTime = (TextView) convertView.findViewById(R.id.tv_cancel_time);
            holder.confirmOrder = convertView.findViewById(R.id.tv_confirm_order);
            holder.costOetails = convertView.findViewById(R.id.tv_cost_details);
            holder.timerIcon = convertView.findViewById(R.id.timer_icon);
            holder.tvRentCost = convertView.findViewById(R.id.tv_rent_cost);
            holder.rlTimer = convertView.findViewById(R.id.rl_timer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions beyond the current list return the row unbound instead of throwing on
        // mList.get.
        if (position >= mList.size()) {
            return convertView;
        }
        //租金
        holder.tvRentCost.setText("租金 ： ¥ " + mList.get(position).getOrderCostLease());
        //订单编号
        holder.orderNUmber.setText("订单编号 ： " + mList.get(position).getOrderNo());
        //车辆品牌
        StringUtil.setBrandText(mList.get(position).getVehicleBrand(), mList.get(position).getVehicleModel(), holder.carBrand);
        //车辆列表图片
        if (!TextUtils.isEmpty(mList.get(position).getVehPic())) {
            // Glide loads the picture asynchronously into the reused ImageView; with no URL the
            // drawable is cleared so the row does not keep the previous order's car picture.
            Glide.with(mContext)
                    .load(mList.get(position).getVehPic())
                    .into(holder.orderListLogo);
        } else {
            holder.orderListLogo.setImageDrawable(null);
        }
        //车牌
        if (GlobalTemp.CORENT_ROLE == 2) {
            holder.carNumber.setText(mList.get(position).getVehNo());
        } else {
            if (mList.get(position).getVehNo() != null) {
                if (mList.get(position).getStatusInt() <= 3) {
                    holder.carNumber.setText("待车管家确认车牌号");
                } else if (mList.get(position).getStatusInt() >= 11) {
                    String s = StringUtil.carNumberEncryptionDisplay(mList.get(position).getVehNo());
                    holder.carNumber.setText(s);
                } else {
                    holder.carNumber.setText(mList.get(position).getVehNo());
                }
            } else {
                holder.carNumber.setText("");
            }
        }
        //开始时间日期
        String str_start = mList.get(position).getOrderZkydycBeginTime();
        // Turns the begin time into month and day: a string whose month field is 03 and day field
        // is 07 gives 3月7日, since Calendar.MONTH is zero-based, hence the +1. On a parse failure
        // the exception is printed and the date text is set to empty; a null begin time leaves the
        // text unchanged.
        if (str_start != null) {
            String _month = "";
            try {
                Date mDate = sf.parse(str_start);
                Calendar cal = Calendar.getInstance();
                cal.setTime(mDate);
                int _year = cal.get(Calendar.YEAR);
                _month = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.orderStartDate.setText(_month);
        }
        //开始时间 星期与时分
        if (str_start != null) {
            try {
                Date date = sf.parse(str_start);
                holder.orderStartTime.setText(TimeUtils.getDayofweek(str_start) + TimeUtils.getDateToString(date, sfdate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //结束时间日期
        String str_end = mList.get(position).getOrderZkydycEndTime();
        // Same month and day derivation as for the begin time, applied to the end time.
        if (str_end != null) {
            String mString = "";
            try {
                Date mDate = sf.parse(str_end);
                Calendar cal = Calendar.getInstance();
                cal.setTime(mDate);
                int _year = cal.get(Calendar.YEAR);
                mString = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.orderEndDate.setText(mString);
        }
        //结束时间 星期与时分
        if (str_end != null) {
            try {
                Date date = sf.parse(str_end);
                holder.orderEndTime.setText(TimeUtils.getDayofweek(str_end) + TimeUtils.getDateToString(date, sfdate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //时长
        if (mList.get(position).getOrderTimeLengthDesc() != null) {
            holder.orderTotalTime.setText(mList.get(position).getOrderTimeLengthDesc());
        } else {
            holder.orderTotalTime.setText("");
        }

        // The countdown value is whole seconds as a string. An empty value or "0" skips both
        // branches and leaves the timer views as they were. Long.valueOf throws
        // NumberFormatException for non-numeric text.
        if (mList.get(position).getStatusInt() == 2 && !TextUtils.isEmpty(mList.get(position).getOrderAutoCountDown())
                && !TextUtils.equals("0", mList.get(position).getOrderAutoCountDown())) {
            holder.rlTimer.setVisibility(View.VISIBLE);
            holder.cancelTime.setVisibility(View.VISIBLE);
            holder.timerIcon.setVisibility(View.VISIBLE);
            //订单自动关闭时间的倒计时
            String cancelTime = mList.get(position).getOrderAutoCountDown();
            // Role 1 and other roles get different suffixes after the remaining time; flag 2 is
            // what onCountDownEnd later reports for this countdown.
            if (GlobalTemp.CORENT_ROLE == 1) {
                settimer(holder, 2, Long.valueOf(cancelTime), "未付款则自动取消", position);
            } else {
                settimer(holder, 2, Long.valueOf(cancelTime), "后租客未付款则自动取消订单", position);
            }
            //订单自动确认车牌
        } else if (mList.get(position).getStatusInt() == 3 && !TextUtils.isEmpty(mList
                .get(position).getOrderAutoCountDown()) && !TextUtils.equals("0", mList.get(position).getOrderAutoCountDown())) {
            // For status 3 only role 2 gets the plate-confirmation countdown, with flag 3; other
            // roles have the timer views hidden.
            if (GlobalTemp.CORENT_ROLE == 2) {
                holder.rlTimer.setVisibility(View.VISIBLE);
                holder.cancelTime.setVisibility(View.VISIBLE);
                holder.timerIcon.setVisibility(View.VISIBLE);
                settimer(holder, 3, Long.valueOf(mList.get(position).getOrderAutoCountDown()), "后未确认则由系统默认该车牌号", position);
            } else {
                holder.rlTimer.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.timerIcon.setVisibility(View.GONE);
            }
        }
        // The cost button label depends only on role, not on status.
        if (GlobalTemp.CORENT_ROLE == 1) {
            holder.costOetails.setText("费用明细");
        } else {
            holder.costOetails.setText("收益明细");
        }

        //订单状态展示
        switch (mList.get(position).getStatusInt()) {
            case 2:
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.OrderStatus.setText(R.string.status_2);
                    holder.confirmOrder.setVisibility(View.VISIBLE);
                    holder.confirmOrder.setText("支付");
                } else {
                    holder.OrderStatus.setText("待租客支付");
                    holder.confirmOrder.setVisibility(View.GONE);
                }
                break;
            case 3:
                holder.OrderStatus.setTextColor(colorRed);
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.OrderStatus.setText("待确认车辆");
                    holder.confirmOrder.setVisibility(View.GONE);
                } else {
                    holder.OrderStatus.setText("待确认车辆");
                    holder.confirmOrder.setVisibility(View.VISIBLE);
                    holder.confirmOrder.setText("确认车辆");
                }
                break;
            case 5:
                holder.OrderStatus.setTextColor(colorRed);
                holder.timerIcon.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.OrderStatus.setText("待取车");
                    holder.confirmOrder.setVisibility(View.VISIBLE);
                    holder.confirmOrder.setText("取车");
                } else {
                    holder.OrderStatus.setText("待租客取车");
                    holder.confirmOrder.setVisibility(View.GONE);
                }
                break;
            // The button is hidden first and shown again for role 1, so only role 1 sees the
            // return action.
            case 6:
                holder.OrderStatus.setText("待还车");
                holder.OrderStatus.setTextColor(colorRed);
                holder.confirmOrder.setVisibility(View.GONE);
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.confirmOrder.setVisibility(View.VISIBLE);
                    holder.confirmOrder.setText("还车");
                }
                break;
            case 7:
                holder.timerIcon.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.OrderStatus.setTextColor(colorRed);
                holder.confirmOrder.setVisibility(View.GONE);
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.OrderStatus.setText(R.string.status_7);
                    holder.confirmOrder.setVisibility(View.GONE);
                } else {
                    holder.OrderStatus.setText("待收车");
                    holder.confirmOrder.setVisibility(View.VISIBLE);
                    holder.confirmOrder.setText("确认收车");
                }
                break;
            case 8:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setText("已结束");
                holder.OrderStatus.setTextColor(colorRed);
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.confirmOrder.setVisibility(View.GONE);
                } else {
                    holder.confirmOrder.setVisibility(View.GONE);
                }
                break;
            case 10:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setText(R.string.status_10);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.confirmOrder.setVisibility(View.GONE);
                } else {
                    holder.confirmOrder.setVisibility(View.GONE);
                }
                break;
            // Statuses 92, 91 and 9 all show status_owner_9 to roles other than 1; role 1 gets
            // status_92, status_91 or status_9 respectively.
            case 92:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_92);
                } else {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_owner_9);
                }
                break;
            case 91:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_91);
                } else {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_owner_9);
                }
                break;
            case 9:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                holder.confirmOrder.setVisibility(View.GONE);
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.OrderStatus.setText(R.string.status_9);
                    holder.confirmOrder.setVisibility(View.GONE);
                } else {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_owner_9);
                }
                break;
            // Statuses 11 to 15 show status_11 to roles other than 1; role 1 gets its own string
            // per status, except 11, which shows status_11 to every role.
            case 15:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.OrderStatus.setText(R.string.status_15);
                    holder.confirmOrder.setVisibility(View.GONE);
                } else {
                    holder.OrderStatus.setText(R.string.status_11);
                    holder.confirmOrder.setVisibility(View.GONE);
                }
                break;
            case 14:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.OrderStatus.setText(R.string.status_14);
                    holder.confirmOrder.setVisibility(View.GONE);
                } else {
                    holder.OrderStatus.setText(R.string.status_11);
                    holder.confirmOrder.setVisibility(View.GONE);
                }
                break;
            // Status 12 is the one case whose colour depends on role: text_red for role 1,
            // text_gray otherwise.
            case 12:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_12);
                    holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_red));
                } else {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_11);
                    holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                break;
            case 11:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setText(R.string.status_11);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                holder.confirmOrder.setVisibility(View.GONE);
                break;
            case 13:
                holder.timerIcon.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.OrderStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                if (GlobalTemp.CORENT_ROLE == 1) {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_13);
                } else {
                    holder.confirmOrder.setVisibility(View.GONE);
                    holder.OrderStatus.setText(R.string.status_11);
                }
                break;
        }
        //订单列表项的点击
        holder.orderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, R.id.ll_order_item, -1);
                }
            }
        });
        //确认按钮的点击，带上剩余倒计时
        holder.confirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (countDownMapTime != null && countDownMapTime.size() > 0 && countDownMapTime.containsKey(mList.get(position).getOrderNo())) {
                        mOnItemClickListener.onClick(position, R.id.tv_confirm_order, countDownMapTime.get(mList.get(position).getOrderNo()));
                    } else {
                        mOnItemClickListener.onClick(position, R.id.tv_confirm_order, 0);
                    }
                }
            }
        });
        holder.costOetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, R.id.tv_cost_details, -1);
                }
            }
        });
        return convertView;
    }

    /**
     * Stored in one field, so a later call replaces the earlier listener; it is read at click
     * time, so it may be set after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Created once per inflated row and reused; timer holds the last timer settimer started while
     * this row showed some order.
     */
    static class ViewHolder {
        TextView cancelTime, OrderStatus, orderStartDate, orderStartTime, orderTotalTime, orderEndDate, confirmOrder;
        TextView orderEndTime;
        TextView carNumber;
        TextView tvRentCost;
        ImageView orderListLogo;

        /**
         * 车品牌型号
         */
        TextView carBrand;
        /**
         * 订单编号
         */
        TextView orderNUmber;
        TextView costOetails;
        CountDownTimer timer;
        ImageView timerIcon;
        LinearLayout orderItem;
        RelativeLayout rlTimer;
    }

    /**
     * Starts a one-second-tick CountDownTimer of style seconds for the order at position and
     * records it under the order number. The number-text check relies on getView having already
     * written orderNUmber for this position; if the row shows another order, no timer starts. Any
     * timer already registered for the order is cancelled first, so a rebind does not leave two
     * timers updating the same order.
     */
    private void settimer(final ViewHolder holder, final int flag, long style, final String finalString1, final int position) {
        final String idTag = mList.get(position).getOrderNo();
        // 视图已被复用给其他订单时不启动倒计时
        if (!("订单编号 ： " + idTag).equals(holder.orderNUmber.getText().toString())) {
            return;
        }
        if (countDownMap4Cancel.get(idTag) != null) {
            countDownMap4Cancel.get(idTag).cancel();
            LogUtils.i("cancel holder.timer:Tag_" + idTag);
            countDownMap4Cancel.put(idTag, null);
        }
        // style is in seconds: 3725 becomes 3725000 ms, with onTick called every 1000 ms until it
        // runs out.
        holder.timer = new CountDownTimer(style * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Does nothing when the list has been replaced by an empty one.
                if (mList.size() <= 0) {
                    return;
                }
                // The row has since been bound to a different order, so this timer hides the timer
                // views on that row instead of writing its text.
                if (!("订单编号 ： " + idTag).equals(holder.orderNUmber.getText().toString())) {
                    holder.timerIcon.setVisibility(View.GONE);
                    holder.cancelTime.setVisibility(View.GONE);
                    holder.rlTimer.setVisibility(View.GONE);
                } else {
                    // Records the remaining time for the confirm click and writes whole seconds
                    // back into the order at the captured position, so the next bind restarts the
                    // countdown from here.
                    countDownMapTime.put(idTag, millisUntilFinished);

                    mList.get(position).setOrderAutoCountDown(countDownMapTime.get(idTag) / 1000 + "");
                    // Picks the format by size: 3725000 ms gives miute 62, over 60, so 1时2分5秒;
                    // 300000 ms gives miute 5, so 5分0秒; under a minute, e.g. 59000 ms, only 59秒.
                    // Exactly 60 minutes stays in the minute form as 60分0秒. The suffix chosen in
                    // getView follows the time.
                    long miute = millisUntilFinished / 1000 / 60;
                    if (miute > 0) {
                        if (miute > 60) {
                            holder.cancelTime.setText(MessageFormat.format("{0}时{1}分{2}秒" + finalString1, miute / 60, miute % 60, (millisUntilFinished / 1000) % 60));
                        } else {
                            holder.cancelTime.setText(MessageFormat.format("{0}分{1}秒" + finalString1, miute, (millisUntilFinished / 1000) % 60));
                        }
                    } else {
                        holder.cancelTime.setText(MessageFormat.format("{0}秒" + finalString1, (millisUntilFinished / 1000) % 60));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Cancels the timer registered for this order, then reports the end with the flag,
                // the order number and the vehicle id of the order now at the captured position,
                // and hides this row's timer views.
                if (countDownMap4Cancel.containsKey(idTag) && countDownMap4Cancel.get(idTag) != null) {
                    countDownMap4Cancel.get(idTag).cancel();
                }
                if (mInterface != null) {
                    mInterface.onCountDownEnd(flag, idTag, mList.get(position).getVehId());
                }
                holder.timerIcon.setVisibility(View.GONE);
                holder.rlTimer.setVisibility(View.GONE);
                holder.cancelTime.setVisibility(View.GONE);
            }
        }.start();
        // Registered after start so clearCountDownTimer, or a later settimer for the same order,
        // can cancel it.
        countDownMap4Cancel.put(idTag, holder.timer);
    }
}
