/*
 * Sends the voucher upload for a task and reports the result to the view. ViolationHandle wraps
 * the id, handle type and file in a request object. It calls TaskApi with that request's query map
 * and image part, then maps success to uploadSuccess and failure to the view's onFailure.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.TrafficDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:  上传凭证
 */
public class UploadHandTrafficPresenter extends BasePresenter<UploadHandTrafficContract.View>
        implements UploadHandTrafficContract.Presenter {

    public UploadHandTrafficPresenter(UploadHandTrafficContract.View view) {
        super(view);
    }

    @Override
    public void ViolationHandle(String stewardMissionId, String handleType, File tempFile) {
        TrafficDto.ViolationHandleRequest request = new TrafficDto.ViolationHandleRequest(stewardMissionId, handleType, tempFile);
        // The subscription is handed to the base presenter's addSubscription rather than kept
        // here.
        addSubscription(
                RetrofitWrapper.getApi(TaskApi.class)
                        .ViolationHandle(request.getQueryMap(), request.postImg1())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<TrafficDto.ViolationHandleResponse>() {
                            @Override
                            public void onSuccess(TrafficDto.ViolationHandleResponse violationHandleResponse) {
                                mView.uploadSuccess();
                            }

                            @Override
                            public void onFailure(int code, String error) {
                                // The tag is sent empty; the activity's onFailure uses only the
                                // message.
                                mView.onFailure("", code, error);
                            }
                        })
        );
    }
}
