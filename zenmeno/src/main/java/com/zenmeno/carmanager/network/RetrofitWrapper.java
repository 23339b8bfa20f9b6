/*
 * Holds one lazily built Retrofit instance that turns API interfaces into RxJava-returning clients
 * for the current endpoint. getApi builds it on first use under a class lock. resetEndpoint swaps
 * the base URL and rebuilds it. getInstance_mock wraps a separate Retrofit in a MockRetrofit for
 * AllApi. Every build goes through getRetrofit, which uses a custom Gson converter and an OkHttp
 * client with 40-second timeouts and no retry on connection failure.
 */
package com.zenmeno.carmanager.network;

import com.zenmeno.carmanager.common.utils.MyGsonConverterFactory;
import com.zenmeno.carmanager.network.api.AllApi;
import com.zenmeno.carmanager.network.mock.MockApi;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * retrofit包装类
 *
 */
@SuppressWarnings("unchecked")
public class RetrofitWrapper {
    /**
     * Volatile, so the unlocked null check in getApi sees an instance that another thread built
     * and published in full.
     */
    private volatile static Retrofit SINGLETON;
    private volatile static String ENDPOINT = "https://carmanager.example/api/v1/";
    private static final long MAXTIME = 40;

    private RetrofitWrapper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * Double-checked locking means only callers that find SINGLETON null take the lock. A new API
     * proxy is created on every call, bound to whichever instance SINGLETON held at that moment.
     */
    public static <T> T getApi(Class<T> response) {
        if (SINGLETON == null) {
            synchronized (RetrofitWrapper.class) {
                if (SINGLETON == null) SINGLETON = getRetrofit();
            }
        }
        return SINGLETON.create(response);
    }

    private static Retrofit getRetrofit() {
        //*********************配置Retrofit*********************
        Retrofit.Builder builder = new Retrofit.Builder();
        //设置baseURL
        builder.baseUrl(ENDPOINT)
                //添加Gson转换器
                .addConverterFactory(MyGsonConverterFactory.create())
                //可实现多个相同api定义,适用于多种请求方式并发请求的情况
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        // *********************配置OKHttp*********************
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(MAXTIME, TimeUnit.SECONDS)
                .writeTimeout(MAXTIME, TimeUnit.SECONDS)
                .readTimeout(MAXTIME, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool())//默认为5个连接，保持5分钟
                .retryOnConnectionFailure(false);

        //设置OKHttpClient
        builder.client(b.build());
        return builder.build();
    }

    /**
     * Proxies obtained from getApi before this call keep the old Retrofit and its old base URL.
     * Only later getApi calls see the new endpoint.
     */
    public static void resetEndpoint(String ENDPOINT) {
        synchronized (RetrofitWrapper.class) {
            RetrofitWrapper.ENDPOINT = ENDPOINT;
            SINGLETON = getRetrofit();
        }
    }

    public static String getEndpoint() { return ENDPOINT; }

    /**
     * Builds its own Retrofit on each call and leaves SINGLETON untouched.
     */
    public static MockApi getInstance_mock() {
        Retrofit retrofit = getRetrofit();
        NetworkBehavior behavior = NetworkBehavior.create();
        MockRetrofit mock = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
        BehaviorDelegate<AllApi> delegate = mock.create(AllApi.class);
        return new MockApi(delegate);
    }


}
