/*
 * Declares the two sides of the pickup-car detail screen: the presenter loads a task by id or
 * changes its status, and the view redraws from a TaskItem.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.module.task.bean.TaskItem;

public interface PickupCarContract {
    interface View extends BaseView {
        boolean isActive();

        void refreshView(TaskItem bean);

        void changeStateView(TaskItem taskItem); // 详情页面随着状态的变化而做出变化
    }

    interface Presenter {
        void getData(String id);

        void updateMissionStatus(String missionStatus, String stewardMissionId);
    }
}
