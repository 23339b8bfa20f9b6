/*
 * Declares the Retrofit endpoints for the car entry flow: the brand list, lookups of model
 * attributes, model prices, and reading and saving vehicle info. Every method posts its map as
 * form-encoded fields to a path relative to the Retrofit base URL and returns an RxJava 1
 * Observable, so no request is sent until something subscribes. The model attribute lookups share
 * VehicleDataResponse as their reply type, and saving replies with a BaseResponse of NullResponse.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * VehicleBrandPresenter gets this through RetrofitWrapper.getApi and passes the query map of a
 * VehicleBrandRequest to getVehicleBrand. Each subscription to a returned Observable issues its
 * own HTTP call. Map keys become the form field names and values are sent in their string form.
 * Retrofit throws an exception when a FieldMap holds a null key or value, so callers must leave
 * absent parameters out of the map rather than mapping them to null.
 */
public interface VehicleApi {

    /**
     * 获取车辆品牌
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleBrand.do")
    Observable<VehicleDto.VehicleBrandResponse> getVehicleBrand(@FieldMap Map<String, Object> params);


    /**
     * 根据车辆品牌获取车型
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleModelByBrand.do")
    Observable<VehicleDto.VehicleDataResponse> getVehicleModelByBrand(@FieldMap Map<String, Object> params);

    /**
     * 根据车型获取年款
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleProduceYearByModel.do")
    Observable<VehicleDto.VehicleDataResponse> getVehicleProduceYearByModel(@FieldMap Map<String, Object> params);

    /**
     * 根据车型获取排量
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleDisplacementByModel.do")
    Observable<VehicleDto.VehicleDataResponse> getVehicleDisplacementByModel(@FieldMap Map<String, Object> params);

    /**
     * 根据车型获取变速箱
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleGearBoxByModel.do")
    Observable<VehicleDto.VehicleDataResponse> getVehicleGearBoxByModel(@FieldMap Map<String, Object> params);

    /**
     * 根据车型获取座位数
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleSeatNumByModel.do")
    Observable<VehicleDto.VehicleDataResponse> getVehicleSeatNumByModel(@FieldMap Map<String, Object> params);

    /**
     * 根据车型获取车门数
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleDoorNumByModel.do")
    Observable<VehicleDto.VehicleDataResponse> getVehicleDoorNumByModel(@FieldMap Map<String, Object> params);


    /**
     * 根据车型获取是否混动
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicleBrandModel/getVehicleIsHybridByModel.do")
    Observable<VehicleDto.VehicleDataResponse> getVehicleIsHybridByModel(@FieldMap Map<String, Object> params);

    /**
     * 获取车型价格
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleModelPrice.do")
    Observable<VehicleDto.VehicleModelPriceResponse> getVehicleModelPrice(@FieldMap Map<String, Object> params);

    /**
     * 获取车辆信息
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/vehicle/getVehicleInfo.do")
    Observable<VehicleDto.VehicleInfoResponse> getVehicleInfo(@FieldMap Map<String, Object> params);

    /**
     * 保存车辆信息
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/app/vehicle/saveVehicleInfo.do")
    Observable<BaseResponse<NullResponse>> saveVehicleInfo(@FieldMap Map<String, Object> params);
}
