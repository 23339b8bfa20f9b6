/*
 * Declares form-encoded POST calls for the home screen: store list, vehicle statistics, unread
 * message count, a station list URL, and listing and requesting company switches, each returning
 * an RxJava Observable.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.network.dto.HomeDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getComs and checkCom share CheckComResponse, so listing companies and submitting a switch
 * request both parse into the same class.
 */
public interface HomeApi {

    /**
     * Each map entry becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST("api/steward/shop/getShopList.do")
    Observable<HomeDto.StoreListResponse> getStoreList(@FieldMap Map<String, Object> map);


    //首页数据
    @FormUrlEncoded
    @POST("api/steward/vehicle/getVehicleStatistics.do")
    Observable<HomeDto.HomeDataResponse> getHomeData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/app/messagepush/getMessageCountForView.do")
    Observable<HomeDto.UnreadMsgCountResponse> getMsgCount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/kuaidian/getStationListUrl.do")
    Observable<HomeDto.StationListUrlResponse> getStationListUrl(@FieldMap Map<String, Object> map);

    //查询申请切换公司列表
    @FormUrlEncoded
    @POST("api/steward/company/getChangeStewardComList.do")
    Observable<HomeDto.CheckComResponse> getComs(@FieldMap Map<String, Object> map);

    //申请切换公司
    @FormUrlEncoded
    @POST("api/steward/company/changeStewardComVerify.do")
    Observable<HomeDto.CheckComResponse> checkCom(@FieldMap Map<String, Object> map);
}
