/*
 * Fetches the details of one task: a single request keyed only by stewardMissionId is paired with
 * three response types. Each response carries a different payload for that task: a TaskItem for
 * pickup, a TaskDetailDesBean for the description and a TaskDetailTrafficBean for violations. The
 * caller chooses which response type to read the reply into.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.data.bean.TaskDetailDesBean;
import com.zenmeno.carmanager.data.bean.TaskDetailTrafficBean;
import com.zenmeno.carmanager.module.task.bean.TaskItem;

import java.util.Map;

public class TaskDetailDto {

    /**
     * Sends only stewardMissionId, so the same request shape fits each of the three response types
     * below.
     */
    public static class TaskDetailRequest extends BaseRequest {

        public TaskDetailRequest(String stewardMissionId) {
            this.stewardMissionId = stewardMissionId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardMissionId", stewardMissionId).get();
        }

        private String stewardMissionId;
    }

    /**
     * Reads the reply as a TaskItem, the bean type used in the task module's list.
     */
    public static class TaskDetailPickupResponse extends BaseResponse<TaskItem> {

        public TaskDetailPickupResponse(String content, int count, int status, TaskItem data) {
            super(content, count, status, data);
        }
    }

    public static class TaskDetailDesResponse extends BaseResponse<TaskDetailDesBean> {

        public TaskDetailDesResponse(String content, int count, int status, TaskDetailDesBean data) {
            super(content, count, status, data);
        }
    }


    /**
     * The payload is a TaskDetailTrafficBean holding the task's violation data.
     */
    public static class TaskDetailViolationResponse extends BaseResponse<TaskDetailTrafficBean> {

        public TaskDetailViolationResponse(String content, int count, int status, TaskDetailTrafficBean data) {
            super(content, count, status, data);
        }
    }
}
