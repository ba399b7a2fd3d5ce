package com.huawei.hms.framework.network.restclient.proxy;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.hms.network.restclient.RestClient;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Stand-in for ProxyConverter of the HMS NetworkKit API (the maker's SDK, not served): lets a
 * converter factory of the older API serve a NetworkKit 5 RestClient. In these stand-ins both APIs
 * share one Converter type, so it hands every call on unchanged.
 */
public final class ProxyConverter {
    private ProxyConverter() {
    }

    public static class ProxyConverterFactory extends Converter.Factory {
        private final Converter.Factory factory;

        public ProxyConverterFactory(Converter.Factory factory) {
            this.factory = factory;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                RestClient restClient) {
            return factory.responseBodyConverter(type, annotations, restClient);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, RestClient restClient) {
            return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, restClient);
        }
    }
}
