/*
 * Declares the app's suspend Retrofit endpoints, all sent as form-encoded POSTs. Each takes a
 * prepared field map, such as BaseRequest.queryMap, and returns the parsed JSON body. Paths have
 * no leading slash, so they resolve beneath the base URL's path; "api/server/..." therefore sits
 * under ".../api/v1/". Non-2xx replies surface as exceptions thrown from the suspend call rather
 * than as return values.
 */
package com.talritix.carmanager.api

import com.talritix.carmanager.bean.H5VersionInfo
import com.talritix.carmanager.bean.MsgBean
import com.talritix.carmanager.bean.MsgCountBean
import com.talritix.carmanager.bean.MsgTypeBean
import com.talritix.carmanager.bean.ResultBean
import com.talritix.carmanager.bean.SensitiveStewardUserQueryResponse
import com.talritix.carmanager.bean.StsTokenInfo
import com.talritix.carmanager.bean.UpdateUrlBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppService {

    @FormUrlEncoded
    @POST("api/server/home/getNewVersion.do")
    suspend fun getNewVersion(
        @FieldMap map: Map<String, String>
    ): ResultBean<UpdateUrlBean>

    @FormUrlEncoded
    @POST("api/app/appuser/sendCode.do")
    suspend fun sendCode(
        @FieldMap map: Map<String, String>
    ): ResultBean<Any?>

    @FormUrlEncoded
    @POST("api/app/appuser/userLogoutValid.do")
    suspend fun userLogoutValid(
        @FieldMap map: Map<String, String>
    ): ResultBean<Any?>

    @FormUrlEncoded
    @POST("api/steward/osssign/generateStsToken.do")
    suspend fun generateStsToken(
        @FieldMap map: Map<String, String>
    ): ResultBean<StsTokenInfo>

    /**
     * Posts to the same path as getNewVersion but parses the reply as H5VersionInfo instead of
     * UpdateUrlBean.
     */
    @FormUrlEncoded
    @POST("api/server/home/getNewVersion.do")
    suspend fun checkPVersion(
        @FieldMap map: Map<String, String>
    ): ResultBean<H5VersionInfo>

    @FormUrlEncoded
    @POST("api/app/messagepush/updateMessagePushForNotDetail.do")
    suspend fun updateMessagePushForNotDetail(
        @FieldMap map: Map<String, String>
    ): ResultBean<Any?>

    @FormUrlEncoded
    @POST("api/app/messagepush/getMessageCountForView.do")
    suspend fun getMsgCount(
        @FieldMap map: Map<String, String>
    ): ResultBean<MsgCountBean>

    @FormUrlEncoded
    @POST("api/app/messagepush/getStewardMessagePushList.do")
    suspend fun getMsgPushList(
        @FieldMap map: Map<String, String>
    ): ResultBean<List<MsgBean>>

    @FormUrlEncoded
    @POST("api/app/messagepush/getStewardMessageTypes.do")
    suspend fun getStewardMessageTypes(
        @FieldMap map: Map<String, String>
    ): ResultBean<List<MsgTypeBean>>

    @FormUrlEncoded
    @POST("api/app/appuser/logoutForUser.do")
    suspend fun postLogOff(
        @FieldMap map: Map<String, String>
    ): ResultBean<Any?>

    /**
     * Unlike the other endpoints, this one returns its response type directly rather than inside a
     * ResultBean. Its path also lacks the "api/" prefix.
     */
    @FormUrlEncoded
    @POST("sensitive-data/api/query-plain-text")
    suspend fun querySensitiveStewardUser(
        @FieldMap map: Map<String, String>
    ): SensitiveStewardUserQueryResponse

}
