/*
 * Presenter for the GPS step of device installation: it turns form input into TaskApi requests and
 * reports the results back to the view. bindGps builds a BindGpsRequest whose query map and two
 * image parts go to TaskApi.bindGps. getGps checks a GPS unit against the car number and shows a
 * progress dialog while the call runs. Each request is registered through BasePresenter's
 * addSubscription, and every outcome is delivered through mView.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.text.TextUtils;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe:安装设备-GPS信息
 */
public class InstallGPSPresenter extends BasePresenter<InstallGPSContract.View> implements InstallGPSContract.Presenter {


    public InstallGPSPresenter(InstallGPSContract.View view) {
        super(view);
    }

    @Override
    public void bindGps(String carNumber, String gpsNo, String gpsSim, String gpsPassword, File img1, File img2) {
        // Car number, GPS number, SIM and password travel as query fields, and img1 and img2 go as
        // separate upload parts. Threading is left to ApiTransformer, and unlike getGps no
        // progress dialog is shown.
        BindDeviceDto.BindGpsRequest request = new BindDeviceDto.BindGpsRequest(carNumber, gpsNo, gpsSim, gpsPassword, img1, img2);
        addSubscription(RetrofitWrapper.getApi(TaskApi.class).bindGps(request.getQueryMap(), request.postImg1(), request.postImg2())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse o) {
                        mView.bindGpsSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The failure is passed on with an empty tag plus the server code and
                        // message.
                        mView.onFailure("", code, message);
                    }
                }));

    }

    @Override
    public void getGps(String carNumber, String gpsNo) {
        // The dialog is dismissed in both onSuccess and onFailure, so every finished call closes
        // it.
        showProgressDialog("获取中...");
        addSubscription(
                RetrofitWrapper.getApi(TaskApi.class)
                        .checkGPSInfo(new BindDeviceDto.CheckGPSOnlineRequest(carNumber, gpsNo).getQueryMap())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<BindDeviceDto.CheckGPSOnlineResponse>() {
                            @Override
                            public void onSuccess(BindDeviceDto.CheckGPSOnlineResponse checkresponse) {
                                dismissProgressDialog();
                                // A reply counts as online only when its data exists and the place
                                // name is non-empty. For example, a response with data but an
                                // empty placeName goes to getGpsFailure, just like a network
                                // error.
                                if (checkresponse != null && checkresponse.getData() != null
                                        && !TextUtils.isEmpty(checkresponse.getData().getPlaceName())) {//gps在线
                                    mView.getGpsSuccess(checkresponse);
                                } else {
                                    mView.getGpsFailure();
                                }

                            }


                            @Override
                            public void onFailure(int code, String message) {
                                dismissProgressDialog();
                                mView.getGpsFailure();
                            }
                        }));


    }
}
