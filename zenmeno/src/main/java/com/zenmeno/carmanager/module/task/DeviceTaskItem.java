/*
 * Task item whose constructor sets taskType to 1.
 */
package com.zenmeno.carmanager.module.task;

import com.zenmeno.carmanager.module.task.bean.TaskItem;

public class DeviceTaskItem extends TaskItem {
    public DeviceTaskItem() {
        taskType = 1;
    }


}
