/*
 * Base for Retrofit clients. Subclasses pass a service interface and base URL to getService and
 * tune OkHttp through handleBuilder. Each getService call builds a new OkHttpClient and Retrofit
 * instance; AppRetrofitClient keeps its result in a lazy property.
 */
package com.talritix.carmanager.api

import com.google.gson.GsonBuilder
import com.talritix.carmanager.api.adapter.DoubleDefaultAdapter
import com.talritix.carmanager.api.adapter.IntegerDefaultAdapter
import com.talritix.carmanager.api.adapter.LiveDataCallAdapterFactory
import com.talritix.carmanager.api.adapter.LongDefaultAdapter
import com.talritix.carmanager.api.adapter.StringNullAdapter
import com.talritix.carmanager.api.adapter.ToStringConverterFactory
import com.talritix.carmanager.api.interceptor.ConnectivityInterceptor
import com.talritix.carmanager.api.interceptor.HandleErrorInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    companion object {
        /**
         * Connect, read and write timeout, in seconds.
         */
        private const val TIME_OUT = 15L
    }

    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS)
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        // The subclass hook runs before the shared interceptors are added. OkHttp runs application
        // interceptors in the order they were added, so any interceptor a subclass adds here runs
        // before them.
        handleBuilder(builder)

        //HttpLoggingInterceptor
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // The connectivity interceptor is added before the error-handling one, so it comes first
        // in the chain.
        builder.addInterceptor(ConnectivityInterceptor())
        builder.addInterceptor(HandleErrorInterceptor())

        return builder.build()
    }

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {

        // Gson writes nulls, accepts lenient JSON and parses dates as "yyyy-MM-dd HH:mm:ss". The
        // Int, Double, Long and String adapters are registered for both the primitive and boxed
        // types, so fields of either kind use them.
        val gson = GsonBuilder()
            .serializeNulls()
            .setLenient()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefaultAdapter())
            .registerTypeAdapter(Int::class.javaObjectType, IntegerDefaultAdapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefaultAdapter())
            .registerTypeAdapter(Double::class.javaObjectType, DoubleDefaultAdapter())
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongDefaultAdapter())
            .registerTypeAdapter(Long::class.javaObjectType, LongDefaultAdapter())
            .registerTypeAdapter(String::class.java, StringNullAdapter())
            .create()

        // Retrofit tries converter factories in the order they were added.
        // ToStringConverterFactory gets the first chance, and Gson handles any type it declines.
        val retrofit = Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(ToStringConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .baseUrl(baseUrl).build()
        return retrofit.create(serviceClass)
    }
}
