/*
 * Retrofit call adapter factory for service methods declared as LiveData<ApiResponse<T>>. It hands
 * T to Retrofit as the body type to convert, and wraps each Call in a LiveData that starts the
 * request when first observed and posts the outcome as an ApiResponse.
 */
package com.talritix.carmanager.api.adapter

import androidx.lifecycle.LiveData
import com.talritix.carmanager.api.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a service method return LiveData<ApiResponse<T>>; other return types are left to Retrofit.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null for any other return type lets Retrofit ask its next factory.
        if (getRawType(returnType) != LiveData::class.java) return null
        // For LiveData<ApiResponse<User>> the argument is ApiResponse<User> and responseType
        // becomes User; LiveData<User> fails the first require.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(observableType) == ApiResponse::class.java) { "type must be ApiResponse" }
        require(observableType is ParameterizedType) { "ApiResponse must be parameterized" }
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }

    private class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
            return object : LiveData<ApiResponse<R>>() {
                private val started = AtomicBoolean(false)
                override fun onActive() {
                    super.onActive()
                    // compareAndSet lets only the first activation enqueue the call; later
                    // observers get the value already posted and no new request is made.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(object : Callback<R> {
                            override fun onResponse(call: Call<R>, response: Response<R>) {
                                // postValue can be called from whatever thread Retrofit runs the
                                // callback on.
                                postValue(ApiResponse.create(response))
                            }

                            override fun onFailure(call: Call<R>, throwable: Throwable) {
                                postValue(ApiResponse.create(throwable))
                            }
                        })
                    }
                }
            }
        }
    }
}
