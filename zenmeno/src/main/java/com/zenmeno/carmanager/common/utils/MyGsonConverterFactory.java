/*
 * Retrofit asks the factory for one converter per response type; the factory builds a Gson adapter
 * for that type and returns a converter that parses each body from its character stream.
 */
package com.zenmeno.carmanager.common.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every answer with Gson into the declared response type; every call sends forms, so no request body converter is offered.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit creates the converter, and each response
        // body reuses it.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // try-with-resources closes the reader, and with it the body, even when fromJson
                // throws on malformed JSON.
                try (Reader reader = value.charStream()) {
                    return adapter.fromJson(reader);
                }
            }
        };
    }
}
