/*
 * Declares form-encoded POST calls for steward login, registration, verification codes and profile
 * changes. Each sends the map's entries as form fields and returns an RxJava Observable.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.NullBaseResponse;
import com.zenmeno.carmanager.network.dto.AuthDto;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthApi {

    @FormUrlEncoded
    @POST("api/steward/user/loginStewardUser.do")
    Observable<AuthDto.AuthResponse> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/steward/user/registerSteward.do")
    Observable<NullBaseResponse> regist(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same path as CommonApi.sendCode. The modifyStewardInfo call below shares its
     * path with MineApi.changePw but parses the reply as a send-code response.
     */
    @FormUrlEncoded
    @POST("api/steward/user/getValidateCode.do")
    Observable<AuthDto.AuthSendCodeResponse> sendCode(@FieldMap Map<String, Object> map);

    //修改信息
    @FormUrlEncoded
    @POST("api/steward/usercenter/modifyStewardInfo.do")
    Observable<AuthDto.AuthSendCodeResponse> modifyStewardInfo(@FieldMap Map<String, Object> map);
}
