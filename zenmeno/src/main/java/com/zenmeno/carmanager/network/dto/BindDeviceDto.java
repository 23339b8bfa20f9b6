/*
 * Groups the request and response types used while installing and checking devices for a mission's
 * vehicle. Each request copies its constructor arguments into fields, and getQueryMap hands them
 * to the inherited paramBuilder under fixed keys, ending with get() to produce the map.
 * BindGpsRequest is the one multipart request: it extends BaseRequest2, whose map values are
 * RequestBody, and it also exposes two image parts that go alongside that map. Each response type
 * only fixes which bean arrives as the BaseResponse payload.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseRequest2;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.task.bean.CheckGoloBean;
import com.zenmeno.carmanager.module.task.bean.CheckGpsBean;
import com.zenmeno.carmanager.module.task.bean.DeviceInstallInfoBean;
import com.zenmeno.carmanager.module.task.bean.GpsImgBean;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BindDeviceDto {

    public static class BindDeviceRequest extends BaseRequest {

        private String goloSNID;
        private String password;
        private String stewardMissionId;
        private String goloVehId;
        private String userId;

        /**
         * The user id is not a parameter: it is read from PrefserHelper once, here, so a request
         * built before the stored id changes still sends the old one.
         */
        public BindDeviceRequest(String goloSNID, String password, String stewardMissionId, String goloVehId) {
            this.goloSNID = goloSNID;
            this.password = password;
            this.stewardMissionId = stewardMissionId;
            this.goloVehId = goloVehId;
            this.userId = PrefserHelper.getStewardUserId();
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Field and key names differ in two places: userId goes out as stewardUserId and
            // goloSNID as snId.
            return paramBuilder
                    .add("stewardUserId", userId)
                    .add("snId", goloSNID)
                    .add("password", password)
                    .add("stewardMissionId", stewardMissionId)
                    .add("goloVehId", goloVehId)
                    .get();
        }
    }

    /**
     * Binding reports only message, result and type, with no payload.
     */
    public static class BindDeviceResponse extends BaseResponse<NullResponse> {
        public BindDeviceResponse(String message, int result, int type, NullResponse object) {
            super(message, result, type, object);
        }
    }



    /**
     * The four strings go through getQueryMap and the two photos through postImg1 and postImg2, so
     * one complete upload needs all three results.
     */
    public static class BindGpsRequest extends BaseRequest2 {

        String missionDeviceId;
        String stewardMissionId;
        String goloVehId;
        String IMEI;
        File gpsPositiveImg;
        File gpsOtherImg;
        RequestBody requestBodyPositiveImg;
        RequestBody requestBodyOtherImg;

        public BindGpsRequest(String missionDeviceId, String stewardMissionId, String goloVehId, String imei, File fileImg01, File fileImg02) {
            this.missionDeviceId = missionDeviceId;
            this.stewardMissionId = stewardMissionId;
            this.goloVehId = goloVehId;
            IMEI = imei;
            this.gpsPositiveImg = fileImg01;
            this.gpsOtherImg = fileImg02;
            // Both bodies are created eagerly with an image/jpg media type, but OkHttp's
            // file-backed body reads the file only when the request is written, so each file has
            // to stay on disk until the call has been sent.
            requestBodyPositiveImg = RequestBody.create(MediaType.parse("image/jpg"), fileImg01);
            requestBodyOtherImg = RequestBody.create(MediaType.parse("image/jpg"), fileImg02);
        }

        @Override
        public  Map<String, RequestBody> getQueryMap() {
            // Map values are RequestBody, the type BaseRequest2's builder returns, and the images
            // are not part of this map.
            return paramBuilder
                    .add("missionDeviceId", missionDeviceId)
                    .add("stewardMissionId", stewardMissionId)
                    .add("goloVehId", goloVehId)
                    .add("IMEI", IMEI)
                    .get();
        }

        /**
         * The part uses the form field gpsPositiveImg, the file's own name, and the body prepared
         * in the constructor from fileImg01.
         */
        public  MultipartBody.Part postImg1(){
            return MultipartBody.Part.createFormData("gpsPositiveImg", gpsPositiveImg.getName(), requestBodyPositiveImg);
        }

        /**
         * Same as postImg1, but for fileImg02 under the form field gpsOtherImg.
         */
        public  MultipartBody.Part postImg2(){
            return MultipartBody.Part.createFormData("gpsOtherImg", gpsOtherImg.getName(), requestBodyOtherImg);
        }
    }

    public static class BindGpsResponse extends BaseResponse<NullResponse> {
        public BindGpsResponse(String message, int result, int type, NullResponse object) {
            super(message, result, type, object);
        }
    }


    /**
     * Looks up by mission id alone, and the answer arrives as DeviceInstallInfoBean.
     */
    public static class GetDeviceInfoRequest extends BaseRequest {
        String stewardMissionId;
        public GetDeviceInfoRequest(String stewardMissionId) {
            this.stewardMissionId = stewardMissionId;
        }
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardMissionId", stewardMissionId)
                    .get();
        }
    }


    public static class GetDeviceInfoResponse extends BaseResponse<DeviceInstallInfoBean> {
        public GetDeviceInfoResponse(String message, int result, int type, DeviceInstallInfoBean object) {
            super(message, result, type, object);
        }
    }


    /**
     * Both the mission id and vehicleDeviceDesc are sent to select which GpsImgBean comes back.
     */
    public static class GetGpsImgRequest extends BaseRequest {
        String stewardMissionId;
        String vehicleDeviceDesc;
        public GetGpsImgRequest(String stewardMissionId, String vehicleDeviceDesc) {
            this.stewardMissionId = stewardMissionId;
            this.vehicleDeviceDesc = vehicleDeviceDesc;
        }
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardMissionId", stewardMissionId)
                    .add("vehicleDeviceDesc", vehicleDeviceDesc)
                    .get();
        }
    }


    public static class GetGpsImgResponse extends BaseResponse<GpsImgBean> {
        public GetGpsImgResponse(String message, int result, int type, GpsImgBean object) {
            super(message, result, type, object);
        }
    }


    /**
     * Same keys and code as CheckGPSOnlineRequest; here the only difference is the paired payload,
     * CheckGoloBean versus CheckGpsBean.
     */
    public static class CheckGoloOnlineRequest extends BaseRequest {
        String goloVehId;
        String serialNo;
        public CheckGoloOnlineRequest(String goloVehId, String serialNo) {
            this.goloVehId = goloVehId;
            this.serialNo = serialNo;
        }
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("goloVehId", goloVehId)
                    .add("serialNo", serialNo)
                    .get();
        }
    }

    public static class CheckGoloOnlineResponse extends BaseResponse<CheckGoloBean> {
        public CheckGoloOnlineResponse(String message, int result, int type, CheckGoloBean object) {
            super(message, result, type, object);
        }
    }

    /**
     * Mirror of CheckGoloOnlineRequest, whose result is read as CheckGpsBean.
     */
    public static class CheckGPSOnlineRequest extends BaseRequest {
        String goloVehId;
        String serialNo;
        public CheckGPSOnlineRequest(String goloVehId, String serialNo) {
            this.goloVehId = goloVehId;
            this.serialNo = serialNo;
        }
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("goloVehId", goloVehId)
                    .add("serialNo", serialNo)
                    .get();
        }
    }

    public static class CheckGPSOnlineResponse extends BaseResponse<CheckGpsBean> {
        public CheckGPSOnlineResponse(String message, int result, int type, CheckGpsBean object) {
            super(message, result, type, object);
        }
    }


}
