/*
 * Runs the install screen's two network calls and hands each result to the view. Each Rx
 * subscription is registered through addSubscription. ApiSubscriber's success and failure
 * callbacks map to the view's matching methods.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.TaskDetailDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallDevicePresenter extends BasePresenter<InstallDeviceContract.View>
    implements InstallDeviceContract.Presenter {

  public InstallDevicePresenter(InstallDeviceContract.View view) {
    super(view);
  }

  @Override
  public void bindDevice(String deviceId, String confirmCode, String id, String missDeviceId) {
    // No schedulers are set here, so threading is whatever ApiInvoker.bindDevice applies.
    addSubscription(
        ApiInvoker.bindDevice(deviceId, confirmCode, id, missDeviceId)
            .subscribe(new ApiSubscriber<NullResponse>() {
              @Override
              public void onSuccess(NullResponse response) {
                  mView.bindSuccess();

              }

              @Override
              public void onFailure(int code, String msg) {
                // Only the message reaches the view; the error code is not passed on.
                mView.bindFailed(msg);
              }
            }));
  }


    @Override
    public void initTaskDetail(String taskId) {
        // The request runs on a new thread and results are observed on the Android main thread, so
        // the view can update widgets directly.
        addSubscription(RetrofitWrapper.getApi(TaskApi.class)
                .getTaskDesDetail(new TaskDetailDto.TaskDetailRequest(taskId).getQueryMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<TaskDetailDto.TaskDetailDesResponse>() {
                    @Override
                    public void onSuccess(TaskDetailDto.TaskDetailDesResponse response) {
                        mView.getDetailSuccess(response.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures go to BaseView's onFailure with an empty title.
                        mView.onFailure("", code,msg);
                    }
                }));

    }


}
