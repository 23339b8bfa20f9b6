/*
 * Declares Retrofit endpoints, each a form-encoded POST whose fields come from the passed map and
 * whose result is an RxJava Observable of a typed response. The Map<String, Object> that the DTO
 * requests' getQueryMap returns fits the map parameter.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.network.dto.AuthDto;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.dto.TaskDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The endpoints MockApi serves from canned data; the same paths as the Api interfaces they copy.
 */
public interface AllApi {

    /**
     * Nothing is sent until the returned Observable is subscribed to, because Retrofit's RxJava
     * adapter issues the call on subscription.
     */
    @FormUrlEncoded
    @POST("api/steward/mission/getStewardMissionList.do")
    Observable<TaskDto.TaskListResponse> getTaskList(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("api/steward/user/getValidateCode.do")
    Observable<AuthDto.AuthSendCodeResponse> sendCode(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("api/steward/user/loginStewardUser.do")
    Observable<AuthDto.AuthResponse> login(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("api/steward/vehicle/searchVehicle.do")
    Observable<CarDto.CarSearchResponse> searchCars(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("api/steward/vehicle/getStewardVehicleList.do")
    Observable<CarDto.CarListResponse> getCars(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleAllInfo.do")
    Observable<CarDto.CarAllInfoResponse> getCarAllInfo(@FieldMap Map<String, Object> query);

    /**
     * Device activation is the only call here that answers with a BindDeviceDto type.
     */
    @FormUrlEncoded
    @POST("api/steward/device/activationStewardDevice.do")
    Observable<BindDeviceDto.BindDeviceResponse> bindDevice(@FieldMap Map<String, Object> query);
}
