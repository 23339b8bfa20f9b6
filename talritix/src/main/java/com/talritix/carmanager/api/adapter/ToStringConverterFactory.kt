/*
 * Retrofit converter factory that reads and writes bodies declared exactly as String as plain
 * text; null for any other type lets Retrofit try the next factory.
 */
package com.talritix.carmanager.api.adapter

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts String bodies as plain text; every other type is left to the next factory.
 */
class ToStringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != String::class.java) return null
        // string() reads the whole body into memory, decoding with the charset in Content-Type,
        // else UTF-8.
        return Converter<ResponseBody, String> { it.string() }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type != String::class.java) return null
        // With no charset in text/plain, OkHttp encodes the string as UTF-8 and adds charset=utf-8
        // to the content type.
        return Converter<String, RequestBody> { RequestBody.create(MediaType.parse("text/plain"), it) }
    }
}
