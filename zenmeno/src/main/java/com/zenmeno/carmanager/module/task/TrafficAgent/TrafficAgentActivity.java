/*
 * Shows the detail of a traffic-violation assistance task and lets the steward act on it. onResume
 * loads the detail through the presenter, and initTrafficDetailSuccess hands the result to
 * setView. setView picks visibility, texts and the two button actions from the urgency level and
 * the parsed state description, then fills the data rows. Button taps dispatch on the button's
 * current text and call ViolationHandleV1 with the code held in handleTypeLeft or handleTypeRight,
 * either directly or after a dialog. handledSuccess and stewardCountdownSuccess both reload the
 * detail, and a CountDownTimer shows the remaining time and triggers a reload when it ends.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.data.bean.StewardMissionParamBean;
import com.zenmeno.carmanager.data.bean.TaskDetailTrafficBean;

import java.math.BigDecimal;

/**
 * Acts as the presenter's View. Results arrive through initTrafficDetailSuccess, handledSuccess,
 * stewardCountdownSuccess and onFailure, and each of them first dismisses the progress dialog that
 * the request opened.
 */
public class TrafficAgentActivity extends BaseActivity<TrafficAgentPresenter> implements TrafficAgentContract.View {
    /**
     * The one timer behind the remaining-time text. It is kept in a field so setTimers can cancel
     * the previous timer before each reload starts a new one, and so onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.rl_task_UseTime)
    RelativeLayout rlTaskUseTime;
    @BindView(R.id.rl_cancelTime)
    RelativeLayout rlCancelTime;
    @BindView(R.id.rl_task_voucher)
    RelativeLayout rlTaskVoucher;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_traffic_fine)
    TextView tvTrafficFine;
    @BindView(R.id.service_charge)
    TextView serviceCharge;
    @BindView(R.id.tv_traffic_location)
    TextView tvTrafficLocation;
    @BindView(R.id.tv_traffic_behavior)
    TextView tvTrafficBehavior;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_task_no)
    TextView tvTaskNo;
    /**
     * The two action buttons. Their visible text is also what onViewClicked reads to pick the
     * action, so text set in setView and setShowToPlat works as state.
     */
    @BindView(R.id.button_left)
    Button buttonLeft;
    @BindView(R.id.button_right)
    Button buttonRight;
    @BindView(R.id.tv_order_describe)
    TextView tvOrderDescribe;
    @BindView(R.id.tv_taskStart)
    TextView tvTaskStart;
    @BindView(R.id.tv_taskEnd)
    TextView tvTaskEnd;
    @BindView(R.id.ll_cancelReason)
    LinearLayout llCancel;
    @BindView(R.id.tv_orderCancelRea)
    TextView tvOrderCancelRea;
    @BindView(R.id.tv_taskCancel)
    TextView tvTaskCancel;
    @BindView(R.id.tv_taskUse)
    TextView tvTaskUse;
    @BindView(R.id.tv_taskVoucher)
    TextView tvTaskVoucher;
    @BindView(R.id.rl_task_breakTime)
    RelativeLayout rlTaskBreakTime;
    @BindView(R.id.tv_taskBreak)
    TextView tvTaskBreak;
    @BindView(R.id.tv_owner_info)
    TextView tvOwnerInfo;
    @BindView(R.id.tv_tenant_info)
    TextView tvTenantInfo;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.rl_paymentDate)
    RelativeLayout rlPaymentDate;
    @BindView(R.id.service_payment_time)
    TextView servicePaymentTime;
    @BindView(R.id.rl_describe)
    RelativeLayout rlDescribe;
    @BindView(R.id.tv_describeRemind)
    TextView tvDescribeRemind;
    @BindView(R.id.rl_task_NO)
    RelativeLayout rlTaskNo;
    @BindView(R.id.tv_remind_A)
    TextView tvRemindA;
    @BindView(R.id.tv_remind_B)
    TextView tvRemindB;
    @BindView(R.id.service_charge_detail)
    TextView serviceChargeDetail;
    @BindView(R.id.tv_copy_taskNumber)
    TextView tvCopyTaskNumber;
    @BindView(R.id.rl_task_time)
    RelativeLayout rlStartTime;
    /**
     * Mission id from the launching intent. It is passed to initTrafficDetail and
     * stewardCountdownEnd on every reload.
     */
    private String stewardMissionId;
    /**
     * The last loaded detail. The dialogs in onViewClicked read the tenant close time and the
     * service fee from it.
     */
    private TaskDetailTrafficBean cuTrafficDetailBean;
    /**
     * Type codes sent with ViolationHandleV1. setView assigns them per state and the click
     * handlers only read them, so a state that does not assign them keeps the values from the
     * previous load.
     */
    private String handleTypeLeft;
    private String handleTypeRight;
    /**
     * Taken from violationInfo in setView. This id, not stewardMissionId, is what
     * ViolationHandleV1 and the upload screen receive.
     */
    private String missionViolationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_traffic_detail_layout);
        ButterKnife.bind(this);
        // onCreate only reads the id. Loading is left to onResume, so the detail is fetched again
        // each time the screen returns to the foreground, for example after an activity it started
        // is closed.
        stewardMissionId = getIntent().getStringExtra("stewardMissionId");
        mTitleBar.setTitle("违章协办");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This progress dialog is closed by initTrafficDetailSuccess or by onFailure.
        showProgressDialog("加载中");
        mPresenter.initTrafficDetail(stewardMissionId);
    }

    @Override
    protected TrafficAgentPresenter newPresenter() {
        return new TrafficAgentPresenter(this);
    }

    @Override
    public void initTrafficDetailSuccess(TaskDetailTrafficBean trafficDetailBean) {
        dismissProgressDialog();
        setView(trafficDetailBean);
    }

    @Override
    public void handledSuccess() {
        dismissProgressDialog();
        // Reloads so the screen shows the state the server moved the task to after the action.
        mPresenter.initTrafficDetail(stewardMissionId);
        // ISSEND is true only when the request came from the confirm button of
        // showAlertDialogSend, so only those requests get the success alert. The flag is reset so
        // later actions do not repeat the alert.
        if (ISSEND) {
            alert("发送成功");
            ISSEND = false;
        }
    }

    @Override
    public void stewardCountdownSuccess() {
        // Closes the dialog from the countdown-end request and opens a new one for the reload that
        // follows.
        dismissProgressDialog();
        showProgressDialog("加载中");
        mPresenter.initTrafficDetail(stewardMissionId);
    }

    /**
     * Works in three stages whose order matters: the urgent block, then the state switch, then the
     * data rows. Each later stage can override visibility set earlier; for example, the data block
     * hides tvRemindB or llCancel after the switch has shown them.
     */
    private void setView(TaskDetailTrafficBean trafficDetailBean) {
        cuTrafficDetailBean = trafficDetailBean;
        // The mission parameters arrive as a JSON string inside the bean and are parsed with
        // fastjson. The state description used by the switch comes from this parsed object, not
        // from the bean itself.
        StewardMissionParamBean stewardMissionParamBean = JSON.parseObject(trafficDetailBean.getStewardMissionParam(), StewardMissionParamBean.class);
        LogUtils.e(stewardMissionParamBean.toString());
        // Stored before the branches because setShowToPlat and the click handlers read this field.
        violationInfo = trafficDetailBean.getViolationInfo();
        if (trafficDetailBean != null) {
            // Urgency level "2" gets the urgent layout. The state switch below still runs
            // afterwards and can change the same views.
            if (!TextUtils.isEmpty(trafficDetailBean.getStewardMissionUrgentLevel())
                    && TextUtils.equals("2", trafficDetailBean.getStewardMissionUrgentLevel())) {//加急
                tvStatus.setText("加急");
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.text_red));
                setUrgentAndGoning();
                setUrgentTop();
                // setUrgentTop has just hidden rlDescribe, so this line makes it visible again and
                // it ends up shown.
                rlDescribe.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                buttonLeft.setVisibility(View.VISIBLE);
                buttonLeft.setText("自行办理");
                buttonRight.setText("转给平台");
                setShowToPlat();//设置转平台办理按钮状态和提示
                handleTypeLeft = "5";
                handleTypeRight = "4";
                countDownTimerClick(trafficDetailBean);
            } else {
                tvStatus.setText(stewardMissionParamBean.getViolationStateDesc());
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.prim_blue));
            }
            violationStateDesc = stewardMissionParamBean.getViolationStateDesc();
            switch (violationStateDesc) {
                // Each case combines a time-row helper with a header helper, then sets the
                // countdown and button visibility. Cases whose left button reads 查看办理凭证 send the
                // tap to the voucher viewer.
                case "系统确认中":
                    setUrgentAndGoning();
                    setServiceTop();
                    countDown.setVisibility(View.GONE);
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.VISIBLE);
                    buttonLeft.setText("查看办理凭证");
                    break;
                case "进行中":
                    // Also reached in the urgent case, where the urgent block has already handled
                    // the countdown, so it is started here only for non-urgent tasks.
                    if (!TextUtils.equals("2", trafficDetailBean.getStewardMissionUrgentLevel())) {
                        countDownTimerClick(trafficDetailBean);
                    }
                    setUrgentAndGoning();
                    setGoingTop();
                    buttonRight.setVisibility(View.VISIBLE);
                    buttonLeft.setVisibility(View.VISIBLE);
                    buttonLeft.setText("自行办理");
                    buttonRight.setText("转给平台");
                    handleTypeLeft = "5";
                    handleTypeRight = "4";
                    // Runs after the button texts are set because its "2" case renames the left
                    // button to 上传办理凭证. Run earlier, the lines above would undo that, and the tap
                    // would go to ViolationHandleV1 instead of the upload screen.
                    setShowToPlat();//设置转平台办理按钮状态和提示
                    break;
                case "待沟通":
                    setUrgentAndGoning();
                    setUnContractTop();
                    tvDescribeRemind.setVisibility(View.GONE);
                    countDown.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.VISIBLE);
                    buttonRight.setVisibility(View.VISIBLE);
                    buttonLeft.setText("租客自行办理");
                    buttonRight.setText("协助租客办理");
                    // With these texts, the left button opens the notice dialog (showAlertDialog)
                    // and then sends "1". The right button opens the send confirmation and sends
                    // "2".
                    handleTypeLeft = "1";
                    handleTypeRight = "2";
                    break;
                case "待收款":
                    setFinishOrDone();
                    setUnPayTop();
                    tvDescribeRemind.setText("如任务完成超过3天仍未收到请联系平台");
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.GONE);
                    llCancel.setVisibility(View.GONE);
                    countDown.setVisibility(View.GONE);
                    // Overrides the status colour chosen above with red for tasks awaiting
                    // payment.
                    tvStatus.setTextColor(ResourceUtils.getColor(R.color.text_red));
                    break;
                case "已收款":
                // 已收款 and 已完成 share one layout.
                case "已完成":
                    setFinishOrDone();
                    setFinishTop();
                    countDown.setVisibility(View.GONE);
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.VISIBLE);
                    buttonLeft.setText("查看办理凭证");
                    llCancel.setVisibility(View.GONE);
                    break;
                case "已取消":
                    setCancledView();
                    setCancledTop();
                    llCancel.setVisibility(View.VISIBLE);
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.GONE);
                    // The only place that makes the cancel-time row visible. Every other case that
                    // touches it, directly or through a helper, hides it.
                    rlCancelTime.setVisibility(View.VISIBLE);
                    break;
                case "已违约":
                    setBreakDefault();
                    setCancledTop();
                    countDown.setVisibility(View.GONE);
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.GONE);
                    llCancel.setVisibility(View.GONE);
                    break;
                // Changes only the buttons, the header and the cancel block. The time rows keep
                // whatever visibility the layout or a previous load left.
                case "租客自办中":
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.GONE);
                    setUnContractTop();
                    llCancel.setVisibility(View.GONE);
                    break;
                case "租客确认中":
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.setVisibility(View.GONE);
                    setUnContractTop();
                    tvDescribeRemind.setVisibility(View.GONE);
                    llCancel.setVisibility(View.GONE);
                    rlCancelTime.setVisibility(View.GONE);
                    rlTaskVoucher.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // The voucher row shows the bean's task time. A null value becomes empty text.
        if (trafficDetailBean.getTaskTime() == null) {
            tvTaskVoucher.setText("");
        } else {
            tvTaskVoucher.setText(trafficDetailBean.getTaskTime());
        }
        // When violationInfo is null, all violation rows are skipped and keep their earlier texts.
        if (violationInfo != null) {
            missionViolationId = violationInfo.getMissionViolationId();
            if (!TextUtils.isEmpty(violationInfo.getCancelReasons())) {
                tvOrderCancelRea.setText("" + violationInfo.getCancelReasons());
            } else {
                llCancel.setVisibility(View.GONE);
            }
            tvCarNo.setText("" + violationInfo.getVehNo());
            // Points are appended only when present and not "0". Otherwise only the amount is
            // shown.
            // violationMoney is in fen: 20000 shows as 200 元.
            String money = new BigDecimal(violationInfo.getViolationMoney()).movePointLeft(2).stripTrailingZeros().toPlainString();
            if (!TextUtils.isEmpty(violationInfo.getViolationFen()) && !TextUtils.equals("0", violationInfo.getViolationFen())) {
                tvTrafficFine.setText(money + " 元 / " +violationInfo.getViolationFen()+"分 ");
            } else {
                tvTrafficFine.setText(money);
            }
            //服务费
            serviceCharge.setText(violationInfo.getEarningsMoney() + "元");
            tvTrafficLocation.setText(violationInfo.getViolationWzcity() + violationInfo.getViolationArea());
            tvTrafficBehavior.setText("" + violationInfo.getViolationAct());
            tvOrderNo.setText("" + violationInfo.getMissionOrderNo());
            // These two rows are also tap targets in onViewClicked, which dials the mobile number
            // shown after the slash.
            tvOwnerInfo.setText(violationInfo.getOwnerUserName() + " / " + violationInfo.getOwnerMobileAccount());
            tvTenantInfo.setText(violationInfo.getUserName() + " / " + violationInfo.getMobileAccount());
            // This runs after setShowToPlat, so a null deadline hides tvRemindB even in states
            // where setShowToPlat made it visible.
            if (violationInfo.getToPlatExpr() != null) {
                tvRemindB.setText("或由平台代为处理,晚于" + violationInfo.getToPlatExpr() + "将无法转给平台办理");
            } else {
                tvRemindB.setVisibility(View.GONE);
            }
            if (violationInfo.getDefaultTime() != null) {
                tvTaskBreak.setText(violationInfo.getDefaultTime());
            } else {
                tvTaskBreak.setText("暂无");
            }
            if (violationInfo.getCancelTime() != null) {
                tvTaskCancel.setText(violationInfo.getCancelTime());
            } else {
                tvTaskCancel.setText("");
            }
            // The use-time row follows the data here and overrides the visibility chosen in the
            // switch.
            if (violationInfo.getTaskTime() != null) {
                tvTaskUse.setText(violationInfo.getTaskTime());
                rlTaskUseTime.setVisibility(View.VISIBLE);
            } else {
                rlTaskUseTime.setVisibility(View.GONE);
            }
        }
        // String concatenation turns a null value into the text "null". The text in tvTaskNo is
        // also what the copy action puts on the clipboard.
        tvOrderDescribe.setText("" + trafficDetailBean.getStewardMissionDesc());
        tvTaskNo.setText("" + trafficDetailBean.getStewardMissionCode());
        tvTaskStart.setText("" + trafficDetailBean.getStewardMissionStartTime());
        // The end time fills both the end-time row and the payment-date row.
        if (trafficDetailBean.getStewardMissionEndTime() != null) {
            servicePaymentTime.setText(trafficDetailBean.getStewardMissionEndTime());
            tvTaskEnd.setText(trafficDetailBean.getStewardMissionEndTime());
        } else {
            tvTaskEnd.setText("");
            servicePaymentTime.setText("");
        }
    }

    /**
     * Starts the timer only when the remaining-second count is above zero; the two checks together
     * mean exactly that. At zero or below it reports the end to the presenter, whose success
     * callback reloads the detail. An empty value does nothing. For example, "3600" runs a
     * one-hour timer, while "0" or "-5" calls stewardCountdownEnd.
     */
    private void countDownTimerClick(TaskDetailTrafficBean trafficDetailBean) {
        String s = trafficDetailBean.getSurplusSecond();
        if (!TextUtils.isEmpty(s)) {
            if (Long.valueOf(s) != 0L && Long.valueOf(s) >= 0L) {
                setTimers(s);
            } else {
                showProgressDialog("加载中");
                mPresenter.stewardCountdownEnd(stewardMissionId);
            }
        }
    }

    /**
     * Urgent header: the fee row and delay reminder are shown, and the payment-date row and
     * description are hidden.
     */
    private void setUrgentTop() {
        rlCharge.setVisibility(View.VISIBLE);
        rlPaymentDate.setVisibility(View.GONE);
        rlDescribe.setVisibility(View.GONE);
        tvDescribeRemind.setVisibility(View.VISIBLE);
        tvDescribeRemind.setText(R.string.traffic_delayed_remind);
    }

    /**
     * Sets the right button and reminders from isShowToPlat. "1" enables the right button with the
     * blue background, and "3" shows it grey and not clickable. "2" switches the left button to
     * the upload action and hides the right one. An empty value hides the right button, and any
     * other value changes nothing. It reads violationInfo, so setView must assign that field
     * first.
     */
    private void setShowToPlat() {
        String isShowToPlat = violationInfo.getIsShowToPlat();
        if (!TextUtils.isEmpty(isShowToPlat)) {
            switch (isShowToPlat) {
                case "1"://自行办理-转平台
                    tvRemindA.setVisibility(View.VISIBLE);
                    tvRemindA.setText("* 自行办理才可拿到服务费哦");
                    tvRemindB.setVisibility(View.VISIBLE);
                    buttonRight.setVisibility(View.VISIBLE);
                    buttonRight.setClickable(true);
                    buttonRight.setBackground(ResourceUtils.getDrawable(this, R.drawable.button_blue_round50));
                    break;
                case "2"://待上传办理凭证
                    buttonLeft.setVisibility(View.VISIBLE);
                    buttonLeft.setText("上传办理凭证");
                    buttonRight.setVisibility(View.GONE);
                    buttonRight.setClickable(false);
                    tvRemindA.setVisibility(View.VISIBLE);
                    tvRemindA.setText("* 上传办理凭证，您才可拿到服务费");
                    tvRemindB.setVisibility(View.GONE);
                    break;
                case "3"://自行办理-转平台不可用
                    tvRemindA.setVisibility(View.VISIBLE);
                    tvRemindA.setText("* 自行办理才可拿到服务费哦");
                    tvRemindB.setVisibility(View.VISIBLE);
                    buttonRight.setVisibility(View.VISIBLE);
                    buttonRight.setClickable(false);
                    buttonRight.setBackground(ResourceUtils.getDrawable(this, R.drawable.button_grey_round));
                    break;
                default:
                    break;
            }
        } else {
            buttonRight.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a second count into a CountDownTimer that ticks every second. Cancelling the previous
     * timer first stops two timers, one per reload, from writing to the same view.
     */
    public void setTimers(String s) {
        if (countDown != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(Long.valueOf(s) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Splits the remaining milliseconds into days, hours, minutes and seconds by
                    // division and modulo. For example, 90061000 ms gives 1天1小时1分1秒.
                    long day = millisUntilFinished / (24 * 3600 * 1000);
                    long hour = (millisUntilFinished % (24 * 3600 * 1000)) / (60 * 60 * 1000);
                    long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                    long second = (millisUntilFinished % (60 * 1000)) / 1000;
                    // 259200000 ms is 3 × 24 × 3600 × 1000, so with less than three days left the
                    // text turns red; otherwise it is black.
                    if (millisUntilFinished < 259200000) {
                        if (countDown != null) {
                            countDown.setTextColor(ResourceUtils.getColor(R.color.text_red));
                        }
                    } else {
                        if (countDown != null) {
                            countDown.setTextColor(ResourceUtils.getColor(R.color.text_black));
                        }
                    }
                    if (countDown != null) {
                        countDown.setText(day + "天"
                                + hour + "小时"
                                + minute + "分"
                                + second + "秒");
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out, the detail is reloaded so setView can apply the server's
                    // new state.
                    showProgressDialog("加载中");
                    mPresenter.initTrafficDetail(stewardMissionId);
                }

            };
            countDownTimer.start();
        } else {
            countDown.setVisibility(View.GONE);
        }
    }

    /**
     * Finished header: fee, payment date and description are shown, and buttons and reminders are
     * hidden. The 已收款/已完成 case shows the left button again right after this.
     */
    private void setFinishTop() {
        buttonLeft.setVisibility(View.GONE);
        buttonRight.setVisibility(View.GONE);
        rlCharge.setVisibility(View.VISIBLE);
        rlPaymentDate.setVisibility(View.VISIBLE);
        tvRemindA.setVisibility(View.GONE);
        tvRemindB.setVisibility(View.GONE);
        rlDescribe.setVisibility(View.VISIBLE);
        tvDescribeRemind.setVisibility(View.GONE);
    }

    /**
     * Awaiting-payment header: the fee row and reminder text are shown, and the description,
     * buttons and payment date are hidden. The calling case then replaces the reminder text.
     */
    private void setUnPayTop() {
        buttonLeft.setVisibility(View.GONE);
        buttonRight.setVisibility(View.GONE);
        rlCharge.setVisibility(View.VISIBLE);
        tvDescribeRemind.setVisibility(View.VISIBLE);
        rlDescribe.setVisibility(View.GONE);
        tvRemindA.setVisibility(View.GONE);
        tvRemindB.setVisibility(View.GONE);
        rlPaymentDate.setVisibility(View.GONE);
    }

    /**
     * Header for cancelled and defaulted tasks: hides the fee row, reminders, buttons and payment
     * date.
     */
    private void setCancledTop() {
        buttonLeft.setVisibility(View.GONE);
        buttonRight.setVisibility(View.GONE);
        rlCharge.setVisibility(View.GONE);
        tvDescribeRemind.setVisibility(View.GONE);
        tvRemindA.setVisibility(View.GONE);
        tvRemindB.setVisibility(View.GONE);
        rlPaymentDate.setVisibility(View.GONE);
    }

    /**
     * In-progress header: only shows the fee and the reminder. Buttons and tvRemindA/B are left to
     * setShowToPlat.
     */
    private void setGoingTop() {
        rlCharge.setVisibility(View.VISIBLE);
        tvDescribeRemind.setVisibility(View.VISIBLE);
        rlPaymentDate.setVisibility(View.GONE);
        tvDescribeRemind.setText(R.string.traffic_delayed_remind);
    }

    /**
     * Used for 待沟通 and the two tenant states: the fee row is hidden and the delay reminder is
     * shown.
     */
    private void setUnContractTop() {
        rlCharge.setVisibility(View.GONE);
        tvDescribeRemind.setVisibility(View.VISIBLE);
        tvDescribeRemind.setText(R.string.traffic_delayed_remind);
        tvRemindA.setVisibility(View.GONE);
        tvRemindB.setVisibility(View.GONE);
        rlPaymentDate.setVisibility(View.GONE);
    }

    /**
     * Same as setUnContractTop except that the fee row is shown. Used for 系统确认中.
     */
    private void setServiceTop() {
        rlCharge.setVisibility(View.VISIBLE);
        tvDescribeRemind.setVisibility(View.VISIBLE);
        tvDescribeRemind.setText(R.string.traffic_delayed_remind);
        tvRemindA.setVisibility(View.GONE);
        tvRemindB.setVisibility(View.GONE);
        rlPaymentDate.setVisibility(View.GONE);
    }

    /**
     * Hides the cancel-time, voucher and default-time rows for paid, finished and awaiting-payment
     * tasks.
     */
    private void setFinishOrDone() {
        rlCancelTime.setVisibility(View.GONE);
        rlTaskVoucher.setVisibility(View.GONE);
        rlTaskBreakTime.setVisibility(View.GONE);
    }

    /**
     * Defaulted tasks keep the default-time row and hide the end, use, voucher and cancel-time
     * rows.
     */
    private void setBreakDefault() {
        rlEndTime.setVisibility(View.GONE);
        rlTaskUseTime.setVisibility(View.GONE);
        rlTaskVoucher.setVisibility(View.GONE);
        rlCancelTime.setVisibility(View.GONE);
    }

    /**
     * Cancelled tasks hide the end, use, voucher and default-time rows plus the countdown. The
     * case then shows the cancel-time row.
     */
    private void setCancledView() {
        rlEndTime.setVisibility(View.GONE);
        rlTaskUseTime.setVisibility(View.GONE);
        rlTaskVoucher.setVisibility(View.GONE);
        rlTaskBreakTime.setVisibility(View.GONE);
        countDown.setVisibility(View.GONE);
    }

    /**
     * Hides every time row and the cancel-reason block. Used for urgent, in-progress, confirming
     * and awaiting-communication tasks.
     */
    private void setUrgentAndGoning() {
        rlEndTime.setVisibility(View.GONE);
        rlTaskUseTime.setVisibility(View.GONE);
        rlTaskVoucher.setVisibility(View.GONE);
        rlCancelTime.setVisibility(View.GONE);
        rlTaskBreakTime.setVisibility(View.GONE);
        llCancel.setVisibility(View.GONE);
    }

    /**
     * Violation section of the last loaded detail, assigned in setView. setShowToPlat and the
     * click handlers read it.
     */
    private TaskDetailTrafficBean.ViolationInfoBean violationInfo;
    private String violationStateDesc;
    private String handleType;
    /**
     * True from the confirm button of showAlertDialogSend until handledSuccess or onFailure uses
     * it, so the outcome is reported with a send-specific message.
     */
    private boolean ISSEND = false;

    /**
     * Actions are chosen by button text rather than by a state field, so any change to the texts
     * in setView or setShowToPlat must match the string comparisons here.
     */
    @OnClick({R.id.button_left, R.id.button_right, R.id.tv_owner_info, R.id.tv_tenant_info, R.id.iv_copy, R.id.tv_task_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                if (TextUtils.equals("上传办理凭证", buttonLeft.getText().toString())) {
                    Intent intent = new Intent(this, UploadHandTrafficActivity.class);
                    // The upload screen receives missionViolationId under the key
                    // stewardMissionId, together with handleTypeLeft.
                    intent.putExtra("stewardMissionId", missionViolationId);
                    intent.putExtra("handleTypeLeft", handleTypeLeft);
                    startActivity(intent);
                } else if (TextUtils.equals("查看办理凭证", buttonLeft.getText().toString())) {
                    // The viewer opens the same upload activity with the voucher address instead
                    // of ids. A missing voucher only shows a toast.
                    if (violationInfo.getHandlingVoucher() != null) {
                        Intent intent = new Intent(this, UploadHandTrafficActivity.class);
                        intent.putExtra("IMAGEADDRESS", violationInfo.getHandlingVoucher());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("办理凭证为空");
                    }
                } else if (TextUtils.equals("租客自行办理", buttonLeft.getText().toString())) {
                    // The tenant-self-handle choice first shows an explanation. The request is
                    // sent only when the dialog's button is pressed.
                    showAlertDialog("当前任务已完成。租客自办截止时间为" + cuTrafficDetailBean.getViolationInfo().getTenantCloseTime() + "如果逾期未办，系统将会将该条违章再交由您协助办理，您办理完后将收到服务费");
                } else {
                    // Any other left text, such as 自行办理, sends handleTypeLeft at once without
                    // confirmation.
                    showProgressDialog("加载中");
                    mPresenter.ViolationHandleV1(missionViolationId, handleTypeLeft);
                }
                break;
            case R.id.button_right:
                // Both right-button texts go through a confirmation dialog that sends
                // handleTypeRight. Any other text does nothing.
                if (TextUtils.equals("协助租客办理", buttonRight.getText().toString())) {
                    showAlertDialogSend("协办服务费" + cuTrafficDetailBean.getViolationInfo().getEarningsMoney() + "元将发给租客确认，如果租客确认需要，您将收到该违章协办任务，且在办理完后收到服务费。", "立即发送", "暂不发送");
                } else if (TextUtils.equals("转给平台", buttonRight.getText().toString())) {
                    showAlertDialogSend("转给平台后，您将拿不到服务费。如您未转给平台，延时完成将收不到服务，且由此造成的二次损失将由您承担。是否确定转给平台？", "确定", "取消");
                }
                break;
            case R.id.tv_owner_info:
                // Dials only when a number is present. The tenant row below follows the same rule.
                if (violationInfo.getOwnerMobileAccount() != null) {
                    SystemUtils.callPhone(this, violationInfo.getOwnerMobileAccount());
                }
                break;
            case R.id.tv_tenant_info:
                if (violationInfo.getMobileAccount() != null) {
                    SystemUtils.callPhone(this, violationInfo.getMobileAccount());
                }
                break;
            case R.id.iv_copy:
            case R.id.tv_task_no:
                // Copies the displayed task code, so whatever setView wrote into tvTaskNo is what
                // gets copied.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText("taskNumber", tvTaskNo.getText().toString());
                cm.setPrimaryClip(clipData);
                ToastUtils.showShort("复制成功");
                break;
            default:
                break;
        }

    }

    /**
     * On confirm, ISSEND is set before the request so the callbacks report the result as a send.
     * Cancel only closes the progress dialog.
     */
    private void showAlertDialogSend(String msg, String positiveButton, String negativeButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissProgressDialog();
                ISSEND = true;
                showProgressDialog("加载中");
                mPresenter.ViolationHandleV1(missionViolationId, handleTypeRight);
            }
        }).setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissProgressDialog();
            }
        });
        builder.show();
    }

    /**
     * Single-button dialog. Acknowledging it sends handleTypeLeft without setting ISSEND, so
     * success shows no 发送成功 alert and failure shows the server message.
     */
    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissProgressDialog();
                showProgressDialog("加载中");
                mPresenter.ViolationHandleV1(missionViolationId, handleTypeLeft);
            }
        });
        builder.show();
    }

    @Override
    public void onFailure(String type, int code, String msg) {
        dismissProgressDialog();
        if (ISSEND) {
            alert("发送失败，请稍后再试");
            ISSEND = false;
        } else {
            alert(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick or onFinish reload runs after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
}
