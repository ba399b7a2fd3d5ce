package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Stand-in for Converter of HMS NetworkKit 5 (the maker's SDK, not served); the counterpart of
 * Retrofit's retrofit2.Converter.
 */
public abstract class Converter<F, T> {
    public abstract T convert(F value) throws IOException;

    /**
     * Gives a converter for the type, or null when it has none.
     */
    public abstract static class Factory {
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                RestClient restClient) {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, RestClient restClient) {
            return null;
        }
    }
}
