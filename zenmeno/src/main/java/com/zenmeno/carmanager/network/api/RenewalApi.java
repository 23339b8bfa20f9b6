/*
 * Declares Retrofit form-encoded POST calls for an order's relet price requests and for offline
 * debt or deposit collection. Each call returns an RxJava 1 Observable built from a
 * caller-supplied field map.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.NullBaseResponse;
import com.zenmeno.carmanager.network.dto.OrderListDto;
import com.zenmeno.carmanager.network.dto.RenewalDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getOrderReletPrice and computeOrderReletPrice post to different paths but parse into the same
 * VehicleOrderRenewalPriceResponse. The save and update calls return only a NullBaseResponse.
 */
public interface RenewalApi {

    /**
     * 获取订单可续租价格
     */
    @FormUrlEncoded
    @POST("api/app/vehicleorder/getOrderReletPrice.do")
    Observable<RenewalDto.VehicleOrderRenewalPriceResponse> getOrderReletPrice(@FieldMap Map<String, Object> params);

    /**
     * 保存用户续租申请
     */
    @FormUrlEncoded
    @POST("api/app/vehicleorder/saveOrderReletPrice.do")
    Observable<NullBaseResponse> saveOrderReletPrice(@FieldMap Map<String, Object> params);

    /**
     * 更新用户续租申请
     */
    @FormUrlEncoded
    @POST("api/app/vehicleorder/updateOrderReletPrice.do")
    Observable<NullBaseResponse> updateOrderReletPrice(@FieldMap Map<String, Object> params);

    /**
     * 获取用户续租申请详情
     */
    @FormUrlEncoded
    @POST("api/app/vehicleorder/getOrderReletPriceList.do")
    Observable<OrderListDto.OrderRenewalPriceListResponse> getOrderReletPriceList(@FieldMap Map<String, Object> params);

    /**
     * 计算用户续租申请详情
     */
    @FormUrlEncoded
    @POST("api/app/vehicleorder/computeOrderReletPrice.do")
    Observable<RenewalDto.VehicleOrderRenewalPriceResponse> computeOrderReletPrice(@FieldMap Map<String, Object> params);

    /***
     * 线下收取欠款或押金
     */

    @FormUrlEncoded
    @POST("api/steward/order/receiveDebtOrDepositOffLine.do")
    Observable<NullBaseResponse> receiveDebtOrDepositOffLine(@FieldMap Map<String, Object> params);
}
