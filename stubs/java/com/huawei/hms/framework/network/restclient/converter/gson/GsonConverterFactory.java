package com.huawei.hms.framework.network.restclient.converter.gson;

import com.google.gson.Gson;
import com.huawei.hms.network.httpclient.OkHttpAdapter;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Stand-in for GsonConverterFactory of the HMS NetworkKit API (the maker's SDK, not served): hands
 * on to Retrofit's retrofit2.converter.gson.GsonConverterFactory, which reads and writes JSON
 * bodies with the given Gson.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final retrofit2.converter.gson.GsonConverterFactory factory;

    private GsonConverterFactory(Gson gson) {
        factory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            RestClient restClient) {
        // Retrofit's Gson factory does not look at the Retrofit instance.
        retrofit2.Converter<okhttp3.ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, null);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                return converter.convert(OkHttpAdapter.toOkHttp(value));
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, RestClient restClient) {
        retrofit2.Converter<Object, okhttp3.RequestBody> converter = (retrofit2.Converter<Object, okhttp3.RequestBody>)
                factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, null);
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                return OkHttpAdapter.wrap(converter.convert(value));
            }
        };
    }
}
