/*
 * Declares calls for vehicle order deposits: reading deposit detail and abnormal-return fees,
 * changing the refund time, adding deductions and uploading an image. Four of them are
 * form-encoded POSTs fed from a field map, and the upload is a multipart POST.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.network.dto.DepositDetail;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface DepositApi {
    //查询车辆订单押金
    @FormUrlEncoded
    @POST("api/steward/deposit/getVehicleDepositDetail.do")
    Observable<DepositDetail.GetVehicleDepositDetailResponse> getVehicleDepositDetail(@FieldMap Map<String, Object> map);

    //查询异常还车费用
    @FormUrlEncoded
    @POST("api/order/getVehicleOrderFeeDetailForTenant.do")
    Observable<DepositDetail.GetVehicleOrderFeeDetailForTenantResponse> getVehicleOrderFeeDetailForTenant(@FieldMap Map<String, Object> map);

    //修改退还押金时间
    @FormUrlEncoded
    @POST("api/steward/deposit/modifyReturnDepositTime.do")
    Observable<DepositDetail.ModifyReturnDepositTimeResponse> modifyReturnDepositTime(@FieldMap Map<String, Object> map);

    //加扣费用
    @FormUrlEncoded
    @POST("api/cms/vehicleorder/addDepositDeduct.do")
    Observable<DepositDetail.AddDepositDeductResponse> addDepositDeduct(@FieldMap Map<String, Object> map);

    //上传系统图片
    @Multipart
    @POST("api/pub/systemfile/uploadSystemFile.do")
    Observable<DepositDetail.UploadSystemFileResponse> uploadSystemFile(
            @PartMap Map<String, RequestBody> details,
            @Part() MultipartBody.Part file);
}
