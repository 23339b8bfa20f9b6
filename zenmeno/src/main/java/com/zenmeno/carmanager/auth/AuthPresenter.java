/*
 * Presenter for the login and registration screen: each public method starts one network request,
 * hands the subscription to the base class's addSubscription, and routes the result back to the
 * view held in mView. Requests are built in one of two ways. Some go through an ApiInvoker helper.
 * Others call a Retrofit AuthApi or CommonApi directly, with a BaseRequest query map passed
 * through ApiTransformer before an ApiSubscriber receives it. Success calls a view callback. Most
 * failures show the server message with alert, dismiss the progress dialog and log the code and
 * message.
 */
package com.zenmeno.carmanager.auth;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.DeviceInfo;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.data.bean.UserInfo;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.AuthApi;
import com.zenmeno.carmanager.network.api.CommonApi;
import com.zenmeno.carmanager.network.dto.CommonDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class AuthPresenter extends BasePresenter<AuthContract.View> implements AuthContract.Presenter {

    public AuthPresenter(AuthContract.View view) {
        super(view);
    }

    @Override
    public void sendCode(String account, String usercode) {
        // Building the request is left to ApiInvoker. On success only the view is told, and the
        // progress dialog is dismissed in the failure branch.
        addSubscription(ApiInvoker.sendCode(account, usercode).subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse object) {
                mView.sendCodeSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                // Error code 113001 goes to the view's authNoUser with the server message, so the
                // view chooses how to react. Any other code, for example 16, is shown with the
                // generic alert instead.
                if (Constants.ErrorCode.REQUEST_113001 == code) {
                    mView.authNoUser(msg);
                } else {

                    alert(msg);
                }
                LogUtils.e("发送验证码失败" + " ; code : " + code + " ; msg : " + msg);
            }
        }));
    }


    @Override
    public void checkLoginUser(String account) {

    }

    @Override
    public void authByCode(String account, String validCode) {
        // SMS-code login sends login type "2", where authByPassword sends "1". Device info is read
        // from the application context.
        addSubscription(ApiInvoker.login(account, "2", validCode, DeviceInfo.getAll(MyApplication.getContext())).subscribe(new ApiSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo object) {
                mView.authSuccess(object);
            }

            @Override
            public void onFailure(int code, String msg) {
                alert(msg);
                dismissProgressDialog();
                LogUtils.e("登录授权失败" + " ; code : " + code + " ; msg : " + msg);
            }
        }));
    }

    @Override
    public void authByPassword(String account, String password) {
        // Device info is gathered first so it travels in the same query map under the "deviceInfo"
        // key.
        String deviceInfo = DeviceInfo.getAll(MyApplication.getContext());
        // The chained dataAdd calls build one map from account, password, login type and device
        // info. compose applies ApiTransformer to the Observable before the ApiSubscriber receives
        // it.
        addSubscription(RetrofitWrapper.getApi(AuthApi.class)
                .login(new BaseRequest()
                        .dataAdd("mobileAccount", account)
                        .dataAdd("password", password)
                        .dataAdd("loginType", "1")//1 为账号密码登录
                        .dataAdd("deviceInfo", deviceInfo)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo object) {
                        mView.authSuccess(object);
                        // On success the whole UserInfo, via its toString, is written to the error
                        // log after the view has been notified.
                        LogUtils.e("登录授权成功 " + object.toString());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        alert(msg);
                        dismissProgressDialog();
                        LogUtils.e("登录授权失败" + " ; code : " + code + " ; msg : " + msg);
                    }
                }));
    }

    @Override
    public void getPVersion() {
        // The version check sends a default PVersionRequest map and passes only carButlerVersion
        // to the view. A failure produces no view callback.
        addSubscription(RetrofitWrapper.getApi(CommonApi.class)
                .checkPVersion(new CommonDto.PVersionRequest().getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<CommonDto.PVersion>() {
                    @Override
                    public void onSuccess(CommonDto.PVersion object) {
                        mView.getPVersionSuccess(object.carButlerVersion);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }));
    }

    @Override
    public void regist(String userAccount, String smsCode, String pwd) {
        // Registration sends account, SMS code and password. Unlike login, a failure is forwarded
        // to the view's onFailure with an empty first argument rather than shown by an alert.
        addSubscription(RetrofitWrapper.getApi(AuthApi.class)
                .regist(new BaseRequest()
                        .dataAdd("mobileAccount", userAccount)
                        .dataAdd("validateCode", smsCode)
                        .dataAdd("password", pwd)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber< NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse object) {
                        mView.registSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure("", code, msg);
                    }
                }));
    }
}
