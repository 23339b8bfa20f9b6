/*
 * Screen that shows one device-installation task and routes the user into the binding flow. On
 * every onResume it asks InstallDevicePresenter for the task whose id is held in GlobalTemp.
 * getDetailSuccess then fills the views, stores the car number, phone, device counts and status in
 * fields, and styles the screen by status. Those fields drive the click handler: the status picks
 * which activity the bind button opens, and the counts travel as extras. Urgent tasks start a
 * one-second countdown timer keyed by the class name, which is stopped when the task is not urgent
 * and in onDestroy.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.common.utils.TimerTaskUtils;
import com.zenmeno.carmanager.data.bean.TaskDetailDesBean;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * describe:安装设备任务详情
 */
public class TaskInstallDeviceDetailActivity extends BaseActivity<InstallDevicePresenter> implements InstallDeviceContract.View {
    @BindView(R.id.task_title)
    TextView taskTitle;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_owner_info)
    TextView tvOwnerInfo;
    @BindView(R.id.tv_device_info)
    TextView tvDeviceInfo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status_urgent)
    LinearLayout llStatusUrgent;
    @BindView(R.id.status_title)
    TextView statusTitle;
    @BindView(R.id.status_detail)
    TextView statusDetail;
    @BindView(R.id.task_detail)
    TextView taskDetail;
    @BindView(R.id.contact_owner)
    Button contactOwner;
    @BindView(R.id.bind_device)
    Button bindDevice;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.rl_canel_reason)
    RelativeLayout rlCanelReason;
    @BindView(R.id.rl_task_usetime)
    RelativeLayout rlTaskUsetime;
    @BindView(R.id.tv_task_no_title)
    TextView tvTaskNoTitle;
    @BindView(R.id.tv_task_no)
    TextView tvTaskNo;
    @BindView(R.id.tv_task_starttime_title)
    TextView tvTaskStarttimeTitle;
    @BindView(R.id.tv_task_canceltime)
    TextView tvTaskCanceltime;
    @BindView(R.id.tv_task_starttime)
    TextView tvTaskStarttime;
    @BindView(R.id.rl_task_canceltime)
    RelativeLayout rlTaskCanceltime;
    @BindView(R.id.rl_task_endtime)
    RelativeLayout rlTaskEndtime;
    @BindView(R.id.tv_task_endtime)
    TextView tvTaskEndtime;
    @BindView(R.id.tv_copy_task_number)
    TextView tvCopyTaskNumber;
    @BindView(R.id.tv_task_usetime)
    TextView tvTaskUsetime;
    @BindView(R.id.tv_canel_reason)
    TextView tvCanelReason;
    @BindView(R.id.tv_no_title)
    TextView tvNoTitle;
    @BindView(R.id.tv_owner_info_title)
    TextView tvOwnerInfoTitle;
    @BindView(R.id.tv_device_info_title)
    TextView tvDeviceInfoTitle;
    @BindView(R.id.tv_task_endtime_title)
    TextView tvTaskEndtimeTitle;
    /**
     * Car number of the loaded task, forwarded as the carNumber extra to the next screen.
     */
    private String carNumber;
    /**
     * Owner mobile number; it stays null until details load, and both call paths check it for null
     * before dialing.
     */
    private String phone;
    /**
     * Displayed status text. It is null before the first load, and in that case the bind button
     * does nothing because neither status comparison matches.
     */
    String taskStatus;
    private TaskDetailDesBean taskDetailDesBean;
    private Context mContext;
    /**
     * Golo box and GPS counts required by the task, forwarded as the goloCount and gpsCount extras
     * to either bind screen.
     */
    int goloCount;
    int gpsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_install_device_layout);
        mContext = this;
        ButterKnife.bind(this);
        mTitleBar.setTitle("安装设备");
        mTitleBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means that returning from a bind screen
        // refetches the task, so the status and buttons reflect the latest server state.
        mPresenter.initTaskDetail(GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL);
    }

    @Override
    protected InstallDevicePresenter newPresenter() {
        return new InstallDevicePresenter(this);
    }


    @OnClick({R.id.contact_owner, R.id.bind_device, R.id.iv_copy, R.id.tv_task_no,R.id.tv_owner_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_owner:
                //联系车主
                checkPermissionCallPhone();
                break;
            // Completed tasks open InstallDeviceStep2Activity, and in-progress or urgent tasks
            // open InstallDeviceCarNoActivity. Both receive the same five extras. Any other
            // status, including cancelled, falls through with no action.
            case R.id.bind_device:
                if ("已完成".equals(taskStatus)) {//查看设备
                    Intent intent = new Intent(this, InstallDeviceStep2Activity.class);
                    intent.putExtra("carNumber",carNumber);
                    intent.putExtra("missionStatus", taskDetailDesBean.getShowMissionStatus());
                    intent.putExtra("missionEndTime", taskDetailDesBean.getStewardMissionEndTime());
                    intent.putExtra("goloCount", goloCount);
                    intent.putExtra("gpsCount", gpsCount);
                    startActivity(intent);
                } else if ("进行中".equals(taskStatus) || "加急".equals(taskStatus)) {
                    //绑定任务
                    Intent intent = new Intent(this, InstallDeviceCarNoActivity.class);
                    intent.putExtra("carNumber", carNumber);
                    intent.putExtra("missionStatus", taskDetailDesBean.getShowMissionStatus());
                    intent.putExtra("missionEndTime", taskDetailDesBean.getStewardMissionEndTime());
                    intent.putExtra("goloCount", goloCount);
                    intent.putExtra("gpsCount", gpsCount);
                    startActivity(intent);
                }

                break;
            case R.id.iv_copy:
            case R.id.tv_task_no:
                // Both the copy icon and the task number itself copy the displayed task number as
                // plain text labelled taskNumber, then confirm with a toast.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("taskNumber", tvTaskNo.getText().toString());
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
                break;
            case R.id.tv_owner_info:
                // Tapping the owner line dials through SystemUtils.callPhone directly, without the
                // CALL_PHONE permission check that the contact button goes through.
                if (phone != null) {
                    SystemUtils.callPhone(this, phone);
                }
                break;
        }
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void bindFailed(String errorMsg) {

    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void onFailure(String tag, int errorCode, String errorMessage) {

    }


    @Override
    public void getDetailSuccess(TaskDetailDesBean taskDetailDesBean) {//获取任务详情成功
        // The bean is converted with transJsonDeviceInstallTask before any value is read from it;
        // every getter call below comes after this step.
        taskDetailDesBean.transJsonDeviceInstallTask();
        // Kept so the click handler can read the display status and end time when building
        // intents. The golo vehicle id is also written to GlobalTemp, which is shared static
        // state.
        this.taskDetailDesBean = taskDetailDesBean;
        //golo设备id
        GlobalTemp.current_stewardMission_goloVehId = taskDetailDesBean.getDeviceInfo().getGoloVehId();
        //车牌号
        carNumber = taskDetailDesBean.getDeviceParam().getVehNo();
        tvNo.setText(carNumber);
        //车主信息
        phone = taskDetailDesBean.getDeviceInfo().getOwnerMobileAccount();
        String ownerName = taskDetailDesBean.getDeviceInfo().getOwnerUserName();

        // String concatenation turns a null phone or name into the text "null" on either side of
        // the slash.
        tvOwnerInfo.setText(ownerName + "/" + phone);
        //设备信息
        goloCount = taskDetailDesBean.getDeviceInfo().getMissionDeviceGoloNum();
        gpsCount = taskDetailDesBean.getDeviceInfo().getMissionDeviceGpsNum();
        // For example, goloCount 1 and gpsCount 2 produce "golo盒子(1)+GPS(2)".
        tvDeviceInfo.setText("golo盒子(" + goloCount + ")" + "+GPS(" + gpsCount + ")");
        //提单时间
        tvTaskStarttime.setText(taskDetailDesBean.getStewardMissionStartTime());
        //备注
        taskDetail.setText(taskDetailDesBean.getStewardMissionDesc());
        //任务编号
        tvTaskNo.setText(taskDetailDesBean.getStewardMissionCode());
        //任务状态
        taskStatus = taskDetailDesBean.getShowMissionStatus();
        tvStatus.setText(taskStatus);
        // Each branch changes only the views it needs. In progress colours the status blue.
        // Completed greys both buttons, relabels the bind button and reveals end and elapsed time.
        // Urgent colours the status red and shows the urgent description. Cancelled hides both
        // buttons and shows the cancel reason and time. Any other text keeps the layout's default
        // styling.
        switch (taskDetailDesBean.getShowMissionStatus()) {
            case "进行中":
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.prim_blue));
                break;
            case "已完成":
                bindDevice.setText("查看设备");
                bindDevice.setBackgroundResource(R.drawable.button_gray_round);
                bindDevice.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                contactOwner.setBackgroundResource(R.drawable.button_gray_round);
                contactOwner.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                //任务结束时间
                rlTaskEndtime.setVisibility(View.VISIBLE);
                tvTaskEndtime.setText(taskDetailDesBean.getStewardMissionEndTime());
                //任务使用时间
                rlTaskUsetime.setVisibility(View.VISIBLE);
                tvTaskUsetime.setText(taskDetailDesBean.getTaskTime());
                break;
            case "加急":
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                llStatusUrgent.setVisibility(View.VISIBLE);
                statusDetail.setText(taskDetailDesBean.getDeviceParam().getMissionUrgentDesc());
                break;

            case "已取消":
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                bindDevice.setVisibility(View.GONE);
                contactOwner.setVisibility(View.GONE);
                //取消原因
                rlCanelReason.setVisibility(View.VISIBLE);
                tvCanelReason.setText(taskDetailDesBean.getDeviceParam().getMissionCancelReason());
                //取消时间
                rlTaskCanceltime.setVisibility(View.VISIBLE);
                tvTaskCanceltime.setText(taskDetailDesBean.getDeviceParam().getMissionCancelTime());
                break;

        }
        //倒计时（只有加急任务才有）
        if ("加急".equals(taskStatus)) {
            countDown.setVisibility(View.VISIBLE);
            // The end time is copied into a final local so the runnable can capture it. Each tick
            // recomputes the countdown text from it with DateUtils.transfromTimeSecond.
            final String entTime=taskDetailDesBean.getStewardMissionEndTime();
            // The fixed key "TaskInstallDeviceDetailActivity" ties this timer to the stopTimer
            // calls in the else branch and in onDestroy, which use the same key. The handler on
            // the main looper runs each tick on the UI thread.
            TimerTaskUtils.startTimer("TaskInstallDeviceDetailActivity", 1000L, new Runnable() {
                @Override
                public void run() {
                    // The null check skips the update when the bound view is gone while the timer
                    // is still ticking.
                    if (countDown != null)
                        countDown.setText(DateUtils.transfromTimeSecond(entTime));
                }
            }, new Handler(Looper.getMainLooper()));

        } else {
            // Stopping here also covers a task that was urgent on an earlier load and no longer
            // is; the urgent banner is hidden along with the countdown.
            TimerTaskUtils.stopTimer("TaskInstallDeviceDetailActivity");
            countDown.setVisibility(View.GONE);
            llStatusUrgent.setVisibility(View.GONE);
        }


    }
    private void checkPermissionCallPhone() {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        // With the permission already granted, the call is placed at once. Otherwise only the
        // request is made, with request code 1, and this method does not dial.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            call();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要拨打电话权限，请确认是否设置开启", 1, permissions);
        }
    }

    private void call() {
        if (phone == null) {
            return;
        }
        // ACTION_CALL dials immediately instead of opening the dialer, which is why CALL_PHONE is
        // checked first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown under the same key so it does not keep ticking after the activity is
        // destroyed.
        TimerTaskUtils.stopTimer("TaskInstallDeviceDetailActivity");
    }
}
