/*
 * Wraps each server call the app makes as a static method that returns an RxJava Observable. Every
 * method follows one path: RetrofitWrapper.getApi picks the Retrofit interface for its area, and a
 * request object (a DTO class, or a BaseRequest filled with dataAdd) turns the arguments into a
 * query map. The interface method is called with that map, and the result is composed with an
 * ApiTransformer so callers receive the typed payload. No method here subscribes, so each request
 * is started by the caller. The class holds no state and cannot be instantiated.
 */
package com.zenmeno.carmanager.data;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;
import com.zenmeno.carmanager.data.bean.TaskDetailTrafficBean;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;
import com.zenmeno.carmanager.data.bean.UserInfo;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.AuthApi;
import com.zenmeno.carmanager.network.api.CommonApi;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.api.OrderApi;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.AuthDto;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.dto.CommonDto;
import com.zenmeno.carmanager.network.dto.OrderListDto;
import com.zenmeno.carmanager.network.dto.TaskDetailDto;
import com.zenmeno.carmanager.network.dto.TrafficDto;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.zenmeno.carmanager.network.rx.ApiTransformerV1;

import java.util.List;

import rx.Observable;

/**
 * 使用rxjava结合Retrofit 实现网络API调用
 */
public final class ApiInvoker {

    /**
     * Throws even when reached through reflection, so the class serves only as a holder of static
     * calls.
     */
    private ApiInvoker() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 查询全局通用订单类型,各类型的 订单数量
     * @param storeId 门店Id
     * @param storeUserId 门店人员Id
     * @param token 登录token
     * @return 返回Observable<List<OrderTypeCountTypeBean.DataBean>>
     */
    public static Observable<List<OrderTypeCountTypeBean.DataBean>> inittOrderType(String storeId, String storeUserId, String token) {
        // Passes storeId, storeUserId and token to InitOrderTypeCountTypeRequest in that order.
        // All three are Strings, so a swapped argument still compiles and reaches the server under
        // the wrong parameter.
        return RetrofitWrapper.getApi(CommonApi.class)
                .initOrderTypeCount(new CommonDto.InitOrderTypeCountTypeRequest(storeId, storeUserId,
                        token)
                        .getQueryMap())
                .compose(new ApiTransformer<List<OrderTypeCountTypeBean.DataBean>>( ));
    }

    /**
     * 车管家 登录
     * @param account
     * @param password
     * @param uuid
     * @param verificationCode
     * @return
     */
    public static Observable<UserInfo> login(String account, String password, String uuid, String verificationCode) {
        // The four credentials go to AuthDto.AuthRequest by position, account first and
        // verificationCode last, and the transformer narrows the reply to a UserInfo.
        return RetrofitWrapper.getApi(AuthApi.class)
                .login(new AuthDto.AuthRequest(account, password,
                        uuid,verificationCode)
                        .getQueryMap())
                .compose(new ApiTransformer<UserInfo>( ));
    }

    /***
     * 重置密码   发送手机验证码
     * @param mobileAccount
     * @param Type
     * @return
     */
    public static Observable<NullResponse> sendCode(String mobileAccount, String Type) {
        // Builds the map inline with dataAdd rather than through a DTO, so the server keys
        // "mobileAccount" and "type" are defined here; the parameter Type is sent as "type".
        return RetrofitWrapper.getApi(AuthApi.class)
                .sendCode(new BaseRequest()
                        .dataAdd("mobileAccount", mobileAccount)
                        .dataAdd("type", Type)
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>( ));
    }

    /**
     * 绑定车辆
     * @param carNo
     * @param taskid
     * @param userId
     * @param comId
     * @return
     */
    public static Observable<NullResponse> bindDevice(String carNo, String taskid, String userId, String comId) {
        // The arguments carNo, taskid, userId and comId are passed in that order to
        // BindDeviceRequest, whose query map is sent to TaskApi.bindDevice.
        return RetrofitWrapper.getApi(TaskApi.class)
                .bindDevice(new BindDeviceDto.BindDeviceRequest(carNo, taskid,
                        userId, comId)
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>( ));
    }

