/*
 * Base RxJava subscriber for API calls. onNext passes each item to onSuccess, while onError turns
 * the throwable into a code and a message, calls onFailure once, then logs. onCompleted does
 * nothing, so subclasses react only through the two abstract callbacks.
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

public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    // code == -1表明不是服务端code或发生捕获到了其它异常
    public abstract void onFailure(int code, String message);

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
            // The HTTP status becomes the code, so a 404 reaches onFailure as 404 with the message
            // HTTP异常404.
            errorCode = httpException.code();
            errorMessage = "HTTP异常" + errorCode;
        } else if (e instanceof ConnectException) {
            errorMessage = "连接异常";
        } else if (e instanceof SocketTimeoutException) {
            errorMessage = "请求超时";
        } else if (e instanceof ApiException) {
            errorCode = ((ApiException) e).getCode();
            // Code 14 shows a toast and logs the user out, but onFailure still runs afterwards
            // with code 14 and the exception's own message.
            if (errorCode == 14){
                ToastUtils.showShort("已在另一台设备登录");
                SystemUtils.loginOut();
            }else {
                LogUtils.e("APIEXCEPTION:" + errorCode);
            }

        } else if (e instanceof UnknownHostException) {
            errorMessage = "网络异常";
        } else {
            // Any other throwable keeps code -1 and its own message, which may be null.
            e.printStackTrace();
        }

        onFailure(errorCode, errorMessage);
        Log.e(">>>failure", "code:" + errorCode + " msg:" + errorMessage);
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }
}
