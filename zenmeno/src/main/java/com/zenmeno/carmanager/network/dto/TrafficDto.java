/*
 * Request and response types for mission countdown and violation handling calls. Each request
 * turns its fields into a query map through the inherited paramBuilder. The BaseRequest ones yield
 * Object values, while ViolationHandleRequest extends BaseRequest2 and yields RequestBody values
 * so it can travel with a multipart image. That image is prepared in the constructor and handed
 * out separately by postImg1, so a caller sends the text map and the image part together.
 * Responses carry no payload and are typed as NullResponse.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseRequest2;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TrafficDto {

    public static class CountdownEndReqeust extends BaseRequest{

        private String stewardMissionId;
        public CountdownEndReqeust(String stewardMissionId) {
            this.stewardMissionId = stewardMissionId;
        }
        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardMissionId", stewardMissionId)
                    .get();
        }

    }
    public static class CountdownEndResponse extends BaseResponse<NullResponse> {

        public CountdownEndResponse(String msg, int rows, int errcode, NullResponse data) {
            super(msg, rows, errcode, data);
        }
    }

    public static class ViolationHandleRequest extends BaseRequest2{

        private String missionViolationId;
        private String handleType;
        private File handlingVoucher;

        /**
         * Body for the voucher photo, created once in the constructor and reused by postImg1.
         */
        RequestBody requestBodyPositiveImg;

        public ViolationHandleRequest(String missionViolationId, String handleType, File handlingVoucher) {
            this.missionViolationId = missionViolationId;
            this.handleType = handleType;
            this.handlingVoucher = handlingVoucher;
            requestBodyPositiveImg = RequestBody.create(MediaType.parse("image/jpg"), handlingVoucher);
        }

        @Override
        public Map<String, RequestBody> getQueryMap() {
            // Carries only the two text fields; the voucher image is not in this map and must be
            // sent as the part from postImg1.
            return paramBuilder
                    .add("missionViolationId", missionViolationId)
                    .add("handleType", handleType)
                    .get();
        }

        public MultipartBody.Part postImg1() {
            // Field name handlingVoucherIMG, with the file's own name as filename; getName is
            // called on the stored file, so it must not be null here.
            return MultipartBody.Part.createFormData("handlingVoucherIMG", handlingVoucher.getName(), requestBodyPositiveImg);
        }

    }

    public static class ViolationHandleResponse extends BaseResponse<NullResponse> {

        public ViolationHandleResponse(String msg, int rows, int errcode, NullResponse data) {
            super(msg, rows, errcode, data);
        }
    }
    //无照片情况
    public static class ViolationHandleRequestV1 extends BaseRequest{

        private String missionViolationId;
        private String handleType;

        /**
         * Same two fields as ViolationHandleRequest, but sent as a plain Object query map.
         */
        public ViolationHandleRequestV1(String missionViolationId, String handleType) {
            this.missionViolationId = missionViolationId;
            this.handleType = handleType;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("missionViolationId", missionViolationId)
                    .add("handleType", handleType)
                    .get();
        }

    }



}
