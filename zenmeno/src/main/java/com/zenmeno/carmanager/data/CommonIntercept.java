/*
 * An OkHttp Interceptor whose intercept method writes an error-level log line through LogUtils.
 */
package com.zenmeno.carmanager.data;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonIntercept implements Interceptor {


    @Override public Response intercept(Chain chain) throws IOException {
        LogUtils. e( );
        return null;
    }
}
