/*
 * Describes the pickup-car task calls: exception picture types, picture details, verification
 * codes, status updates, image download, taking a mission and image upload. Most requests extend
 * BaseRequest and turn their constructor fields into a Map<String, Object> through paramBuilder.
 * UploadImageRequest instead extends BaseRequest2, whose getQueryMap returns a Map<String,
 * RequestBody> for multipart form fields. Its static helpers turn the image files into
 * MultipartBody.Part entries that travel with that map in the same upload.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseRequest2;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.module.task.pickupCar.ImgDetailBean;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.BeanVeriCode;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ExceptionImgTypeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PickupCarDto {

    /**
     * 异常信息列表
     */
    public static class ExceptionImgTypeResponse extends BaseResponse<List<ExceptionImgTypeBean>> {

        public ExceptionImgTypeResponse(String content, int count, int status, List<ExceptionImgTypeBean> data) {
            super(content, count, status, data);
        }
    }

    /**
     * Adds no keys of its own, so the map holds only what paramBuilder itself supplies.
     */
    public static class ExceptionImgTypeRequest extends BaseRequest {
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.get();
        }
    }

    /**
     * Carries one ImgDetailBean for the picture type and driving order that were asked for.
     */
    public static class PuckupImgResponse extends BaseResponse<ImgDetailBean> {

        public PuckupImgResponse(String content, int count, int status, ImgDetailBean data) {
            super(content, count, status, data);
        }
    }



    /**
     * Asks for the pictures of one picture type on one driving order.
     */
    public static class PuckupImgRequest extends BaseRequest {

        public PuckupImgRequest(String missionDaijiaPicType, String drivingOrderId) {
            this.missionDaijiaPicType = missionDaijiaPicType;
            this.drivingOrderId = drivingOrderId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("missionDaijiaPicType", missionDaijiaPicType)
                    .add("drivingOrderId", drivingOrderId)
                    .get();
        }

        private String missionDaijiaPicType, drivingOrderId;
    }

    public static class VeriCodeResponse extends BaseResponse<BeanVeriCode> {

        public VeriCodeResponse(String content, int count, int status, BeanVeriCode veriCode) {
            super(content, count, status, veriCode);
        }
    }

    /**
     * All four values are Strings, including isException; UploadImageRequest, by contrast, takes
     * isException as an int.
     */
    public static class VeriCodeRequest extends BaseRequest {

        public VeriCodeRequest(String operateType, String isException, String drivingOrderId, String exceptionLocation) {
            this.operateType = operateType;
            this.isException = isException;
            this.drivingOrderId = drivingOrderId;
            this.exceptionLocation = exceptionLocation;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("operateType", operateType)
                    .add("isException", isException)
                    .add("drivingOrderId", drivingOrderId)
                    .add("exceptionLocation", exceptionLocation)
                    .get();
        }

        private String operateType, isException, drivingOrderId, exceptionLocation;
    }

    public static class PickupStatusUpdateRequest extends BaseRequest {


        /**
         * The constructor takes operateType first, but the map adds stewardMissionId first. The
         * keys come from field names, not positions, so callers must follow the constructor order
         * and not the key order.
         */
        public PickupStatusUpdateRequest(String operateType, String stewardMissionId) {
            this.stewardMissionId = stewardMissionId;
            this.operateType = operateType;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardMissionId", stewardMissionId).add("operateType", operateType).get();
        }

        private String stewardMissionId, operateType;
    }

    /**
     * 下载图片
     */
    public static class DownImgRequest extends BaseRequest {

        public DownImgRequest(String drivingOrderId, String missionDaijiaPicType) {
            this.drivingOrderId = drivingOrderId;
            this.missionDaijiaPicType = missionDaijiaPicType;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("drivingOrderId", drivingOrderId).add("missionDaijiaPicType", missionDaijiaPicType).get();
        }

        private String drivingOrderId, missionDaijiaPicType;
    }

    /**
     * 下载图片
     */
    public static class DownImgResponse extends BaseResponse<List<String>> {

        public DownImgResponse(String content, int count, int status, List<String> data) {
            super(content, count, status, data);
        }
    }

    /**
     * Sends only stewardMissionId; the reply is a TakeOrderResponse with a NullResponse payload.
     */
    public static class TakeOrderRequest extends BaseRequest {

        public TakeOrderRequest(String stewardMissionId) {
            this.stewardMissionId = stewardMissionId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardMissionId", stewardMissionId).get();
        }

        private String stewardMissionId;
    }

    public static class UploadImageResponse extends BaseResponse<NullResponse> {

        public UploadImageResponse(String content, int count, int status, NullResponse data) {
            super(content, count, status, data);
        }
    }

    public static class UploadImageRequest extends BaseRequest2 {

        /**
         * The argument named orderNo is stored in drivingOrderId and sent under that key.
         * isException is an int here and is passed to paramBuilder as an int.
         */
        public UploadImageRequest(String orderNo, String missionDaijiaPicType, int isException, String picExceptionType) {
            this.drivingOrderId = orderNo;
            this.missionDaijiaPicType = missionDaijiaPicType;
            this.isException = isException;
            this.picExceptionType = picExceptionType;
        }

        @Override
        public Map<String, RequestBody> getQueryMap() {
            // This map holds only the text fields of the upload; the image files are built
            // separately with fileToPart or infoToPart.
            return paramBuilder
                    .add("drivingOrderId", drivingOrderId)
                    .add("missionDaijiaPicType", missionDaijiaPicType)
                    .add("isException", isException)
                    .add("picExceptionType", picExceptionType)
                    .get();
        }


        private String drivingOrderId, missionDaijiaPicType;
        private int isException;
        private String picExceptionType;

        /**
         * Each part goes under the same form field name "files", with the file's own name and the
         * media type image/jpg, whatever the file's real format is. RequestBody.create reads the
         * file contents only when the body is written.
         */
        public static MultipartBody.Part toPart(File file, int index) {
            MultipartBody.Part part;

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            return part;
        }

        /**
         * Keeps the input order, so the part at position i comes from involvedImgPath.get(i). An
         * empty input returns an empty list; a null input throws at isEmpty.
         */
        public static List<MultipartBody.Part> fileToPart(List<File> involvedImgPath) {
            List<MultipartBody.Part> list = new ArrayList<>();
            if (!involvedImgPath.isEmpty()) {
                for (int i = 0; i < involvedImgPath.size(); i++) {
                    list.add(UploadImageRequest.toPart(involvedImgPath.get(i), i));
                }
            }
            return list;
        }

        /**
         * Works the same way as fileToPart, one part per file in input order, and is kept as a
         * separate entry point for the info pictures.
         */
        public static List<MultipartBody.Part> infoToPart(List<File> infoImgPath) {
            List<MultipartBody.Part> list = new ArrayList<>();
            if (!infoImgPath.isEmpty()) {
                for (int i = 0; i < infoImgPath.size(); i++) {
                    list.add(UploadImageRequest.toPart(infoImgPath.get(i), i));
                }
            }
            return list;
        }

        private List<MultipartBody.Part> mpList;
    }

    /**
     * The payload is typed as NullResponse, so callers act only on the base status and content of
     * the reply.
     */
    public static class TakeOrderResponse extends BaseResponse<NullResponse> {

        public TakeOrderResponse(String content, int count, int status, NullResponse data) {
            super(content, count, status, data);
        }
    }
}
