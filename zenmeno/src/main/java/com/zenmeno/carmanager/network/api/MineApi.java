/*
 * Declares the calls for the user's own pages: profile and password, service and profit
 * statistics, QR and invite codes, menu configuration, staff creation, driving authentication,
 * member services, and log-off with its code and password checks. All are form-encoded POSTs fed
 * from a field map except authDrivingManual, a multipart POST carrying two files.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.NullBaseResponse;
import com.zenmeno.carmanager.network.dto.MineDto;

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

public interface MineApi {
    @FormUrlEncoded
    @POST("api/steward/usercenter/getStewardUserInfo.do")
    Observable<MineDto.UserDetailInfoResponse> getUserInfo(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same path as AuthApi.modifyStewardInfo, but parses the reply as
     * NullBaseResponse instead of a send-code response.
     */
    @FormUrlEncoded
    @POST("api/steward/usercenter/modifyStewardInfo.do")
    Observable<NullBaseResponse> changePw(@FieldMap Map<String, Object> map);

    /**
     * Sits under an app/appuser path rather than the steward paths most calls here use.
     */
    @FormUrlEncoded
    @POST("api/app/appuser/getScoreParams.do")
    Observable<MineDto.UserDetailGetScoreParams> getScoreParams(@FieldMap Map<String, Object> map);

/*车辆辅助*/
    //服务信息
    @FormUrlEncoded
    @POST("api/steward/usercenter/getStewardServiceStat.do")
    Observable<MineDto.ServiceInfoResponse> getServiceInfo(@FieldMap Map<String, Object> map);

/*收益统计*/
    //收益统计
    @FormUrlEncoded
    @POST("api/steward/user/selectLucreCount.do")
    Observable<MineDto.ProfitResponse> getProfit(@FieldMap Map<String, Object> map);

    /**
     * getAppQR and getWxMiniCodeQR both post under pub/systemplatform but parse into different
     * response types.
     */
    @FormUrlEncoded
    @POST("api/pub/systemplatform/getQRCode.do")
    Observable<MineDto.AppQRResponse> getAppQR(@FieldMap Map<String, Object> map);
/*数据统计*/
    //车辆统计
    @FormUrlEncoded
    @POST("api/steward/vehicle/getStewardVehicleShare.do")
    Observable<MineDto.StewardVehicleShareResponse> getStewardVehicleShare(@FieldMap Map<String, Object> map);

    //邀请码
    @FormUrlEncoded
    @POST("api/steward/user/getInviteCode.do")
    Observable<MineDto.InviteCodeResponse> getInviteCode(@FieldMap Map<String, Object> map);

    //邀请租客
    @FormUrlEncoded
    @POST("api/steward/user/getStewardQRCode.do")
    Observable<MineDto.InviteQRResponse> getInviteRenterQR(@FieldMap Map<String, Object> map);


/*全局配置*/
    @FormUrlEncoded
    @POST("api/app/user/getMyMenuListConfig.do")
    Observable<MineDto.ConfigInfoResponse> getSystemConfigInfo(@FieldMap Map<String, Object> map);

    //添加员工
    @FormUrlEncoded
    @POST("api/steward/usercenter/addStewardUser.do")
    Observable<NullBaseResponse> addStaff(@FieldMap Map<String, Object> map);

    //个人驾驶认证
    @FormUrlEncoded
    @POST("api/app/stewarduser/drivingAuth.do")
    Observable<MineDto.AuthDrivingAutoResponse> authDrivingAuto(@FieldMap Map<String, Object> map);

    //个人驾驶认证
    @Multipart
    @POST("api/app/stewarduser/drivingSubmitAudit.do")
    Observable<MineDto.AuthDrivingManualResponse> authDrivingManual(@PartMap Map<String, RequestBody> details,
                                                            @Part() MultipartBody.Part file,
                                                            @Part() MultipartBody.Part file2);

    //获取会员服务
    @FormUrlEncoded
    @POST("api/app/stewarduser/getIncrementService.do")
    Observable<MineDto.AddedListResponse> getAddedList(@FieldMap Map<String, Object> map);

    //激活/关闭会员服务
    @FormUrlEncoded
    @POST("api/app/stewarduser/updateIncrementServiceStatus.do")
    Observable<MineDto.UpdateAddedResponse> updateAdded(@FieldMap Map<String, Object> map);

    //获取微信小程序二维码
    @FormUrlEncoded
    @POST("api/pub/systemplatform/getWxMiniCode.do")
    Observable<MineDto.WechatQRResponse> getWxMiniCodeQR(@FieldMap Map<String, Object> map);

    /**
     * postLogOff, sendCode, verifyValidateCode and userLogoutValid all use NullBaseResponse as
     * their reply type.
     */
    @FormUrlEncoded
    @POST("api/app/appuser/logoutForUser.do")
    Observable<NullBaseResponse> postLogOff(@FieldMap Map<String, Object> map);

    /**
     * Uses a different path from both AuthApi.sendCode and CommonApi.sendCodeO.
     */
    @FormUrlEncoded
    @POST("api/app/appuser/sendCode.do")
    Observable<NullBaseResponse> sendCode(@FieldMap Map<String, Object> map);

    /**
     * Sits under api/user rather than the api/app/appuser path of the calls around it.
     */
    @FormUrlEncoded
    @POST("api/user/verifyValidateCode.do")
    Observable<NullBaseResponse> verifyValidateCode(@FieldMap Map<String, Object> map);

    //验证密码
    @FormUrlEncoded
    @POST("api/app/appuser/userLogoutValid.do")
    Observable<NullBaseResponse> userLogoutValid(@FieldMap Map<String, Object> map);
}
