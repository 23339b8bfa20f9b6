/*
 * Declares the presenter and view pair for the task screen. The presenter takes paged, filtered
 * list requests, view-status updates and unread-count requests. The view receives the fetched task
 * list and unread count, and is told when to refresh.
 */
package com.zenmeno.carmanager.module.task;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.module.task.bean.TaskItem;

import java.util.List;

public interface TaskContract {
    interface Presenter {
        void getTaskList(int pageNum, String carLicense, String taskType, String taskState);

        void updateMissionStatus(String missionId, String viewState);

        void getUnReadMsgCount(String userId);
    }

    interface View extends BaseView {

        void getListSuccess(List<TaskItem> list);

        void getUnReadMsgCountSuccess(MsgCountBean msgInfoBean);

        void refreshTaskList(boolean refresh);
    }
}
