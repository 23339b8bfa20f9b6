package com.talritix.carmanager.api.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an HTTP 401 into the "Unauthorized" error that ApiResponse maps to a new login, and other
 * failed statuses into an error carrying the status.
 */
class HandleErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 401) {
            response.close()
            throw IOException("Unauthorized")
        }
        if (!response.isSuccessful) {
            val code = response.code()
            response.close()
            throw IOException("请求失败：$code")
        }
        return response
    }
}
