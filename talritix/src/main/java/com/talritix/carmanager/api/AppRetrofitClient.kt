package com.talritix.carmanager.api

import okhttp3.OkHttpClient

object AppRetrofitClient :
    BaseRetrofitClient() {

    /**
     * Created on first access; later reads reuse the same service instance.
     */
    val service: AppService by lazy {
        getService(AppService::class.java, "https://app.example/api/v1/")
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
    }
}
