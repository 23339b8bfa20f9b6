/*
 * Declares Retrofit calls for steward missions, device binding and violation handling, each
 * returning an RxJava 1 Observable. Most calls post a form-encoded field map. The multipart calls
 * send text parts through a RequestBody map and files as prebuilt MultipartBody.Part objects.
 * Several methods share one endpoint path and differ only in the response type the body is parsed
 * into, so the same server reply can be read in different shapes.
 */
package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.dto.PickupCarDto;
import com.zenmeno.carmanager.network.dto.TaskDetailDto;
import com.zenmeno.carmanager.network.dto.TaskDto;
import com.zenmeno.carmanager.network.dto.TrafficDto;

import java.util.List;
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

public interface TaskApi {

    /**
     * This nested interface is a separate Retrofit service: a proxy made for TaskApi does not
     * implement these methods, so callers need their own create call on TaskApi.PickupCar.
     */
    interface PickupCar {
        /**
         * Uses the same mission info path as getTaskDesDetail and getTaskViolationDetail below,
         * but reads the reply as the pickup type. downloadImg and getImgOfPickup likewise share
         * one path.
         */
        @FormUrlEncoded
        @POST("api/steward/mission/getStewardMissionInfo.do")
        Observable<TaskDetailDto.TaskDetailPickupResponse> getTaskPickupDetail(@FieldMap Map<String, Object> params);
        /**
         * 获取异常车辆图片种类列表
         */
        @FormUrlEncoded
        @POST("api/stewardmission/daijia/getDaijiaExceptionPicType.do")
        Observable<PickupCarDto.ExceptionImgTypeResponse> getTypes(@FieldMap Map<String, Object> params);

        /**
         * 获得图片上传的校验码
         */
        @FormUrlEncoded
        @POST("api/stewardmission/daijia/getVerifyCodeForUploadPic.do")
        Observable<PickupCarDto.VeriCodeResponse> getVeriCodeForUploadPic(@FieldMap Map<String, Object> params);

        /**
         * 上传异常图片
         */
        @Multipart
        @POST("api/stewardmission/daijia/uploadDaijiaPics.do")
        Observable<BaseResponse<NullResponse>> uploadImg(@PartMap Map<String, RequestBody> partMap,
                @Part List<MultipartBody.Part> file);

        /**
         * 代驾接车
         */
        @FormUrlEncoded
        @POST("api/steward/mission/modifyStewardMissionStatusForDriving.do")
        Observable<PickupCarDto.TakeOrderResponse> updateMissionStatus(@FieldMap Map<String, Object> params);

        /**
         * 根据代驾id时候获得代驾图片列表
         */
        @FormUrlEncoded
        @POST("api/stewardmission/daijia/getDaijiaPicsByDrivingOrderId.do")
        Observable<PickupCarDto.DownImgResponse> downloadImg(@FieldMap Map<String, Object> params);

        /**
         * 代驾接车的时候上传的图片
         */
        @FormUrlEncoded
        @POST("api/stewardmission/daijia/getDaijiaPicsByDrivingOrderId.do")
        Observable<PickupCarDto.PuckupImgResponse> getImgOfPickup(@FieldMap Map<String, Object> params);

    }

    /**
     * 获得首页任务列表
     */
    @FormUrlEncoded
    @POST("api/steward/mission/getStewardMissionList.do")
    Observable<TaskDto.TaskListResponse> getTaskList(@FieldMap Map<String, Object> params);

    /**
     * 获得任务详情
     */
    @FormUrlEncoded
    @POST("api/steward/mission/getStewardMissionInfo.do")
    Observable<TaskDetailDto.TaskDetailDesResponse> getTaskDesDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取违章详情
     */
    @FormUrlEncoded
    @POST("api/steward/mission/getStewardMissionInfo.do")
    Observable<TaskDetailDto.TaskDetailViolationResponse> getTaskViolationDetail(@FieldMap Map<String, Object> params);

    /**
     * 未读消息数量
     */
    @FormUrlEncoded
    @POST("api/steward/user/selectStewardUserMessageCount.do")
    Observable<TaskDto.UnReadMsgBaseResponse> getUnReadMsgCount(@FieldMap Map<String, Object> params);

    /**
     * 违章处理
     */
    @Multipart
    @POST("api/steward/mission/stewardViolationHandle.do")
    Observable<TrafficDto.ViolationHandleResponse> ViolationHandle(@PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);

    /**
     * 违章处理
     */
    @FormUrlEncoded
    @POST("api/steward/mission/stewardViolationHandle.do")
    Observable<TrafficDto.ViolationHandleResponse> ViolationHandleV1(@FieldMap Map<String, Object> params);

    /**
     * 绑定 GPS
     */
    @Multipart
    @POST("api/steward/device/activationGpsDevice.do")
    Observable<BindDeviceDto.BindGpsResponse> bindGps(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file,
            @Part MultipartBody.Part file2);

    /**
     * Sends only form fields, unlike bindGps above, which must go as multipart with two separate
     * file parts.
     */
    @FormUrlEncoded
    @POST("api/steward/device/activationStewardDevice.do")
    Observable<BindDeviceDto.BindDeviceResponse> bindDevice(@FieldMap Map<String, Object> params);

    /**
     * checkOnline and checkGPSInfo use the order path, while the install and GPS image lookups
     * below use the device path.
     */
    @FormUrlEncoded
    @POST("api/steward/order/getDeviceOnlineInfoBySnId.do")
    Observable<BindDeviceDto.CheckGoloOnlineResponse> checkOnline(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/steward/order/getGpsInfo.do")
    Observable<BindDeviceDto.CheckGPSOnlineResponse> checkGPSInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("api/steward/device/selectStewardDevice.do")
    Observable<BindDeviceDto.GetDeviceInfoResponse> getDeviceInstallInfo(@FieldMap Map<String, Object> params);
    /**
     * The device path has its own getGpsInfo, distinct from the order-path getGpsInfo behind
     * checkGPSInfo.
     */
    @FormUrlEncoded
    @POST("api/steward/device/getGpsInfo.do")
    Observable<BindDeviceDto.GetGpsImgResponse> getGpsImgInfo(@FieldMap Map<String, Object> params);

    /**
     * The interface keeps no timer, so the caller decides when to post to the countdown end path.
     */
    @FormUrlEncoded
    @POST("api/steward/mission/stewardCountdownEnd.do")
    Observable<TrafficDto.CountdownEndResponse> handleCountDownEnd(@FieldMap Map<String, Object> params);



}
