/*
 * Declares one Retrofit call that posts a form-encoded field map to the system files path and
 * returns an RxJava 1 Observable of GetSystemFilesResponse.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.network.dto.SystemFileDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface VehicleSalesApi {
    /**
     * 车辆买卖：车辆买卖合同
     */
    @FormUrlEncoded
    @POST("api/cms/systemfile/getSystemFiles.do")
    Observable<SystemFileDto.GetSystemFilesResponse> getSystemFiles(@FieldMap Map<String, Object> params);
}
