/*
 * Collects request and response types, mostly in pairs. A request keeps its constructor arguments
 * in fields, and getQueryMap turns them into a map through the inherited paramBuilder; the
 * matching response fixes the payload type on BaseResponse. Most requests extend BaseRequest and
 * produce String-to-Object maps. AuthDrivingManualRequest extends BaseRequest2, producing
 * String-to-RequestBody values, and its static helpers build the two image parts sent with it. The
 * nested types share no state, and getQueryMap reads the fields as they stand when it is called.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseRequest2;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.ScoreParamsBean;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;
import com.zenmeno.carmanager.module.mine.bean.ConfigValueInfo;
import com.zenmeno.carmanager.module.mine.bean.InviteCode;
import com.zenmeno.carmanager.module.mine.bean.ProfitBean;
import com.zenmeno.carmanager.module.mine.bean.QRurl;
import com.zenmeno.carmanager.module.mine.bean.ServiceAddedTypeBean;
import com.zenmeno.carmanager.module.mine.bean.ServiceInfoBean;
import com.zenmeno.carmanager.module.mine.bean.StewardVehicleShareInfo;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineDto {
    /**
     * Unlike the private fields in other requests, these fields are package-private, so classes in
     * this package can change them after construction, and getQueryMap picks up the change.
     */
    public static class StewardVehicleShareRequest extends BaseRequest {
        /**
         * 管家公司id
         */
        String stewardComId;
        String mobile;

        public StewardVehicleShareRequest(String stewardComId, String mobile) {
            this.stewardComId = stewardComId;
            this.mobile = mobile;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardComId", stewardComId)
                    .add("mobile", mobile)
                    .get();
        }
    }

    public static class StewardVehicleShareResponse extends BaseResponse<StewardVehicleShareInfo> {
        public StewardVehicleShareResponse(String message, int code, int statusCode, StewardVehicleShareInfo data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Takes a steward user id and a shop id, and getQueryMap turns them into a two-entry map.
     */
    public static class ProfitRequest extends BaseRequest {
        /**
         * 管家公司id
         */
        String stewardUserId;
        /**
         *门店id
         */
        String shopId;

        public ProfitRequest(String stewardUserId, String shopId) {
            this.stewardUserId = stewardUserId;
            this.shopId = shopId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardComId", stewardUserId)
                    .add("shopId", shopId)
                    .get();
        }
    }

    public static class ProfitResponse extends BaseResponse<ProfitBean> {

        public ProfitResponse(String message, int code, int statusCode, ProfitBean data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Sends configKey together with stewardComId; the matching response carries one
     * ConfigValueInfo.
     */
    public static class ConfigInfoRequest extends BaseRequest {
        String configKey;
        /**
         * 管家公司id
         */
        String stewardComId;


        public ConfigInfoRequest(String configKey, String stewardComId) {
            this.configKey = configKey;
            this.stewardComId = stewardComId;
        }

        @Override
        public Map<String, Object> getQueryMap() {

            return paramBuilder.add("configKey", configKey)
                    .add("stewardComId", stewardComId)
                    .get();
        }
    }

    public static class ConfigInfoResponse extends BaseResponse<ConfigValueInfo> {
        public ConfigInfoResponse(String message, int code, int statusCode, ConfigValueInfo data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Builds a single-entry map keyed stewardUserId. AddedListRequest, InviteCodeRequest and
     * InviteQRRequest below have the same shape and differ only in the response type they pair
     * with.
     */
    public static class ServiceInfoRequest extends BaseRequest {

        String stewardUserId;

        public ServiceInfoRequest(String stewardUserId) {
            this.stewardUserId = stewardUserId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardUserId", stewardUserId)
                    .get();
        }
    }

    public static class ServiceInfoResponse extends BaseResponse<ServiceInfoBean> {
        public ServiceInfoResponse(String message, int code, int statusCode, ServiceInfoBean data) {
            super(message, code, statusCode, data);
        }
    }

    public static class AddedListRequest extends BaseRequest {
        String stewardUserId;

        public AddedListRequest(String stewardUserId) {
            this.stewardUserId = stewardUserId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardUserId", stewardUserId)
                    .get();
        }
    }

    public static class AddedListResponse extends BaseResponse<ServiceAddedTypeBean> {
        public AddedListResponse(String message, int code, int statusCode, ServiceAddedTypeBean data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * The state and time are Strings, so the caller formats them before construction. All three
     * values go out under keys spelled like their fields.
     */
    public static class UpdateAddedRequest extends BaseRequest {
        String stewardIncrementServiceId;
        String stewardIncrementServiceState;
        String stewardIncrementServiceTime;

        public UpdateAddedRequest(String stewardIncrementServiceId, String stewardIncrementServiceState, String stewardIncrementServiceTime) {
            this.stewardIncrementServiceId = stewardIncrementServiceId;
            this.stewardIncrementServiceState = stewardIncrementServiceState;
            this.stewardIncrementServiceTime = stewardIncrementServiceTime;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardIncrementServiceId", stewardIncrementServiceId)
                    .add("stewardIncrementServiceState", stewardIncrementServiceState)
                    .add("stewardIncrementServiceTime", stewardIncrementServiceTime)
                    .get();
        }
    }

    public static class UpdateAddedResponse extends BaseResponse<NullResponse> {
        public UpdateAddedResponse(String message, int code, int statusCode, NullResponse data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Sends the license number as plain text with the steward user id. Unlike
     * AuthDrivingManualRequest, no file parts are involved.
     */
    public static class AuthDrivingAutoRequest extends BaseRequest {
        String stewardUserId;
        String licenseNo;

        public AuthDrivingAutoRequest(String stewardUserId, String licenseNo) {
            this.stewardUserId = stewardUserId;
            this.licenseNo = licenseNo;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardUserId", stewardUserId)
                    .add("licenseNo", licenseNo)
                    .get();
        }
    }

    public static class AuthDrivingAutoResponse extends BaseResponse<NullResponse> {
        public AuthDrivingAutoResponse(String message, int code, int statusCode, NullResponse data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Extends BaseRequest2, so stewardUserId goes into a String-to-RequestBody map that can be
     * sent alongside the two image parts from formatImgFace and formatImgBack.
     */
    public static class AuthDrivingManualRequest extends BaseRequest2 {
        String stewardUserId;

        public AuthDrivingManualRequest(String stewardUserId) {
            this.stewardUserId = stewardUserId;
        }

        @Override
        public Map<String, RequestBody> getQueryMap() {
            return paramBuilder.add("stewardUserId", stewardUserId)
                    .get();
        }

        /**
         * Wraps the front image under the form field drivingFileFace, labelled image/jpg and named
         * after the file. OkHttp reads the file only when the body is written, so it must still
         * exist when the call runs.
         */
        public static MultipartBody.Part formatImgFace(File imgFile) {
            RequestBody ALbody = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
            return MultipartBody.Part.createFormData("drivingFileFace", imgFile.getName(), ALbody);
        }

        /**
         * Identical to formatImgFace except for the field name drivingFileSide; swapping the two
         * helpers would send each image under the other field.
         */
        public static MultipartBody.Part formatImgBack(File imgFile) {
            RequestBody ALbody = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
            return MultipartBody.Part.createFormData("drivingFileSide", imgFile.getName(), ALbody);
        }
    }

    public static class AuthDrivingManualResponse extends BaseResponse<NullResponse> {
        public AuthDrivingManualResponse(String message, int code, int statusCode, NullResponse data) {
            super(message, code, statusCode, data);
        }
    }

    public static class UserDetailInfoResponse extends BaseResponse<UserDetailInfoBean> {
        public UserDetailInfoResponse(String message, int code, int statusCode, UserDetailInfoBean data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Although the name does not end in Response, this is a response wrapper whose payload is one
     * ScoreParamsBean.
     */
    public static class UserDetailGetScoreParams extends BaseResponse<ScoreParamsBean> {
        public UserDetailGetScoreParams(String message, int code, int statusCode, ScoreParamsBean data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * The payload is a QRurl, the same type WechatQRResponse uses.
     */
    public class AppQRResponse extends BaseResponse<QRurl> {
        public AppQRResponse(String message, int code, int statusCode, QRurl data) {
            super(message, code, statusCode, data);
        }
    }


    /**
     * The constructor argument pageUrl is stored in content and sent under the key content, so the
     * map has one entry whatever URL is passed.
     */
    public static class AppQRRequest extends BaseRequest {
        private String content;

        public AppQRRequest(String pageUrl) {
            this.content = pageUrl;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("content", content)
                    .get();
        }
    }

    public class WechatQRResponse extends BaseResponse<QRurl> {
        public WechatQRResponse(String message, int code, int statusCode, QRurl data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * All three strings are sent as given. pageParamsStr travels as one string, so any joining of
     * page parameters must happen before construction.
     */
    public static class WechatQRRequest extends BaseRequest {
        private String pageParamsStr;
        private String pageUrl;
        private String qrCodeType;

        public WechatQRRequest(String pageParamsStr, String pageUrl, String qrCodeType) {
            this.pageParamsStr = pageParamsStr;
            this.pageUrl = pageUrl;
            this.qrCodeType = qrCodeType;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("pageParamsStr", pageParamsStr)
                    .add("pageUrl", pageUrl)
                    .add("qrCodeType", qrCodeType)
                    .get();
        }
    }

    public static class InviteCodeRequest extends BaseRequest {
        String stewardUserId;

        public InviteCodeRequest(String stewardUserId) {
            this.stewardUserId = stewardUserId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardUserId", stewardUserId)
                    .get();
        }
    }

    /**
     * The payload is one InviteCode object.
     */
    public static class InviteCodeResponse extends BaseResponse<InviteCode> {
        public InviteCodeResponse(String message, int code, int statusCode, InviteCode data) {
            super(message, code, statusCode, data);
        }
    }

    public static class InviteQRRequest extends BaseRequest {
        String stewardUserId;

        public InviteQRRequest(String stewardUserId) {
            this.stewardUserId = stewardUserId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardUserId", stewardUserId)
                    .get();
        }
    }

    /**
     * Unlike the QR responses above, the payload is a plain String rather than a QRurl.
     */
    public static class InviteQRResponse extends BaseResponse<String> {
        public InviteQRResponse(String message, int code, int statusCode, String data) {
            super(message, code, statusCode, data);
        }
    }

}
