/*
 * Pairs the install screen's callbacks with the presenter's two requests: bind a device by ID and
 * confirmation code, and load a task detail by task ID.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.TaskDetailDesBean;

public interface InstallDeviceContract {
    interface View extends BaseView {
        void bindSuccess();
        void getDetailSuccess(TaskDetailDesBean response);
        void bindFailed(String msg);

    }

    interface Presenter {
        void bindDevice(String deviceId, String confirmCode, String id, String missDeviceId);

        void initTaskDetail(String taskId);
    }
}
