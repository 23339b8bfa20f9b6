/*
 * Builds a canned task list response for the mock API: six entries, three of type 1 followed by
 * three of type 2.
 */
package com.zenmeno.carmanager.network.mock;

import com.zenmeno.carmanager.module.task.bean.TaskItem;
import com.zenmeno.carmanager.network.dto.TaskDto;

import java.util.ArrayList;
import java.util.List;

public class MockData {
    public static TaskDto.TaskListResponse getTaskList() {
        List<TaskItem> list = new ArrayList<>();
        TaskItem item = new TaskItem();
        item.setStewardMissionId("1");
        item.setStewardMissionName("安装设备");
        item.setStewardMissionTitle("安装设备");
        item.setStewardMissionStatus("进行中");

        item.setStewardMissionUrgentLevel("加急");
        item.setStewardMissionDesc("您管理的车辆订单将于年4月16日16时0分开始。");
        item.setStewardMissionParam("jsonnnnn");
        item.setStewardMissionType("1");
        for (int i=0;i<3;i++){
            // The same TaskItem object is added three times, so the three entries are one instance
            // and a change to one shows in all.
            list.add(item);
        }

        TaskItem item1 = new TaskItem();
        // Uses id 1 as well, so ids do not tell the two kinds apart; the type field does.
        item1.setStewardMissionId("1");
        item1.setStewardMissionName("违章协办");
        item1.setStewardMissionTitle("违章协办");
        item1.setStewardMissionStatus("进行中");
        item1.setStewardMissionUrgentLevel("加急");
        item1.setStewardMissionDesc("您管理的车辆违章协办");
        item1.setStewardMissionParam("jsonnnnn");
        item1.setStewardMissionType("2");

        for (int i=0;i<3;i++){
            list.add(item1);
        }

        // Built with msg ok, rows 0 and errcode 0.
        TaskDto.TaskListResponse response = new TaskDto.TaskListResponse("ok",0,0,list);
        return response;

    }
}
