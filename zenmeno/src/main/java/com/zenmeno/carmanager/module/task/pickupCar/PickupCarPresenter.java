/*
 * Loads a pickup task's detail and changes its mission status through the TaskApi.PickupCar
 * service, handing results to the view. Each request is registered with addSubscription and passed
 * through ApiTransformer, and then ApiSubscriber splits the outcome into onSuccess or onFailure. A
 * successful status update does not touch the view directly. It calls getData with the same
 * mission id, so the screen is redrawn from a freshly fetched task.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.module.task.bean.TaskItem;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.PickupCarDto;
import com.zenmeno.carmanager.network.dto.TaskDetailDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class PickupCarPresenter extends BasePresenter<PickupCarContract.View> implements PickupCarContract.Presenter {
    private String stewardMissionId;

    public PickupCarPresenter(PickupCarContract.View view) {
        super(view);
    }

    @Override
    public void getData(String id) {
        addSubscription(RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .getTaskPickupDetail(new TaskDetailDto.TaskDetailRequest(id).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<TaskItem>() {

                    @Override
                    public void onSuccess(TaskItem bean) {
                        mView.refreshView(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Both requests pass an empty tag, so the view can tell their failures
                        // apart only by code and msg.
                        mView.onFailure("", code, msg);
                    }
                }));
    }

    @Override
    public void updateMissionStatus(final String missionStatus, final String stewardMissionId) {
        addSubscription(RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .updateMissionStatus(new PickupCarDto.PickupStatusUpdateRequest(missionStatus, stewardMissionId).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {

                    @Override
                    public void onSuccess(NullResponse bean) {
                        // Re-fetches using the id that was just updated, so refreshView receives
                        // the task with its new status. If that fetch fails, the error is reported
                        // through getData's own onFailure.
                        getData(stewardMissionId);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure("", code, msg);
                    }
                }));
    }
}
