/*
 * Holds shared request and response types: the version value, the wechat switch, update checks,
 * order type counts and the steward's position upload. Requests build their maps by chaining add
 * calls on the inherited paramBuilder and closing with get(). PVersion and WechatSwitch are plain
 * payload holders whose public string fields are read directly.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.manager.UpdateUrlBean;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;

import java.util.List;
import java.util.Map;

public class CommonDto {

    /**
     * Has no fields and adds no keys, so its map is just what get() returns from the inherited
     * builder.
     */
    public static class PVersionRequest extends BaseRequest {

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.get();
        }
    }

    public static class PVersionResponse extends BaseResponse<PVersion> {
        public PVersionResponse(String message, int result, int type, PVersion object) {
            super(message, result, type, object);
        }
    }

    /**
     * A single public field with no accessors; the version arrives as a string, so any comparison
     * with the installed version is left to the caller.
     */
    public static class PVersion {
        public String carButlerVersion;
    }

    public static class WechatSwitchResponse extends BaseResponse<WechatSwitch> {
        public WechatSwitchResponse(String message, int result, int type, WechatSwitch object) {
            super(message, result, type, object);
        }
    }

    /**
     * findCarSwitch is kept as a string, not a boolean, so the received value is stored as is.
     */
    public static class WechatSwitch {
        public String findCarSwitch;
    }


    /**
     * Sends operatorSystem, currentVersion and userId, and the reply payload is UpdateUrlBean.
     */
    public static class UpdateVersionRequest extends BaseRequest {
        private String operatorSystem;
        private String currentVersion;
        private String userId;

        public UpdateVersionRequest(String operatorSystem, String currentVersion, String userId) {
            this.operatorSystem = operatorSystem;
            this.currentVersion = currentVersion;
            this.userId = userId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("operatorSystem", operatorSystem)
                    .add("currentVersion", currentVersion)
                    .add("userId", userId)
                    .get();
        }
    }

    public static class UpdateVersionResponse extends BaseResponse<UpdateUrlBean> {
        public UpdateVersionResponse(String message, int result, int type, UpdateUrlBean object) {
            super(message, result, type, object);
        }
    }





    /**
     * Sends the steward, company and shop ids under keys matching their field names.
     */
    public static class InitOrderTypeCountTypeRequest extends BaseRequest {
        private String stewardUserId;
        private String stewardComId;
        private String shopId;

        public InitOrderTypeCountTypeRequest(String stewardUserId, String stewardComId, String shopId) {
            this.stewardUserId = stewardUserId;
            this.stewardComId = stewardComId;
            this.shopId = shopId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("stewardComId", stewardComId)
                    .add("shopId", shopId)
                    .get();
        }
    }

    /**
     * The payload is a List of the nested OrderTypeCountTypeBean.DataBean, not the outer bean.
     */
    public static class InitOrderTypeCountTypeResponse extends BaseResponse<List<OrderTypeCountTypeBean.DataBean>> {
        public InitOrderTypeCountTypeResponse(String message, int result, int type, List<OrderTypeCountTypeBean.DataBean> object) {
            super(message, result, type, object);
        }
    }


    /**
     * Latitude and longitude travel as strings, so the caller decides their format and precision.
     */
    public static class SetUserGpsRequest extends BaseRequest {
        /**
         * Three package-private fields in one declaration, all set only by the constructor.
         */
        String stewardUserId,
                stewardUserLatitude,
                stewardUserLongitude;
        public SetUserGpsRequest(String stewardUserId, String stewardUserLatitude, String stewardUserLongitude) {
            this.stewardUserId = stewardUserId;
            this.stewardUserLatitude = stewardUserLatitude;
            this.stewardUserLongitude = stewardUserLongitude;
        }
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("stewardUserLatitude", stewardUserLatitude)
                    .add("stewardUserLongitude", stewardUserLongitude)
                    .get();
        }
    }

    /**
     * The position update reports only message, result and type.
     */
    public static class SetUserGpsResponse extends BaseResponse<NullResponse> {
        public SetUserGpsResponse(String message, int result, int type, NullResponse object) {
            super(message, result, type, object);
        }
    }

}
