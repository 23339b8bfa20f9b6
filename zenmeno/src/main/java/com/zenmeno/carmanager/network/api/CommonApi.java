/*
 * Declares shared form-encoded POST calls. They cover verification codes, uploading the user's GPS
 * position, the WeChat-login switch, order counts by type, and app and protocol version checks,
 * each returning an RxJava Observable.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.network.dto.AuthDto;
import com.zenmeno.carmanager.network.dto.CommonDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every map entry becomes one form field of the request body, so the map keys are the field names
 * the server receives.
 */
public interface CommonApi {
    /**
     * Uses a different path from sendCode below and returns a BaseResponse wrapping a String.
     */
    @FormUrlEncoded
    @POST("api/user/sendCode.do")
    Observable<BaseResponse<String>> sendCodeO(@FieldMap Map<String, Object> map);//发送验证码

    /**
     * Same path and response type as AuthApi.sendCode.
     */
    @FormUrlEncoded
    @POST("api/steward/user/getValidateCode.do")
    Observable<AuthDto.AuthSendCodeResponse> sendCode(@FieldMap Map<String, Object> map);//发送验证码


    //更新用户坐标经纬度
    @FormUrlEncoded
    @POST("api/steward/user/setUserGps.do")
    Observable<CommonDto.SetUserGpsResponse> setUserGps(@FieldMap Map<String, Object> map);

    // 微信登录开关

    @FormUrlEncoded
    @POST("api/platform/config/getWechatSwitch.do")
    Observable<CommonDto.WechatSwitchResponse> getWechatSwitch(@FieldMap Map<String, Object> map);

    // 同步订单个数

    @FormUrlEncoded
    @POST("api/steward/order/getOrderTypeCount.do")
    Observable<CommonDto.InitOrderTypeCountTypeResponse> initOrderTypeCount(@FieldMap Map<String, Object> map);

    // 获取新版本

    @FormUrlEncoded
    @POST("api/server/home/getNewVersion.do")
    Observable<CommonDto.UpdateVersionResponse> checkUpdateVersion(@FieldMap Map<String, Object> map);

    // 获取更新后的协议版本号

    @FormUrlEncoded
    @POST("api/app/appuser/getProtocolVersion.do")
    Observable<CommonDto.PVersionResponse> checkPVersion(@FieldMap Map<String, Object> map);
}
