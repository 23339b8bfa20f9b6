/*
 * Lets the user ask the server whether a just-bound device is online, and answers with a dialog.
 * onCreate reads the serial number from the launch extras. A tap on the button runs getData, which
 * sends the check on a new thread and handles the reply on the main thread. The reply state leads
 * to getGpsSuccess or getGpsFailure, whose dialogs either retry through getData or leave through
 * goBackTo. goBackTo closes this screen and InstallDeviceActivity together, and the subscription
 * field holds the latest request so onDestroy can cancel it.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.widget.TipDialog;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceSuccessActivity extends BaseActivity {

    @BindView(R.id.bn_get)
    Button bnGet;
    private BasePresenter presenter;
    /**
     * Device serial sent with the online check; it stays null when the activity is started without
     * extras.
     */
    private String serialNo;
    /**
     * Latest online-check request, replaced on each getData call and cancelled in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_success);
        ButterKnife.bind(this);
        bnGet.setText("获取在线状态");
        mTitleBar.setTitle(R.string.bind_golo_device);
        // getExtras returns null when no extras were attached, so this guard avoids a crash and
        // leaves serialNo null.
        if (getIntent().getExtras()!=null){
            serialNo= getIntent().getExtras().getString("serialNo");
        }
    }

    /**
     * Failures of the online check are handled inside getData's subscriber, so this base-class
     * callback has no work here.
     */
    @Override
    public void onFailure(String action, int errorCode, String message) {

    }

    @Override
    protected void onDestroy() {
        // Null until the button has been tapped once; unsubscribing keeps a late reply from
        // opening a dialog on a destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.bn_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_get:
                getData();
                break;
        }
    }

    private void getData() {
        presenter = new BasePresenter<>(this);
        // Both subscriber callbacks close this progress dialog before either result dialog opens.
        showProgressDialog("获取中...");
        // The request pairs the vehicle id held in GlobalTemp with serialNo; the call runs on a
        // new thread and results are moved to the main thread so dialogs can be shown.
        Observable observable = RetrofitWrapper.getApi(TaskApi.class)
                .checkOnline(new BindDeviceDto.CheckGoloOnlineRequest(GlobalTemp.current_stewardMission_goloVehId, serialNo).getQueryMap())
                .subscribeOn(Schedulers.newThread());
        presenter.addSubscription(subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BindDeviceDto.CheckGoloOnlineResponse>() {

                    @Override
                    public void onSuccess(BindDeviceDto.CheckGoloOnlineResponse response) {
                        dismissProgressDialog();
                        // A missing body, missing data or missing state all count as offline and
                        // lead to the retry dialog.
                        if (response == null || response.getData() == null) {
                            getGpsFailure();
                            return;
                        }

                        String s = response.getData().getVehicleDeviceState();
                        if (s == null) {
                            getGpsFailure();
                            return;
                        }

                        // States "1" and "2" show the failure dialog and "3" shows the success
                        // dialog; any other value only closes the progress dialog and opens
                        // nothing.
                        switch (s) {
                            case "1":
                            case "2":
                                getGpsFailure();
                                break;
                            case "3":
                                getGpsSuccess(response);
                                break;
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A network or server error is treated like an offline device, so the user
                        // gets the same retry choice.
                        dismissProgressDialog();
                        getGpsFailure();

                    }
                }));
    }

    /**
     * Single-button dialog reporting the device online; confirm ends the install flow through
     * goBackTo, while cancel only closes the dialog and keeps this screen.
     */
    private void getGpsSuccess(BindDeviceDto.CheckGoloOnlineResponse response) {
        final TipDialog dialog = new TipDialog(this, "提 示", getString(R.string.tip_golo2), "返回安装其他设备", false, 0.3f);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setClicklistener(new TipDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                goBackTo();

            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    private void getGpsFailure() {
        // Two-button dialog whose message joins three string resources on separate lines; confirm
        // reruns getData and cancel leaves through goBackTo.
        final TipDialog dialog = new TipDialog(this,
                "提 示",
                getString(R.string.tip_golo1)+"\n"+
                        getString(R.string.tip_failreason)+"\n"+
                getString(R.string.tip_gps2),
                "重新获取",
                "安装其他设备",
                0.6f);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setClicklistener(new TipDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                getData();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                goBackTo();
            }
        });
    }

    /**
     * Finishes this activity and asks the application to close InstallDeviceActivity as well, so
     * the user returns past the installation screen.
     */
    private void goBackTo() {
        finish();
        MyApplication.getInstance().killActivity(InstallDeviceActivity.class);

    }
}
