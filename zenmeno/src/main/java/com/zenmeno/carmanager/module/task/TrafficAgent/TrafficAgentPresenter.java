/*
 * Runs the three traffic-task requests for a TrafficAgentContract view. Each method subscribes to
 * an ApiInvoker call, hands the subscription to addSubscription, and forwards the outcome to
 * mView. Success goes to the matching view callback. Every failure goes to mView.onFailure with an
 * empty action string, so the view can tell the requests apart only by code and message.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.data.bean.TaskDetailTrafficBean;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

public class TrafficAgentPresenter extends BasePresenter<TrafficAgentContract.View> implements TrafficAgentContract.Presenter {

    public TrafficAgentPresenter(TrafficAgentContract.View view) {
        super(view);
    }

    @Override
    public void initTrafficDetail(String orderNo) {
        // The bean is passed to the view exactly as ApiSubscriber delivered it.
        addSubscription(ApiInvoker.trafficDetail(orderNo).subscribe(new ApiSubscriber<TaskDetailTrafficBean>() {
            @Override
            public void onSuccess(TaskDetailTrafficBean trafficBean) {
                mView.initTrafficDetailSuccess(trafficBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure("", code, msg);
            }
        }));
    }

    @Override
    public void ViolationHandleV1(String orderNo, String price) {
        // orderNo and price go to ApiInvoker as given. The NullResponse carries nothing used here,
        // so success is signalled with no data.
        addSubscription(ApiInvoker.ViolationHandleV1(orderNo, price).subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse baseResponse) {
                mView.handledSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure("", code, msg);
            }
        }));
    }

    @Override
    public void stewardCountdownEnd(String orderNo) {
        // Sends orderNo through ApiInvoker.handleCountDownEnd. As above, success carries no data
        // back to the view.
        addSubscription(ApiInvoker.handleCountDownEnd(orderNo).subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse baseResponse) {
                mView.stewardCountdownSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure("", code, msg);
            }
        }));
    }
}
