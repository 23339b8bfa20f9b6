/*
 * Declares two form-encoded POST calls for changing a vehicle order: reading its booking detail
 * and cancelling the change.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.network.dto.VehicleOrder;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * updateOrder here posts to updateOrder.do, not to the modifyOrderForFraternity.do path that
 * CoRentApi.updateOrder uses.
 */
public interface ModifyOrderApi {

    //获取车辆C端信息
    @FormUrlEncoded
    @POST("api/cms/vehicleorder/getOrderBookingDetail.do")
    Observable<VehicleOrder.GetOrderBookingDetailResponse> getOrderBookingDetail(@FieldMap Map<String, Object> map);

    //取消修改
    @FormUrlEncoded
    @POST("api/steward/order/updateOrder.do")
    Observable<VehicleOrder.UpdateOrderResponse> updateOrder(@FieldMap Map<String, Object> map);
}
