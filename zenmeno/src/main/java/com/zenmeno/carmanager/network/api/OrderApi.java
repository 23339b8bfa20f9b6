/*
 * Declares a Retrofit service in which each method POSTs a caller-built map as form fields to a
 * relative order or steward path. Each method returns an RxJava 1 Observable of the parsed reply;
 * with Retrofit's RxJava adapter, the request is only sent once that Observable is subscribed. The
 * interface holds no state and imposes no call order of its own. Reply shapes come from
 * OrderListDto or the common base response types.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullBaseResponse;
import com.zenmeno.carmanager.network.dto.IdCardBlackInfo;
import com.zenmeno.carmanager.network.dto.OrderListDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths have no leading slash, so they resolve against the Retrofit base URL, which then decides
 * the host and any path prefix. Each map entry becomes one form field, and Retrofit rejects a null
 * map, key or value.
 */
public interface OrderApi {
    /**
     * 检测身份证是否是黑名单
     */
    @FormUrlEncoded
    @POST("api/app/userDriver/isIdCardBlack.do")
    Observable<BaseResponse<IdCardBlackInfo>> isIdCardBlack(@FieldMap Map<String, Object> params);
    /**
     * 用户填写驾驶员信息
     */
    @FormUrlEncoded
    @POST("api/app/userDriver/fillDriverUserInfo.do")
    Observable<NullBaseResponse> fillDriverUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/order/cancelGoloCarsOrder.do")
    Observable<NullBaseResponse> cacelOrder(@FieldMap Map<String, Object> params);

    /**
     * 查询取消订单金额
     */
    @FormUrlEncoded
    @POST("api/app/vehicleorder/queryOrderWyjForTenantCancel.do")
    Observable<OrderListDto.QueryAmountResponse> queryAmount(@FieldMap Map<String, Object> params);

    /**
     * 获取管家订单评价列表
     */
    @FormUrlEncoded
    @POST("api/steward/order/stewardCommentTenantDetail.do")
    Observable<OrderListDto.OrderCommentResponse> steward(@FieldMap Map<String, Object> params);

    /**
     * 管家评价用户
     */
    @FormUrlEncoded
    @POST("api/steward/order/stewardCommentTenant.do")
    Observable<NullBaseResponse> stewardComment(@FieldMap Map<String, Object> params);

    /**
     * Takes no argument besides the params map, so any paging or filter values must be entries in
     * that map.
     */
    @FormUrlEncoded
    @POST("api/steward/order/getOrderList.do")
    Observable<OrderListDto.OrderListResponse> initOrders(@FieldMap Map<String, Object> params);

    /**
     * 查看订单详情
     */
    @FormUrlEncoded
    @POST("api/agreement/order/getAgreementOrderDetail.do")
    Observable<OrderListDto.OrderDetailResponse> detail(@FieldMap Map<String, Object> params);

    /**
     * 获取管家订单详情
     */
    @FormUrlEncoded
    @POST("api/steward/order/getStewardOrderInfo.do")
    Observable<OrderListDto.OrderDetailResponse> getStewardOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * 订单超时处理
     */
    @FormUrlEncoded
    @POST("api/steward/order/modifyOverTimeOrder.do")
    Observable<OrderListDto.OverTimeDealResponse> overTimeDeal(@FieldMap Map<String, Object> params);

    /**
     * The reply is read as BaseResponse<Object>, so any data payload arrives as a plain Object
     * with no DTO mapping.
     */
    @FormUrlEncoded
    @POST("api/steward/order/continuationOrderForSteward.do")
    Observable<BaseResponse<Object>> accRenew(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/steward/order/refuseContinuationOrder.do")
    Observable<NullBaseResponse> refuseRenew(@FieldMap Map<String, Object> params);

    /**
     * Posts to a verify path separate from the accept and refuse calls above, and nothing here
     * links them, so any check-then-act order is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/steward/order/continuationOrderVerify.do")
    Observable<OrderListDto.CheckRenewResponse> checkRenew(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/steward/order/getDeviceOnlineInfo.do")
    Observable<OrderListDto.CarLocationResponse> getCarLocation(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("api/steward/order/getStewardVehList.do")
    Observable<OrderListDto.CarConfirmDataResponse> getConfirmData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/steward/order/getStewardUpdateVehOrder.do")
    Observable<OrderListDto.CarConfirmPostResponse> postConfirmData(@FieldMap Map<String, Object> params);

    /**
     * Handover and return each post to their own update path and parse into different response
     * types, although both take the same untyped map.
     */
    @FormUrlEncoded
    @POST("api/steward/order/updateStewardHandoverVehicle.do")
    Observable<OrderListDto.CarHandoverResponse> carHandover(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("api/steward/order/updateStewardReturnVehicle.do")
    Observable<OrderListDto.CarReturnResponse> carReturn(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/steward/order/queryStewardHandoverVehicle.do")
    Observable<OrderListDto.CheckResutResponse> carHandoverCheckDate(@FieldMap Map<String, Object> params);

}
