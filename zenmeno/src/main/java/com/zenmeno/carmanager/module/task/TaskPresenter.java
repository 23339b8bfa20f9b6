/*
 * Loads the task list and the unread message count for the task screen and updates a task's
 * status, each as one network request whose result goes back to the view. Each method builds a
 * request DTO, turns it into a query map, sends it through a TaskApi interface and registers the
 * subscription with the base presenter's addSubscription. Successes call the matching view method,
 * and failures call mView.onFailure with an action string so the view can tell requests apart. A
 * successful status update asks the view to refresh its task list.
 */
package com.zenmeno.carmanager.module.task;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.module.task.bean.TaskItem;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.PickupCarDto;
import com.zenmeno.carmanager.network.dto.TaskDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.zenmeno.carmanager.network.rx.ApiTransformerV1;

import java.util.List;

import rx.Observable;

public class TaskPresenter extends BasePresenter<TaskContract.View>
        implements TaskContract.Presenter {

    /**
     * Copies of the arguments of the latest getTaskList call; nothing in this class reads them
     * back.
     */
    String stewardMissionStatus, stewardMissionType, stewardUserId;
    int pageIndex;

    public TaskPresenter(TaskContract.View parentView) {
        super(parentView);
    }

    @Override
    public void getTaskList(int pageIndex, String stewardMissionStatus, String stewardMissionType, String stewardUserId) {
        // The fields are stored before the request is sent, so they reflect the last requested
        // page even when that request fails.
        this.pageIndex = pageIndex;
        this.stewardMissionStatus = stewardMissionStatus;
        this.stewardMissionType = stewardMissionType;
        this.stewardUserId = stewardUserId;

        TaskDto.TaskListRequest taskListRequest = new TaskDto.TaskListRequest(pageIndex, stewardMissionStatus, stewardMissionType, stewardUserId);
        Observable<List<TaskItem>> observable = RetrofitWrapper.getApi(TaskApi.class)
                .getTaskList(taskListRequest.getQueryMap())
                .compose(new ApiTransformerV1<>());
        addSubscription(observable
                .subscribe(new ApiSubscriber<List<TaskItem>>() {
                    @Override
                    public void onSuccess(List<TaskItem> taskList) {
                        mView.getListSuccess(taskList);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // "getTaskListFail" is the action key the view receives for list errors.
                        mView.onFailure("getTaskListFail", errorCode, msg);
                    }
                }));
    }

    @Override
    public void getUnReadMsgCount(String stewardUserId) {
        TaskDto.UnReadMsgRequest unReadMsgRequest = new TaskDto.UnReadMsgRequest(stewardUserId);
        Observable<MsgCountBean> observable = RetrofitWrapper.getApi(TaskApi.class)
                .getUnReadMsgCount(unReadMsgRequest.getQueryMap())
                .compose(new ApiTransformer<>());
        addSubscription(observable
                .subscribe(new ApiSubscriber<MsgCountBean>() {
                    @Override
                    public void onSuccess(MsgCountBean msgInfo) {
                        mView.getUnReadMsgCountSuccess(msgInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mView.onFailure("getUnReadMsgCountFail", errorCode, msg);
                    }
                }));
    }

    @Override
    public void updateMissionStatus(String stewardMissionId, String stewardMissionStatus) {
        // Sent through TaskApi.PickupCar rather than TaskApi, using the pickup status-update DTO.
        PickupCarDto.PickupStatusUpdateRequest pickupStatusUpdateRequest = new PickupCarDto.PickupStatusUpdateRequest(stewardMissionId, stewardMissionStatus);
        addSubscription(RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .updateMissionStatus(pickupStatusUpdateRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse response) {
                        // The reply carries no data, so success only triggers a refresh, passing
                        // true to the view.
                        mView.refreshTaskList(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // An empty action string is passed, so the view cannot match this failure
                        // by action name.
                        mView.onFailure("", errorCode, msg);
                    }
                }));
    }
}
