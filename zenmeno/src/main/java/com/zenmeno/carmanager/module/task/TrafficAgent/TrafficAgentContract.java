/*
 * Pairs each presenter request with the view callback that reports its success: initTrafficDetail
 * with initTrafficDetailSuccess, ViolationHandleV1 with handledSuccess, and stewardCountdownEnd
 * with stewardCountdownSuccess.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.TaskDetailTrafficBean;

public interface TrafficAgentContract {
    interface View extends BaseView {
        void initTrafficDetailSuccess(TaskDetailTrafficBean taskDetailTrafficBean);

        void handledSuccess();

        void stewardCountdownSuccess();
    }

    interface Presenter {
        void initTrafficDetail(String orderNo);

        void ViolationHandleV1(String orderNo, String price);

        void stewardCountdownEnd(String orderNo);

    }
}
