/*
 * Shows one pickup-and-return driving mission and moves it through its numbered status steps.
 * onCreate asks the presenter for the mission, and the reply comes back in refreshView, or in
 * changeStateView after a status update. That reply stores the bean, fills the fields from the
 * bean and the launching intent, and sets the action button's label for the current status. A
 * button tap dispatches on the stored status: some statuses post the next status at once, while
 * pickup and hand-over first open an image upload screen. An UpImgResultEvent delivered through
 * EventBus then posts the status carried in its request code, but only while the shared GlobalTemp
 * upload flag is 1.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.common.widget.RectCodeEditView;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.task.bean.TaskItem;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImagePositionsActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImageProfileActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.UpImgResultEvent;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of PickupCarContract: the presenter from newPresenter reports through
 * refreshView, changeStateView and onFailure, and isActive reports whether the screen is not yet
 * destroyed.
 */
public class PickupCarActivity extends BaseActivity<PickupCarPresenter> implements PickupCarContract.View {

    @BindView(R.id.tv_title_taskid)
    TextView tvTitleTaskid;
    @BindView(R.id.tv_taskid)
    TextView tvTaskid;
    @BindView(R.id.tv_expect_time)
    TextView tvExpectTime;
    @BindView(R.id.tv_address_from)
    TextView tvAddressFrom;
    @BindView(R.id.tv_address_to)
    TextView tvAddressTo;
    @BindView(R.id.tv_describe_title)
    TextView tvDescribeTitle;
    @BindView(R.id.tv_order_describe)
    TextView tvOrderDescribe;
    @BindView(R.id.rl_describe)
    RelativeLayout rlDescribe;
    @BindView(R.id.tv_carno)
    TextView tvCarno;
    @BindView(R.id.tv_ownerinfo)
    TextView tvOwnerinfo;
    @BindView(R.id.tv_renterinfo)
    TextView tvRenterinfo;
    @BindView(R.id.tv_title_taskreceivetime)
    TextView tvTitleTaskreceivetime;
    @BindView(R.id.tv_taskreceivetime)
    TextView tvTaskreceivetime;
    @BindView(R.id.tl1)
    TableLayout tl1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_copy)
    TextView ivCopy;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.button_do)
    Button buttonDo;
    @BindView(R.id.tr_taskstarttime)
    TableRow trTaskstarttime;
    @BindView(R.id.tr_arriveTimeDeliver)
    TableRow trArriveTimeDeliver;
    @BindView(R.id.tr_getCarTime)
    TableRow trGetCarTime;
    @BindView(R.id.tr_arriveTimeGet)
    TableRow trArriveTimeGet;
    @BindView(R.id.tr_deliverCarTime)
    TableRow trDeliverCarTime;
    @BindView(R.id.tv_taskstarttime)
    TextView tvTaskstarttime;
    @BindView(R.id.tv_getCarImg)
    TextView tvGetCarImg;
    @BindView(R.id.tv_returnCarImg)
    TextView tvReturnCarImg;
    @BindView(R.id.tv_arriveTimeDeliver)
    TextView tvArriveTimeDeliver;
    @BindView(R.id.tv_getCarTime)
    TextView tvGetCarTime;
    @BindView(R.id.tv_arriveTimeGet)
    TextView tvArriveTimeGet;
    @BindView(R.id.tv_deliverCarTime)
    TextView tvDeliverCarTime;
    @BindView(R.id.title_getCarImg)
    TextView titleGetCarImg;
    @BindView(R.id.title_returnCarImg)
    TextView titleReturnCarImg;
    @BindView(R.id.title_arriveTimeDeliver)
    TextView titleArriveTimeDeliver;
    @BindView(R.id.title_getCarTime_get)
    TextView titleGetCarTimeGet;
    @BindView(R.id.title_deliverCarTime)
    TextView titleDeliverCarTime;


    final String Tag = "PickupCarActivity";
    /**
     * Mission id sent with every status update and passed to the upload screens.
     */
    private String stewardMissionId;
    /**
     * Order id from the launching intent; it keys the saved image state and goes to the image
     * detail and upload screens.
     */
    private String drivingOrderId;
    public static final String TORENTER = "ToRenter";
    public static final String FROMOWNER = "FromOwner";
    /**
     * Status copied from the bean in showInitData; clickDo switches on it, so the button does
     * nothing until the first successful load.
     */
    private String taskStatus;
    /**
     * Set when the ID confirmation dialog is built; that dialog's listeners dismiss it through
     * this field.
     */
    AlertDialog inputDialog;
    /**
     * Both mobiles are kept as fields so the tap listeners set in showInitData can dial the
     * numbers read from the intent.
     */
    private String ownerMobile;
    private String tenantMobile;
    /**
     * Latest mission data; null until refreshView receives a non-null TaskItem, and read by every
     * status and upload step.
     */
    private DaijiaInfoBean pickupBean;

    public static final int REQUESTCODE_Take = 111;
    public static final int REQUESTCODE_Return = 222;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered before anything else so upload results reach onUpImgResult; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_task_pickup);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mTitleBar.setTitle("取还车服务");
        // Both refreshView and onFailure close this dialog, whichever one the presenter calls.
        showProgressDialog("加载中");
        drivingOrderId = getIntent().getStringExtra("drivingOrderId");
        // The mission id comes from shared GlobalTemp state, not from the intent. Status updates
        // below use this field.
        stewardMissionId = GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP;
        mPresenter.getData(stewardMissionId);
    }


    @Override
    protected PickupCarPresenter newPresenter() {
        return new PickupCarPresenter(this);
    }


    /**
     * Must run only after refreshView has set pickupBean and called transJsonParam, because most
     * fields are read through getPickupParam.
     */
    private void showInitData() {
        taskStatus = pickupBean.getMissionDaijiaStatus();
        tvOrderDescribe.setText(pickupBean.getStewardMissionDesc());
        tvTaskid.setText(pickupBean.getStewardMissionCode());
        tvExpectTime.setText(pickupBean.getPickupParam().getDrivingDriverArriveTime());
        tvAddressFrom.setText(pickupBean.getPickupParam().getDrivingStartAddress());
        tvAddressTo.setText(pickupBean.getPickupParam().getDrivingEndAddress());

        // Names and phones come from the launching intent, not from the bean; a missing extra is
        // concatenated as the text null, e.g. "null/null".
        String ownerName = getIntent().getStringExtra("ownerName");
        ownerMobile = getIntent().getStringExtra("ownerMobile");
        String tenantName = getIntent().getStringExtra("tenantName");
        tenantMobile = getIntent().getStringExtra("tenantMobile");
        tvOwnerinfo.setText(ownerName + "/" + ownerMobile);
        tvRenterinfo.setText(tenantName + "/" + tenantMobile);

        tvCarno.setText(pickupBean.getPickupParam().getDrivingOrderVehNo());
        tvTaskreceivetime.setText(pickupBean.getMissionDaijiaJdTime());
        // Each timestamp row falls back to 暂未开始 when the bean's time is null or empty.
        tvTaskstarttime.setText(!TextUtils.isEmpty(pickupBean.getMissionDaijiaStartTime()) ? pickupBean.getMissionDaijiaStartTime() : "暂未开始");
        tvArriveTimeDeliver.setText(!TextUtils.isEmpty(pickupBean.getMissionDaijiaDdEndTime()) ? pickupBean.getMissionDaijiaDdEndTime() : "暂未开始");
        tvGetCarTime.setText(!TextUtils.isEmpty(pickupBean.getMissionDaijiaTcTime()) ? pickupBean.getMissionDaijiaTcTime() : "暂未开始");
        tvArriveTimeGet.setText(!TextUtils.isEmpty(pickupBean.getMissionDaijiaDdBeginTime()) ? pickupBean.getMissionDaijiaDdBeginTime() : "暂未开始");
        tvDeliverCarTime.setText(!TextUtils.isEmpty(pickupBean.getMissionDaijiaJcTime()) ? pickupBean.getMissionDaijiaJcTime() : "暂未开始");

        tvOwnerinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.callPhone(PickupCarActivity.this, ownerMobile);
            }
        });
        tvRenterinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.callPhone(PickupCarActivity.this, tenantMobile);

            }
        });
    }

    /**
     * Handles the first load and every later status update; a null TaskItem only closes the
     * progress dialog and leaves the screen as it was.
     */
    @Override
    public void refreshView(TaskItem data) {
        dismissProgressDialog();
        if (data != null) {
            pickupBean = data.getDaijiaInfo();
            pickupBean.transJsonParam();
            showInitData();
            // Maps status "1" to "7" onto a label and status text; any other value leaves both
            // unchanged. Only showWaitPickup makes the button visible, and only showDone and
            // showCanceled hide it.
            switch (pickupBean.getMissionDaijiaStatus()) {

                case "1":
                    showWaitTakeOrder();
                    break;
                case "2":
                    showToPlace();
                    break;
                case "3":
                    showWaitPickup();
                    break;
                case "4":
                    showDoing();
                    break;
                case "5":
                    showWaitDeliver();
                    break;
                case "6":
                    showDone();
                    break;
                case "7":
                    showCanceled();
                    break;

            }
        }
    }

    /**
     * Each label names the action clickDo takes for the same status; e.g. status "1" shows 出发去取车,
     * and a tap posts updateMissionStatus("1", stewardMissionId).
     */
    private void showWaitTakeOrder() {
        this.buttonDo.setText("出发去取车");
        this.tvStatus.setText("待开始");
    }

    private void showToPlace() {
        this.buttonDo.setText("抵达取车点");
        this.tvStatus.setText("待就位");
    }

    private void showWaitPickup() {
        this.buttonDo.setVisibility(View.VISIBLE);
        this.buttonDo.setText("提车");
        this.tvStatus.setText("待提车");
    }

    private void showDoing() {
        this.buttonDo.setText("抵达送车点");
        this.tvStatus.setText("送车中");
    }

    private void showWaitDeliver() {
        this.buttonDo.setText("交车");
        this.tvStatus.setText("待交车");
    }

    /**
     * Hides the action button and all five progress timestamp rows.
     */
    private void showCanceled() {
        this.buttonDo.setVisibility(View.GONE);
        this.tvStatus.setText("已取消");
        this.trTaskstarttime.setVisibility(View.GONE);
        this.trArriveTimeDeliver.setVisibility(View.GONE);
        this.trGetCarTime.setVisibility(View.GONE);
        this.trArriveTimeGet.setVisibility(View.GONE);
        this.trDeliverCarTime.setVisibility(View.GONE);
    }

    /**
     * Keeps the timestamp rows visible and turns the status text to the text_black color.
     */
    private void showDone() {
        this.buttonDo.setVisibility(View.GONE);
        this.tvStatus.setText("已完成");
        this.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_black));
    }

    /**
     * requestTag and code are ignored, so failures of the load and of a status update look the
     * same to the user.
     */
    @Override
    public void onFailure(String requestTag, int code, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * changeStateView relies on this to skip redrawing once the activity is destroyed.
     */
    @Override
    public boolean isActive() {
        return !isDestroyed();
    }

    /**
     * Runs after a status update; refreshView rereads the status, so the next tap performs the
     * following step.
     */
    @Override
    public void changeStateView(TaskItem finishBean) {
        if (finishBean != null && isActive()) {
            refreshView(finishBean);
        }

    }


    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The click listeners set in showInitData dial; dialing here as well called twice per tap.
        return false;
    }

    /**
     * Each image entry has a title view and a value view, and both route to the same case.
     */
    @OnClick({R.id.button_do, R.id.iv_copy, R.id.title_getCarImg, R.id.tv_getCarImg, R.id.title_returnCarImg, R.id.tv_returnCarImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_do:
                // Dispatch uses the cached status, not the button text.
                clickDo(taskStatus);
                break;
            case R.id.iv_copy:
                // Copies whatever mission code is currently displayed to the system clipboard.
                if (tvTaskid != null && tvTaskid.getText() != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData tvTaskidData = ClipData.newPlainText("tvTaskid", tvTaskid.getText().toString());
                    clipboardManager.setPrimaryClip(tvTaskidData);
                    ToastUtils.showShort("复制成功");
                }
                break;
            case R.id.title_getCarImg:
            case R.id.tv_getCarImg:
                // missionType "1" is sent for the pickup-image entries and "2" for the
                // return-image entries, both with the same order id.
                Intent imgIntent1 = new Intent(PickupCarActivity.this, PickupImgDetailActivity.class);
                imgIntent1.putExtra("missionType", "1");
                imgIntent1.putExtra("drivingOrderId", drivingOrderId);
                startActivity(imgIntent1);
                break;
            case R.id.title_returnCarImg:
            case R.id.tv_returnCarImg:
                Intent imgIntent2 = new Intent(PickupCarActivity.this, PickupImgDetailActivity.class);
                imgIntent2.putExtra("missionType", "2");
                imgIntent2.putExtra("drivingOrderId", drivingOrderId);
                startActivity(imgIntent2);
                break;
        }
    }


    /**
     * A null or empty status does nothing, and "6", "7" or unknown values match no case. Only "1"
     * shows a progress dialog. "3" and "5" post nothing here; their update comes later from
     * onUpImgResult.
     */
    private void clickDo(String status) {
        if (TextUtils.isEmpty(status)) return;
        switch (status) {
            case "1":
                showProgressDialog("加载中");
                mPresenter.updateMissionStatus("1", stewardMissionId);
                break;
            case "2":
                mPresenter.updateMissionStatus("2", stewardMissionId);
                break;
            case "3":
                performPickup();
                break;
            case "4":
                mPresenter.updateMissionStatus("4", stewardMissionId);
                break;
            case "5":
                performReturn(PickupCarActivity.this);
                break;
        }
    }

    /**
     * Sets the shared upload flag to 1 so onUpImgResult acts on the result.
     * PrefserHelper.getImgState for this order and status picks ImagePositionsActivity when true,
     * otherwise ImageProfileActivity.
     */
    private void fromOwnerUploadImage() {
        GlobalTemp.UPLOAD_FROM_PAGE = 1;
        Intent intent = new Intent();
        intent.putExtra("FromOrTo", pickupBean.getPickupParam().getDrivingOrderType());
        intent.putExtra("stewardMissionId", stewardMissionId);
        intent.putExtra("drivingOrderId", drivingOrderId);
        intent.putExtra("daijiaStatus", pickupBean.getMissionDaijiaStatus());
        boolean imgState = PrefserHelper.getImgState(drivingOrderId, pickupBean.getMissionDaijiaStatus());
        if (imgState) {
            intent.setClass(PickupCarActivity.this, ImagePositionsActivity.class);
        } else {
            intent.setClass(PickupCarActivity.this, ImageProfileActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Sends the same extras and makes the same screen choice as fromOwnerUploadImage; setClass in
     * either branch replaces the class given to the constructor.
     */
    private void toRenterUploadImage() {
        GlobalTemp.UPLOAD_FROM_PAGE = 1;
        Intent intent = new Intent(PickupCarActivity.this, ImageProfileActivity.class);
        intent.putExtra("FromOrTo", pickupBean.getPickupParam().getDrivingOrderType());
        intent.putExtra("stewardMissionId", stewardMissionId);
        intent.putExtra("drivingOrderId", drivingOrderId);
        intent.putExtra("daijiaStatus", pickupBean.getMissionDaijiaStatus());
        boolean imgState = PrefserHelper.getImgState(drivingOrderId, pickupBean.getMissionDaijiaStatus());
        if (imgState) {
            intent.setClass(PickupCarActivity.this, ImagePositionsActivity.class);
        } else {
            intent.setClass(PickupCarActivity.this, ImageProfileActivity.class);
        }
        startActivity(intent);
    }

    //event  回调接收参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpImgResult(UpImgResultEvent event) {
        // Runs on the main thread and is ignored unless UPLOAD_FROM_PAGE is 1, the value both
        // upload launchers set. On RESULT_OK the event's request code is posted as the mission
        // status. Any other result only logs.
        if (GlobalTemp.UPLOAD_FROM_PAGE != 1) return;
        if (event.getResultCode() == Activity.RESULT_OK && mPresenter != null) {
            mPresenter.updateMissionStatus(event.getRequestCode(), stewardMissionId);
        } else {
            LogUtils.e("照片上传失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids unregistering an instance that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Status "3" always goes to the owner-side upload.
     */
    private void performPickup() {
        fromOwnerUploadImage();
    }

    /**
     * Order type "2" goes straight to the renter upload; any other type first asks for the
     * renter's ID confirmation in a dialog.
     */
    private void performReturn(Context context) {
        if ("2".equals(pickupBean.getPickupParam().getDrivingOrderType())) {
            toRenterUploadImage();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customAlterDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_frame, null);
            View inputView = LayoutInflater.from(context).inflate(R.layout.dialog_content_input, null);
            // The input layout is placed inside the common frame's rl_content, so the cancel icon
            // comes from the frame layout.
            RelativeLayout rl_content = view.findViewById(R.id.rl_content);
            rl_content.addView(inputView);
            ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDialog.dismiss();
                }
            });
            RectCodeEditView riv = inputView.findViewById(R.id.editinput);
            TextView err = inputView.findViewById(R.id.tv_err);
            // inputComplete fires when the code view reports full input; deleteContent hides the
            // error again while the user edits.
            riv.setInputCompleteListener(new RectCodeEditView.InputCompleteListener() {
                @Override
                public void inputComplete() {

                    try {
                        // the renter confirms with the last six characters of the identity number
                        String tenantIdentityNo = pickupBean.getPickupParam().getTenantIdentityNo();
                        // Example: for an identity number ending in 12345X the expected code is
                        // 12345X, and the equalsIgnoreCase check below also accepts 12345x. A null
                        // number, or one shorter than six characters, throws, and the catch just
                        // closes the dialog without any upload.
                        String hou6 = tenantIdentityNo.substring(tenantIdentityNo.length() - 6, tenantIdentityNo.length());
                        // On a match the upload screen starts before the dialog closes; on a
                        // mismatch the dialog stays open with tv_err shown.
                        if (hou6.equalsIgnoreCase(riv.getEditContent())) {
                            toRenterUploadImage();
                            inputDialog.dismiss();
                        } else {
                            err.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        inputDialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void deleteContent(boolean isDelete) {
                    err.setVisibility(View.GONE);
                }
            });
            // Assigned to the field before show, so the listeners above, which run later, can
            // dismiss it.
            inputDialog = builder.setView(view).create();
            inputDialog.show();
        }
    }

}
