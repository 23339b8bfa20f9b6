/*
 * Groups request and response types for network calls: each request keeps its constructor
 * arguments in fields, and getQueryMap turns them into a key-to-value map through the inherited
 * paramBuilder. Each response only fixes the payload type carried by BaseResponse and forwards its
 * four values to it. Requests on BaseRequest build String-to-Object maps. UploadSystemFileRequest
 * extends BaseRequest2 instead, builds String-to-RequestBody values, and adds static helpers that
 * wrap image files as multipart parts for the same upload. The nested types share no state, so
 * they can be built in any order.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseRequest2;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.SystemFiles;
import com.zenmeno.carmanager.data.bean.VehicleDepositDetail;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DepositDetail {

    /**
     * Carries five strings for a return-time change. The map keys are literal strings written in
     * getQueryMap, so renaming a field does not change the key that is sent.
     */
    public static class ModifyReturnDepositTimeRequest extends BaseRequest {
        private String modifyReturnUser;
        private String modifyReturnTime;
        private String orderNo;
        private String modifyReturnReson;
        private String depositType;

        public ModifyReturnDepositTimeRequest(String modifyReturnUser, String modifyReturnTime, String orderNo, String modifyReturnReson, String depositType) {
            this.modifyReturnUser = modifyReturnUser;
            this.modifyReturnTime = modifyReturnTime;
            this.orderNo = orderNo;
            this.modifyReturnReson = modifyReturnReson;
            this.depositType = depositType;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Each add puts one key and value into the builder, and get returns the collected map.
            // Keys such as modifyReturnReson are spelled independently of the field names.
            return paramBuilder.add("modifyReturnUser", modifyReturnUser)
                    .add("modifyReturnTime", modifyReturnTime)
                    .add("orderNo", orderNo)
                    .add("modifyReturnReson", modifyReturnReson)
                    .add("depositType", depositType)
                    .get();
        }
    }

    /**
     * Fixes the payload type to NullResponse; the constructor only forwards message, code,
     * statusCode and data to BaseResponse.
     */
    public static class ModifyReturnDepositTimeResponse extends BaseResponse<NullResponse> {
        public ModifyReturnDepositTimeResponse(String message, int code, int statusCode, NullResponse data) {
            super(message, code, statusCode, data);

        }
    }

    /**
     * The deduction amount is held as a String, so any number formatting must happen before
     * construction; the value is passed on exactly as given.
     */
    public static class AddDepositDeductRequest extends BaseRequest {
        private String orderNo;
        private String deductAmount;
        private String deductUser;
        private String deductReson;
        private String depositType;

        /**
         * The four image arrays are stored by reference, not copied, so changes the caller makes
         * to them before getQueryMap runs show up in the request.
         */
        private Object[] imageUrlArr;
        private Object[] imageUrlArrOther;
        private Object[] imageUrlArrReturn;
        private Object[] imageUrlArrVehicle;


        public AddDepositDeductRequest(String orderNo, String deductAmount, String deductUser, String deductReson, String depositType
                , Object[] imageUrlArr, Object[] imageUrlArrOther, Object[] imageUrlArrReturn, Object[] imageUrlArrVehicle) {
            this.orderNo = orderNo;
            this.deductAmount = deductAmount;
            this.deductUser = deductUser;
            this.deductReson = deductReson;
            this.depositType = depositType;
            this.imageUrlArr = imageUrlArr;
            this.imageUrlArrOther = imageUrlArrOther;
            this.imageUrlArrReturn = imageUrlArrReturn;
            this.imageUrlArrVehicle = imageUrlArrVehicle;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // The five scalar values are added first, then the four arrays, each passed to
            // paramBuilder.add as it is; how an array is encoded is up to that builder.
            return paramBuilder.add("orderNo", orderNo)
                    .add("deductAmount", deductAmount)
                    .add("deductUser", deductUser)
                    .add("deductReson", deductReson)
                    .add("depositType", depositType)
                    .add("imageUrlArr", imageUrlArr)
                    .add("imageUrlArrOther", imageUrlArrOther)
                    .add("imageUrlArrReturn", imageUrlArrReturn)
                    .add("imageUrlArrVehicle", imageUrlArrVehicle)
                    .get();
        }
    }

    public static class AddDepositDeductResponse extends BaseResponse<NullResponse> {
        public AddDepositDeductResponse(String message, int code, int statusCode, NullResponse data) {
            super(message, code, statusCode, data);
        }
    }


    /**
     * Extends BaseRequest2, whose map values are OkHttp RequestBody objects, so fileType and
     * fileModelType can be sent alongside the file parts built by the static helpers below.
     */
    public static class UploadSystemFileRequest extends BaseRequest2 {
        private String fileType;
        private String fileModelType;

        public UploadSystemFileRequest(String fileType, String fileModelType) {
            this.fileType = fileType;
            this.fileModelType = fileModelType;
        }

        @Override
        public Map<String, okhttp3.RequestBody> getQueryMap() {
            return paramBuilder.add("fileType", fileType)
                    .add("fileModelType", fileModelType)
                    .get();
        }

        /**
         * Wraps one file as a part under the form field systemFile, using the file's own name and
         * the media type image/jpg whatever the file holds. OkHttp reads the file only when the
         * body is written, so the file must still exist when the call runs.
         */
        public static MultipartBody.Part postImg(File file) {
            MultipartBody.Part part = MultipartBody.Part.createFormData("systemFile", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), file));
            return part;
        }


        /**
         * Builds the same kind of part as postImg but under the field name files, so every part
         * made here shares that one name.
         */
        public static MultipartBody.Part toPart(File file, int index) {
            RequestBody imgbody = RequestBody.create(MediaType.parse("image/jpg"), file);
            return MultipartBody.Part.createFormData("files", file.getName(), imgbody);
        }

        /**
         * 将传入进来的文件，转化为part类型
         */
        public static List<MultipartBody.Part> fileToPart(List<File> fileList) {
            // Returns a new list with one part per file in input order; for example, three files
            // give three parts, each named files. An empty list gives an empty result, and a null
            // list throws NullPointerException at isEmpty.
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (!fileList.isEmpty()) {
                for (int i = 0; i < fileList.size(); i++) {
                    File file = fileList.get(i);
                    MultipartBody.Part part = toPart(file, i);
                    parts.add(part);
                }
            }
            return parts;
        }


    }

    /**
     * Upload reply whose payload is a single SystemFiles.SystemFile rather than a list.
     */
    public static class UploadSystemFileResponse extends BaseResponse<SystemFiles.SystemFile> {
        public UploadSystemFileResponse(String message, int code, int statusCode, SystemFiles.SystemFile data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Payload is one VehicleDepositDetail; there is no matching request type here, so the call
     * supplies its own parameters.
     */
    public static class GetVehicleDepositDetailResponse extends BaseResponse<VehicleDepositDetail> {
        public GetVehicleDepositDetailResponse(String message, int code, int statusCode, VehicleDepositDetail data) {
            super(message, code, statusCode, data);
        }
    }

    /**
     * Payload is one VehicleOrderFeeDetail; like the class above, it is only a typed wrapper over
     * BaseResponse.
     */
    public static class GetVehicleOrderFeeDetailForTenantResponse extends BaseResponse<VehicleOrderFeeDetail> {
        public GetVehicleOrderFeeDetailForTenantResponse(String message, int code, int statusCode, VehicleOrderFeeDetail data) {
            super(message, code, statusCode, data);

        }
    }

}
