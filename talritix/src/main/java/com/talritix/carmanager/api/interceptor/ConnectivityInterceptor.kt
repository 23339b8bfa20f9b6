package com.talritix.carmanager.api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.talritix.carmanager.base.BaseApplication
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once, with the slow-network text, when the phone has no network.
 */
class ConnectivityInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isConnected != true) {
            throw IOException("网络缓慢，请检查网络后再次尝试")
        }
        return chain.proceed(chain.request())
    }
}
