/*
 * Task item whose constructor sets the inherited taskType to 2.
 */
package com.zenmeno.carmanager.module.task;

import com.zenmeno.carmanager.module.task.bean.TaskItem;

public class TrafficTaskItem  extends TaskItem {
    public TrafficTaskItem() {
        taskType = 2;
    }
}
