/*
 * Renders the task-list cards of a RecyclerView through BaseQuickAdapter. The constructor maps
 * each TaskItem.taskType to a layout. convert fills the fields every card shares, then passes the
 * card by view type to status_device, status_traffic or status_pickup. Views are recycled, so each
 * of these first resets the card's colours and visibility; the device and traffic ones also cancel
 * any countdown left in the view. Each then applies its state's text, colours and labels.
 * Countdowns start in showTimeCounter and are kept in timeMap under their TextView, so that
 * stopTimeCounter can cancel them on the next bind. Taps on pickup buttons go to a PickupInterface
 * set through setPickupInterface.
 */
package com.zenmeno.carmanager.module.task;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.data.bean.TaskDetailPickupBean;
import com.zenmeno.carmanager.data.bean.TaskDetailTrafficBean;
import com.zenmeno.carmanager.module.task.bean.TaskItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds task cards of several layouts, chosen by TaskItem.taskType, and keeps one countdown per
 * card's time view for urgent or running tasks.
 */
public class TaskAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

    List<TaskItem> list;
    /**
     * Maps a countdown's text view to the last countdown started in it. Entries are replaced or
     * cancelled, never removed.
     */
    Map<TextView, TimeCounter> timeMap;

    public TaskAdapter(Context mContext, List<TaskItem> list) {
        super(list);
        this.list = list;
        // mContext is the context field inherited from BaseQuickAdapter. setAllGray and the status
        // methods resolve colours through it, so it has to be non-null before the first bind.
        this.mContext = mContext;
        // One map per adapter, shared by the countdowns of all cards. Keys are TextViews, so a
        // recycled view finds the counter started for the item it showed before.
        timeMap = new HashMap<>();

        // The view type is taken straight from taskType, so only the taskType values registered
        // below map to a layout.
        setMultiTypeDelegate(new MultiTypeDelegate<TaskItem>() {
            @Override
            protected int getItemType(TaskItem taskItem) {
                return taskItem.taskType;
            }
        });

        // Types 31 and 33 share one layout, but only 31 has a case in convert's switch. A type-33
        // card, like a type-0 card, gets only the common fields set at the top of convert.
        getMultiTypeDelegate().registerItemType(2, R.layout.item_task_peccancy)
                .registerItemType(1, R.layout.item_task_device_install)
                .registerItemType(0, R.layout.item_task_empty)
                .registerItemType(31, R.layout.item_task_takereturn)
                .registerItemType(33, R.layout.item_task_takereturn)
        ;
    }

    @Override
    protected void convert(final BaseViewHolder holder, TaskItem item) {
        // These fields are written before the view type is checked. Every registered layout, the
        // empty one included, must therefore contain tv_device_text, tv_task_content and tv_date.
        TextView tv_content = holder.getView(R.id.tv_device_text);
        tv_content.setText(item.getStewardMissionTitle());
        ((TextView) holder.getView(R.id.tv_task_content)).setText(item.getStewardMissionDesc());
        ((TextView) holder.getView(R.id.tv_date)).setText(item.getStewardMissionStartTime());
        // Only "1" and "2" change tv_readnew. Any other value, null included, leaves whatever
        // visibility the recycled view had.
        if ("1".equals(item.getStewardMissionViewStatus())) {
            holder.getView(R.id.tv_readnew).setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getStewardMissionViewStatus())) {
            holder.getView(R.id.tv_readnew).setVisibility(View.GONE);
        }
        switch (holder.getItemViewType()) {
            case 1://设备安装
                ((TextView) holder.getView(R.id.tv_state)).setText(item.getShowMissionStatus());
                ((TextView) holder.getView(R.id.tv_remainingTime)).setText(item.remainingTime());
                // Without device params the licence view keeps the text of the item it showed
                // before.
                if (item.getDeviceParam() != null) {
                    ((TextView) holder.getView(R.id.tv_licenseNo)).setText(item.getDeviceParam().getVehNo());
                }
                // status_device may hide the remainingTime() text set above, or overwrite it with
                // a countdown or a cancel or finish time. The text stays only for states that
                // status_device does not handle.
                status_device(item, holder);
                break;
            case 2://违章
                ((TextView) holder.getView(R.id.tv_state)).setText(item.getShowMissionStatus());
                // Without traffic params, the licence and name/phone views keep the previous
                // item's text.
                if (item.getTrafficParam() != null) {
                    ((TextView) holder.getView(R.id.tv_licenseNo)).setText(item.getTrafficParam().getVehNo());
                    ((TextView) holder.getView(R.id.tv_namephone)).setText(item.getTrafficParam().getUserName() + "/" + item.getTrafficParam().getMobileAccount());
                }
                ((TextView) holder.getView(R.id.tv_timecounter)).setText(item.remainingTime());
                status_traffic(item, holder);
                break;
            case 31: //取送车
                // Listeners are set again on every bind and replace the previous item's listeners.
                // Both the position and mPickupInterface are read at tap time. The reported
                // position therefore stays right after items above it are added or removed, and
                // the interface may be set after binding.
                holder.getView(R.id.bn_phone_owner).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPickupInterface != null) {
                            mPickupInterface.onPickupCar(holder.getAdapterPosition(), R.id.bn_phone_owner);
                        }
                    }
                });
                holder.getView(R.id.bn_pickupdo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPickupInterface != null) {
                            mPickupInterface.onPickupCar(holder.getAdapterPosition(), R.id.bn_pickupdo);
                        }
                    }
                });
                holder.getView(R.id.bn_phone_renter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPickupInterface != null) {
                            mPickupInterface.onPickupCar(holder.getAdapterPosition(), R.id.bn_phone_renter);
                        }
                    }
                });
                ((TextView) holder.getView(R.id.tv_date)).setText(item.getMissionDaijiaJdTime());
                // Runs after tv_date has been switched from the start time to
                // getMissionDaijiaJdTime. It fills the remaining pickup fields from a bean built
                // out of item.
                status_pickup(item, holder);
                break;
        }
    }

    /**
     * The null check lets one list of ids serve every layout: ids missing from the current layout
     * are skipped. Any view that is found is assumed to be a TextView.
     */
    private void setColor(BaseViewHolder holder, int id, int color) {
        if (holder.getView(id) != null) {
            ((TextView) holder.getView(id)).setTextColor(color);
        }
    }

    /**
     * With isGray true, the card gets the done icon and gray text on all listed ids. With false,
     * it gets the blue device icon and black text. iv1 is cast in both branches without a null
     * check, and in the false branch so are tv_state, tv_device_text and tv_task_content. Every
     * layout that reaches this method needs those views.
     */
    private void setAllGray(BaseViewHolder holder, boolean isGray) {
        if (isGray) {
            int gray = ContextCompat.getColor(mContext, R.color.text_gray);
            ((ImageView) holder.getView(R.id.iv1)).setImageResource(R.mipmap.icon_task_done);
            setColor(holder, R.id.tv_state, gray);
            setColor(holder, R.id.tv_device_text, gray);
            setColor(holder, R.id.tv_task_content, gray);
            setColor(holder, R.id.tv_text_car, gray);
            setColor(holder, R.id.tv_licenseNo, gray);
            setColor(holder, R.id.tv_remainingTime, gray);
            setColor(holder, R.id.tv_text_time, gray);
            setColor(holder, R.id.tv_text_timecounter, gray);
            setColor(holder, R.id.tv_timecounter, gray);
            setColor(holder, R.id.tv_text_tentname, gray);
            setColor(holder, R.id.tv_namephone, gray);

            setColor(holder, R.id.takeTime_title, gray);
            setColor(holder, R.id.taktime, gray);
            setColor(holder, R.id.startAddress_title, gray);
            setColor(holder, R.id.startAddress, gray);
            setColor(holder, R.id.endAddress_title, gray);
            setColor(holder, R.id.endAddress, gray);
            setColor(holder, R.id.tv_text_car, gray);
            setColor(holder, R.id.owner_title, gray);
            setColor(holder, R.id.tv_owner, gray);
            setColor(holder, R.id.renter_title, gray);
            setColor(holder, R.id.tv_renter, gray);
        } else {
            int black = ContextCompat.getColor(mContext, R.color.text_black);
            ((ImageView) holder.getView(R.id.iv1)).setImageResource(R.mipmap.icon_task_device_blue);
            ((TextView) holder.getView(R.id.tv_state)).setTextColor(black);
            ((TextView) holder.getView(R.id.tv_device_text)).setTextColor(black);
            ((TextView) holder.getView(R.id.tv_task_content)).setTextColor(black);

            if (holder.getView(R.id.tv_text_car) != null) {
                ((TextView) holder.getView(R.id.tv_text_car)).setTextColor(black);
            }
            if (holder.getView(R.id.tv_licenseNo) != null) {
                ((TextView) holder.getView(R.id.tv_licenseNo)).setTextColor(black);
            }
            if (holder.getView(R.id.tv_remainingTime) != null) {
                ((TextView) holder.getView(R.id.tv_remainingTime)).setTextColor(black);
            }
            if (holder.getView(R.id.tv_text_time) != null) {
                ((TextView) holder.getView(R.id.tv_text_time)).setTextColor(black);
            }
            if (holder.getView(R.id.tv_text_timecounter) != null) {
                ((TextView) holder.getView(R.id.tv_text_timecounter)).setTextColor(black);
            }
            if (holder.getView(R.id.tv_timecounter) != null) {
                ((TextView) holder.getView(R.id.tv_timecounter)).setTextColor(black);
            }
            if (holder.getView(R.id.tv_text_tentname) != null) {
                ((TextView) holder.getView(R.id.tv_text_tentname)).setTextColor(black);
            }
            if (holder.getView(R.id.tv_namephone) != null) {
                ((TextView) holder.getView(R.id.tv_namephone)).setTextColor(black);
            }

            setColor(holder, R.id.takeTime_title, black);
            setColor(holder, R.id.taktime, black);

            setColor(holder, R.id.startAddress_title, black);
            setColor(holder, R.id.startAddress, black);
            setColor(holder, R.id.endAddress_title, black);
            setColor(holder, R.id.endAddress, black);
            setColor(holder, R.id.tv_text_car, black);
            setColor(holder, R.id.owner_title, black);
            setColor(holder, R.id.tv_owner, black);

            setColor(holder, R.id.renter_title, black);
            setColor(holder, R.id.tv_renter, black);
        }
    }

    /**
     * Order matters: cancel this card's countdown, reset to black, then apply the state's
     * colour. A null status throws in the switch. An unknown status keeps the label visibility
     * from the previous bind.
     */
    private void status_device(TaskItem item, BaseViewHolder holder) {
        stopTimeCounter(holder.getView(R.id.tv_remainingTime));
        String stu = item.getShowMissionStatus();
        ((TextView) holder.getView(R.id.tv_state)).setText(stu);
        TextView tv_time = holder.getView(R.id.tv_text_time);
        TextView tv_remaining = holder.getView(R.id.tv_remainingTime);
        setAllGray(holder, false);
        switch (stu) {
            // In progress: blue label and hidden time row. No new countdown starts, so the one
            // cancelled above stays stopped.
            case "进行中":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                tv_time.setVisibility(View.GONE);
                tv_remaining.setVisibility(View.GONE);
                break;
            // Urgent: red label and a countdown to getStewardMissionEndTime, written into
            // tv_remainingTime.
            case "加急":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                tv_time.setText("安装倒计时：");
                String endTime = item.getStewardMissionEndTime();
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                showTimeCounter(item, endTime, tv_remaining);
                break;
            // Cancelled: the whole card turns gray and shows the cancel time. Without device
            // params, tv_remainingTime keeps the remainingTime() text that convert wrote.
            case "已取消":
                setAllGray(holder, true); //所有字使用灰色。
                tv_time.setText("取消时间：");
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                if (item.getDeviceParam() != null) {
                    tv_remaining.setText(item.getDeviceParam().getMissionCancelTime());
                }
                break;

            // Completed: gray card that shows the mission end time as the completion time.
            case "已完成":
                setAllGray(holder, true); //所有字使用灰色。
                tv_time.setText("完成时间：");
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                tv_remaining.setText(item.getStewardMissionEndTime());
                break;
        }
    }

    /**
     * Starts a countdown that writes into tv_remaining and records it, so the next bind into the
     * same view can cancel it first.
     */
    private void showTimeCounter(TaskItem item, String endTime, TextView tv_remaining) {
        // Creates a new counter on every call and never reuses the previous one. The end time is
        // converted to a long by DateUtils.transfromTimelong and passed with a step of 1000L. The
        // mission id is attached as the counter's tag.
        TimeCounter counter = new TimeCounter(DateUtils.transfromTimelong(endTime), 1000L, tv_remaining);
        counter.setTag(item.getStewardMissionId());
        // put replaces any earlier counter for this view. The status methods cancel that earlier
        // counter before reaching here.
        timeMap.put(tv_remaining, counter);
        counter.start();
    }

    /**
     * Cancels the counter but keeps its map entry. A view that never had a countdown, or a null
     * view from a layout without the id, finds nothing, and the call does nothing.
     */
    private void stopTimeCounter(TextView tv_remaining) {
        TimeCounter counter = timeMap.get(tv_remaining);
        if (counter != null) {
            counter.cancel();
        }
    }

    /**
     * Follows the same sequence as status_device for violation cards: cancel the countdown, reset
     * to black, then apply the state. Status and times come from a TaskDetailTrafficBean built out
     * of item. A null status throws in the switch. An unknown status keeps the time row's
     * visibility from the previous bind.
     */
    private void status_traffic(TaskItem item, BaseViewHolder holder) {
        TaskDetailTrafficBean trafficBean = TaskDetailTrafficBean.toTDTB(item);
        stopTimeCounter(holder.getView(R.id.tv_timecounter));
        String stu = trafficBean.getShowMissionStatus();
        ((TextView) holder.getView(R.id.tv_state)).setText(stu);

        String endTime = trafficBean.getStewardMissionEndTime();

        TextView tv_time = holder.getView(R.id.tv_text_timecounter);
        TextView tv_remaining = holder.getView(R.id.tv_timecounter);
        // linbottom may be absent from the layout, hence the null checks. It is shown here so that
        // a view hidden earlier as completed shows it again.
        View linbottom = holder.getView(R.id.linbottom);
        if (linbottom != null) {
            linbottom.setVisibility(View.VISIBLE);
        }
        setAllGray(holder, false);

        switch (stu) {
            // These three waiting states share a blue label with the time row hidden.
            case "待沟通":
            case "租客自办中":
            case "租客确认中":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
                tv_remaining.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                break;
            // Urgent and in progress both start a countdown to endTime in tv_timecounter. Urgent
            // colours the label red, in progress blue.
            case "加急":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.red));
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                tv_time.setText("剩余时间：");
                showTimeCounter(trafficBean, endTime, tv_remaining);
                break;
            // Cancelled and completed gray the whole card. Of the two, only completed hides
            // linbottom.
            case "已取消":
                setAllGray(holder, true);
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                tv_time.setText("取消时间：");
                if (trafficBean.getTrafficParam() != null) {
                    tv_remaining.setText(trafficBean.getViolationInfo().getCancelTime());
                }
                break;

            case "已完成":
                setAllGray(holder, true);
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                tv_time.setText("完成时间：");
                tv_remaining.setText(trafficBean.getStewardMissionEndTime());
                if (linbottom != null) {
                    linbottom.setVisibility(View.GONE);
                }
                break;
            // Paid and awaiting payment both show the mission end time, each under its own
            // caption, with a blue label.
            case "已收款":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                tv_time.setText("收款时间：");
                tv_remaining.setText(trafficBean.getStewardMissionEndTime());
                break;
            case "系统确认中":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
                tv_remaining.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                break;
            case "待收款":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                tv_time.setText("完成时间：");
                tv_remaining.setText(trafficBean.getStewardMissionEndTime());
                break;
            case "进行中":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
                tv_time.setVisibility(View.VISIBLE);
                tv_remaining.setVisibility(View.VISIBLE);
                tv_time.setText("剩余时间：");
                showTimeCounter(trafficBean, endTime, tv_remaining);
                break;
            // Defaulted: red label and hidden time row.
            case "已违约":
                ((TextView) holder.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                tv_remaining.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows or hides the three action buttons together with the owner and renter rows. None of the
     * seven views is null-checked, so the pickup layout must contain all of them.
     */
    private void hideOrShow(BaseViewHolder holder, boolean ishow) {
        if (ishow) {
            holder.getView(R.id.bn_pickupdo).setVisibility(View.VISIBLE);
            holder.getView(R.id.bn_phone_owner).setVisibility(View.VISIBLE);
            holder.getView(R.id.bn_phone_renter).setVisibility(View.VISIBLE);

            holder.getView(R.id.owner_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_owner).setVisibility(View.VISIBLE);
            holder.getView(R.id.renter_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_renter).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bn_pickupdo).setVisibility(View.GONE);
            holder.getView(R.id.bn_phone_owner).setVisibility(View.GONE);
            holder.getView(R.id.bn_phone_renter).setVisibility(View.GONE);

            holder.getView(R.id.owner_title).setVisibility(View.GONE);
            holder.getView(R.id.tv_owner).setVisibility(View.GONE);
            holder.getView(R.id.renter_title).setVisibility(View.GONE);
            holder.getView(R.id.tv_renter).setVisibility(View.GONE);
        }
    }

    /**
     * Fills pickup cards. Everything is skipped when the bean or its getPmp() is null, and a
     * recycled card then keeps the previous item's pickup fields. The mission status takes
     * precedence over the driving status: "3" and "4" give a finished or cancelled gray card
     * without actions. Any other value shows the actions and sets the status and button labels
     * from getMissionDaijiaStatus.
     */
    private void status_pickup(TaskItem item, BaseViewHolder holder) {
        TaskDetailPickupBean pickupBean = TaskDetailPickupBean.toTDPB(item);
        if (pickupBean != null && pickupBean.getPmp() != null) {
            // Only order types "1" and "2" replace the title. Any other value keeps the title that
            // convert set from getStewardMissionTitle.
            if ("1".equals(pickupBean.getPmp().getDrivingOrderType())) {
                ((TextView) holder.getView(R.id.tv_device_text)).setText("【取送车】送车给租客");
            } else if ("2".equals(pickupBean.getPmp().getDrivingOrderType())) {
                ((TextView) holder.getView(R.id.tv_device_text)).setText("【取送车】取车送回车主");
            }
            ((TextView) holder.getView(R.id.endAddress)).setText(pickupBean.getPmp().getDrivingEndAddress());
            ((TextView) holder.getView(R.id.startAddress)).setText(pickupBean.getPmp().getDrivingStartAddress());
            ((TextView) holder.getView(R.id.tv_owner)).setText(pickupBean.getOwnerUserName() + "/" + pickupBean.getOwnerMobile());
            ((TextView) holder.getView(R.id.tv_renter)).setText(pickupBean.getTenantUserName() + "/" + pickupBean.getTenantMobile());
            ((TextView) holder.getView(R.id.taktime)).setText(pickupBean.getPmp().getDrivingDriverArriveTime());

            // Finish-time row hidden and linmid shown by default, so only the finished branch
            // changes them and a recycled card cannot keep the old state.
            holder.getView(R.id.title_finishTime).setVisibility(View.GONE);
            holder.getView(R.id.tv_finishTime).setVisibility(View.GONE);
            Button button = holder.getView(R.id.bn_pickupdo);
            TextView status = holder.getView(R.id.tv_state);
            View bottom = holder.getView(R.id.linmid);
            if (bottom != null) {
                bottom.setVisibility(View.VISIBLE);
            }
            // Finished: actions hidden, finish time from getMissionDaijiaJcTime, text grayed,
            // linmid hidden. Cancelled ("4") also hides actions and grays, but keeps linmid
            // visible.
            if ("3".equals(item.getStewardMissionStatus())) {
                hideOrShow(holder, false);
                status.setText("已完成");
                holder.getView(R.id.title_finishTime).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_finishTime).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_finishTime)).setText(item.getMissionDaijiaJcTime());

                setAllGray(holder, true);
                if (bottom != null) {
                    bottom.setVisibility(View.GONE);
                }
            } else if ("4".equals(item.getStewardMissionStatus())) {
                hideOrShow(holder, false);
                status.setText("已取消");
                setAllGray(holder, true);
            } else {
                hideOrShow(holder, true);
                setAllGray(holder, false);
                // Values "1" to "5" set both the status text and the button's next-step label; for
                // example, "3" shows the status awaiting pickup and the button labelled pick up
                // the car. "6" and "7" set only the status, so the button keeps the label from an
                // earlier bind. A null status throws in the switch.
                switch (pickupBean.getMissionDaijiaStatus()) {
                    case "1":
                        status.setText("待开始");
                        button.setText("出发去取车");
                        break;
                    case "2":
                        status.setText("待就位");
                        button.setText("抵达取车点");
                        break;
                    case "3":
                        status.setText("待提车");
                        button.setText("提车");
                        break;
                    case "4":
                        status.setText("送车中");
                        button.setText("抵达送车点");
                        break;
                    case "5":
                        status.setText("待交车");
                        button.setText("交车");
                        break;
                    case "6": // 已完成
                        status.setText("已完成");
                        break;
                    case "7":
                        status.setText("已取消");
                        break;
                }
            }

        }
    }

    /**
     * Each click reads this field, so setting it to null silences all three pickup buttons.
     */
    public void setPickupInterface(PickupInterface pickupInterface) {
        mPickupInterface = pickupInterface;
    }

    private PickupInterface mPickupInterface;

    /**
     * onPickupCar receives the adapter position at tap time and the id of the tapped button:
     * bn_phone_owner, bn_pickupdo or bn_phone_renter.
     */
    interface PickupInterface {
        void onPickupCar(int position, int id);

        void onReturnCar(int position);
    }
}
