/*
 * Maps errors the same way as ApiSubscriber, but onFailure gets a third argument for server data.
 * Each branch calls onFailure itself, exactly once, before the final log line. Only ApiException
 * codes 101, 1001 and 1002 pass the exception's data; every other path passes null. onNext
 * forwards to onSuccess, and onCompleted does nothing.
 */
package com.zenmeno.carmanager.network.rx;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.network.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class ApiSubscriberV2<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    // code == -1表明不是服务端code或发生捕获到了其它异常
    public abstract void onFailure(int code, String message,Object data);

    public abstract void onSuccess(T data);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        String errorMessage = e.getMessage();
        int errorCode = -1;

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorCode = httpException.code();
            errorMessage = "HTTP异常" + errorCode;
            onFailure(errorCode,errorMessage,null);
        } else if (e instanceof ConnectException) {
            errorMessage = "连接异常";
            // The literal -1 here equals errorCode, which connection and timeout errors leave
            // unchanged.
            onFailure(-1,"连接异常",null);
        } else if (e instanceof SocketTimeoutException) {
            errorMessage = "请求超时";
            onFailure(-1,"请求超时",null);
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            errorCode = apiException.getCode();
            if (errorCode == 14){
                ToastUtils.showShort("已在另一台设备登录");
                SystemUtils.loginOut();
                // After the forced logout onFailure still runs, with the exception's message,
                // since errorMessage is not replaced for ApiException.
                onFailure(errorCode,errorMessage,null);
            }else {
                if (errorCode == 101||errorCode == 1001||errorCode == 1002){
                    // For these three codes the subscriber receives the payload from the
                    // ApiException; for example, code 1001 yields onFailure(1001, message, data).
                    onFailure(errorCode,errorMessage,apiException.getData());
                }else {
                    LogUtils.e("APIEXCEPTION:" + errorCode);
                    onFailure(errorCode,errorMessage,null);
                }

            }

        } else if (e instanceof UnknownHostException) {
            errorMessage = "网络异常";
            onFailure(errorCode,errorMessage,null);
        } else {
            e.printStackTrace();
            // Unrecognised throwables keep code -1 and e.getMessage().
            onFailure(errorCode,errorMessage,null);
        }

        Log.e(">>>failure", "code:" + errorCode + " msg:" + errorMessage);
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }
}
