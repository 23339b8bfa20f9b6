/*
 * Singleton client that builds AppService lazily on first access. Its base URL is Constants.SERVER
 * plus "api/v1/", or a fixed fallback URL when SERVER is null.
 */
package com.talritix.carmanager.api

import com.talritix.carmanager.common.Constants
import okhttp3.OkHttpClient

object AppRetrofitClient :
    BaseRetrofitClient() {

    val service: AppService by lazy {
        getService(AppService::class.java, Constants.SERVER?.plus("api/v1/") ?: "https://app.example/api/v1/")
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
    }
}