    /**
     * 查询 订单中的违章  获取违章详情
     * @param taskId
     * @return
     */
    public static Observable<TaskDetailTrafficBean> trafficDetail( String taskId ) {
        // Only the task id is sent; the violation detail comes back as a TaskDetailTrafficBean
        // from TaskApi.getTaskViolationDetail.
        return RetrofitWrapper.getApi(TaskApi.class)
                .getTaskViolationDetail(new TaskDetailDto.TaskDetailRequest(taskId)
                        .getQueryMap())
                .compose(new ApiTransformer<TaskDetailTrafficBean>( ));
    }

    /**
     * 处理违章
     * @param id
     * @param status
     * @return
     */
    public static Observable<NullResponse> ViolationHandleV1( String id ,String status ) {
        // id and status are handed to ViolationHandleRequestV1 in that order. Both are Strings, so
        // the compiler does not check their order.
        return RetrofitWrapper.getApi(TaskApi.class)
                .ViolationHandleV1(new TrafficDto.ViolationHandleRequestV1(id,status)
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>( ));
    }

    /**
     * 获取个人信息,按照管家id
     * @param UserId
     * @param ComId
     * @return
     */
    public static Observable<UserDetailInfoBean> getUserDetailInfo( String UserId, String ComId) {
        // The arguments are renamed on the wire: UserId is sent as "stewardUserId" and ComId as
        // "stewardComId".
        return RetrofitWrapper.getApi(MineApi.class)
                .getUserInfo(new BaseRequest()
                        .dataAdd("stewardUserId", UserId)
                        .dataAdd("stewardComId", ComId)
                        .getQueryMap())
                .compose(new ApiTransformer<UserDetailInfoBean>( ));
    }

    /**
     * 获取订单列表 默认
     * @param page
     * @param createUserName
     * @param sourceId
     * @param sortType
     * @param status
     * @param createTimeBegin
     * @param createTimeEnd
     * @param keyWord
     * @param sortField
     * @param queryType
     * @param sortOrder
     * @return
     */
    public static Observable<OrderBean> initOrders( int page, String createUserName , String sourceId , String sortType , String status, String createTimeBegin , String createTimeEnd , String keyWord , String sortField ,String queryType ,String sortOrder) {
        // This is the only call here composed with ApiTransformerV1 instead of ApiTransformer. The
        // eleven arguments go to OrderListRequest in the listed order. page is the only int, so
        // the ten String filters can be shuffled without a compile error and must match the
        // constructor's order.
        return RetrofitWrapper.getApi(OrderApi.class)
                .initOrders(new OrderListDto.OrderListRequest(page,  createUserName ,  sourceId ,  sortType ,  status, createTimeBegin ,  createTimeEnd ,  keyWord , sortField , queryType , sortOrder)
                        .getQueryMap())
                .compose(new ApiTransformerV1<OrderBean>( ));
    }

    /**
     * 获取车辆位置
     * @param carNo
     * @return
     */
    public static Observable<CarLocationInfo> initCarLocation(String carNo  ) {
        // Sends only carNo; the position arrives as a CarLocationInfo from
        // OrderApi.getCarLocation.
        return RetrofitWrapper.getApi(OrderApi.class)
                .getCarLocation(new OrderListDto.CarLocationRequest(carNo)
                        .getQueryMap())
                .compose(new ApiTransformer<CarLocationInfo>( ));
    }

    /**
     * 取消订单  倒计时结束后
     * @param taskId
     * @return
     */
    public static Observable<NullResponse> handleCountDownEnd(String taskId  ) {
        // The request class comes from TrafficDto while the endpoint is on TaskApi; only taskId is
        // sent.
        return RetrofitWrapper.getApi(TaskApi.class)
                .handleCountDownEnd(new TrafficDto.CountdownEndReqeust(taskId)
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>( ));
    }

    /**
     * 修改 密码 主动修改
     * @param newPassword
     * @param stewardUserId
     * @return
     */
    public static Observable<NullResponse> modifyStewardInfo(String newPassword, String stewardUserId  ) {
        // The new password is sent under the key "stewardUserPassword" next to "stewardUserId".
        // Nothing here updates the values cached by PrefserHelper.
        return RetrofitWrapper.getApi(AuthApi.class)
                .modifyStewardInfo(new BaseRequest()
                        .dataAdd("stewardUserPassword", newPassword)
                        .dataAdd("stewardUserId", stewardUserId)
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>( ));
    }

}
