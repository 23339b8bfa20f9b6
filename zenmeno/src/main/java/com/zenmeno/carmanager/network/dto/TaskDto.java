package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.ListBaseResponse;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.module.task.bean.TaskItem;

import java.util.List;
import java.util.Map;

/**
 * Request and response holders for the task endpoints. Each request turns its fields into the
 * query map through paramBuilder.
 */
public class TaskDto {

    public static class UnReadMsgRequest extends BaseRequest {
        String phone;

        public UnReadMsgRequest(String phone) {
           this.phone=phone;
        }
        @Override
        public Map<String, Object> getQueryMap() {
            // The phone number is the only query key sent for the unread-message lookup.
            return paramBuilder
                    .add("phone", phone)
                    .get();
        }
    }

    public static class UnReadMsgBaseResponse extends BaseResponse<MsgCountBean> {
        public UnReadMsgBaseResponse(String msg, int rows, int errcode, MsgCountBean data) {
            super(msg, rows, errcode, data);
        }
    }



    public static class TaskListRequest extends BaseRequest {

        /**
         * Page size is fixed at 10 and the constructor never sets it, so callers page only by
         * pageIndex.
         */
        int pageSize = 10;
        int pageIndex;
        String stewardMissionStatus;
        String stewardMissionType;
        String stewardUserId;
        String clientVersion;

        public TaskListRequest(int pageIndex, String stewardMissionStatus, String stewardMissionType, String stewardUserId) {
            this.pageIndex = pageIndex;
            this.stewardMissionStatus = stewardMissionStatus;
            this.stewardMissionType = stewardMissionType;
            this.stewardUserId = stewardUserId;
            // The version is read from AppConfigInfo.app_version when the request is built, not
            // when the query is sent.
            this.clientVersion = AppConfigInfo.app_version;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("pageIndex", pageIndex)
                    .add("pageSize", pageSize)
                    .add("stewardMissionStatus", stewardMissionStatus)
                    .add("clientVersion", clientVersion)
                    .add("stewardMissionType", stewardMissionType)
                    .get();
        }
    }

    /**
     * This extends ListBaseResponse rather than BaseResponse so ApiTransformerV1 can unwrap it. A
     * null list there becomes an ApiException, but an empty list passes through.
     */
    public static class TaskListResponse extends ListBaseResponse<List<TaskItem>> {
        public TaskListResponse(String msg, int rows, int errcode, List<TaskItem> data) {
            super(msg, rows, errcode, data);
        }
    }

}
