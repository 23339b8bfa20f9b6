/*
 * Declares form-encoded POST calls for renting on a customer's behalf: city and car-model search,
 * price calculation, booking, payment, order list and detail, and status changes. Each sends the
 * map's entries as form fields and returns an RxJava Observable of the parsed response.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.network.dto.CoRentDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * orderPay, postConfirmCoRent and updateOrder all post to modifyOrderForFraternity.do, so the
 * fields in the map are the only thing that tells these actions apart. Each one parses the reply
 * into its own response type. Picking the wrong method still reaches the same endpoint, but the
 * reply is parsed into the wrong class.
 */
public interface CoRentApi {
    //搜索城市
    @FormUrlEncoded
    @POST("api/app/tenantmainpage/getAreaListForVehicle.do")
    Observable<CoRentDto.CityListResponse> getCityList(@FieldMap Map<String, Object> map);

    //热门车型
    @FormUrlEncoded
    @POST("api/steward/vehicle/getMayRentVehSearchOption.do")
    Observable<CoRentDto.CarLabelResponse> getCarLabels(@FieldMap Map<String, Object> map);

    //根据车型搜索
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehMayRentList.do")
    Observable<CoRentDto.SelectCarResponse> getCarList(@FieldMap Map<String, Object> map);

    //获取订单金额(代客户计算 代客户下单)
    @FormUrlEncoded
    @POST("api/steward/order/getOrderPriceForFraternity.do")
    Observable<CoRentDto.OrderFeeResponse> getOrderFee(@FieldMap Map<String, Object> map);

    //代客户下单
    @FormUrlEncoded
    @POST("api/steward/order/saveOrderForFraternity.do")
    Observable<CoRentDto.BookResponse> book(@FieldMap Map<String, Object> map);

    //支付
    @FormUrlEncoded
    @POST("api/steward/order/modifyOrderForFraternity.do")
    Observable<CoRentDto.PayResponse> orderPay(@FieldMap Map<String, Object> map);

    //订单列表
    @FormUrlEncoded
    @POST("api/steward/order/getOrderListForFraternity.do")
    Observable<CoRentDto.CoRentOrderListResponse> getOrderList(@FieldMap Map<String, Object> map);

    //订单详情
    @FormUrlEncoded
    @POST("api/steward/order/getFraternityOrderInfo.do")
    Observable<CoRentDto.CoRentDetailResponse> getOrderDetail(@FieldMap Map<String, Object> map);

    //退款 取消订单
    @FormUrlEncoded
    @POST("api/steward/order/modifyOrderForFraternity.do")
    Observable<CoRentDto.ConfirmCoRentResponse> postConfirmCoRent(@FieldMap Map<String, Object> map);

    //取车 还车
    @FormUrlEncoded
    @POST("api/steward/order/modifyOrderForFraternity.do")
    Observable<CoRentDto.UpdateStatusResponse> updateOrder(@FieldMap Map<String, Object> map);
}
