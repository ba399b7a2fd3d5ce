package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.OkHttpAdapter;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;

/**
 * Stand-in for RestClient of HMS NetworkKit 5 (the maker's SDK, not served), shaped as Retrofit 2:
 * create gives an implementation of a service interface whose methods carry the HTTP annotations
 * of this API (restclient.anno) or of the older one (framework.network.restclient.annotate), and
 * each call becomes an OkHttp call on the client's OkHttp client (ServiceMethod). Bodies are
 * converted by the converter factories in the order added; ResponseBody, Void and String need
 * none.
 */
public class RestClient {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    private final HttpUrl baseUrl;
    private final HttpClient httpClient;
    private final List<Converter.Factory> converterFactories;
    private final List<SubmitAdapter.Factory> submitAdapterFactories;
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    RestClient(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.httpClient = builder.httpClient != null ? builder.httpClient : new HttpClient.Builder().build();
        this.converterFactories = new ArrayList<>(builder.converterFactories);
        this.submitAdapterFactories = new ArrayList<>(builder.submitAdapterFactories);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    ServiceMethod serviceMethod =
                            serviceMethods.computeIfAbsent(method, m -> new ServiceMethod(this, m));
                    return serviceMethod.invoke(args == null ? new Object[0] : args);
                });
    }

    HttpClient httpClient() {
        return httpClient;
    }

    HttpUrl resolve(String url) {
        HttpUrl resolved = baseUrl != null ? baseUrl.resolve(url) : HttpUrl.parse(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", relative: " + url);
        }
        return resolved;
    }

    SubmitAdapter<?, ?> submitAdapter(Type returnType, Annotation[] annotations) {
        for (SubmitAdapter.Factory factory : submitAdapterFactories) {
            SubmitAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        if (returnType instanceof ParameterizedType && ((ParameterizedType) returnType).getRawType() == Submit.class) {
            Type responseType = firstTypeArgument(returnType);
            return new SubmitAdapter<Object, Submit<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Submit<Object> adapt(Submit<Object> submit) {
                    return submit;
                }
            };
        }
        throw new IllegalArgumentException("No SubmitAdapter for " + returnType);
    }

    Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        if (type == ResponseBody.class) {
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) {
                    return value;
                }
            };
        }
        if (type == Void.class) {
            return new Converter<ResponseBody, Void>() {
                @Override
                public Void convert(ResponseBody value) {
                    return null;
                }
            };
        }
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws java.io.IOException {
                    return new String(value.bytes(), StandardCharsets.UTF_8);
                }
            };
        }
        throw new IllegalArgumentException("No response converter for " + type);
    }

    Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations) {
        if (type instanceof Class && RequestBody.class.isAssignableFrom((Class<?>) type)) {
            return new Converter<RequestBody, RequestBody>() {
                @Override
                public RequestBody convert(RequestBody value) {
                    return value;
                }
            };
        }
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter =
                    factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return converter;
            }
        }
        if (type == String.class) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) {
                    return OkHttpAdapter.wrap(okhttp3.RequestBody.create(TEXT, value));
                }
            };
        }
        throw new IllegalArgumentException("No request converter for " + type);
    }

    /**
     * The type argument of Submit&lt;T&gt; and the like; for a wildcard, its upper bound.
     */
    public static Type firstTypeArgument(Type type) {
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        return argument instanceof WildcardType ? ((WildcardType) argument).getUpperBounds()[0] : argument;
    }

    public static class Builder {
        private HttpUrl baseUrl;
        private HttpClient httpClient;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<SubmitAdapter.Factory> submitAdapterFactories = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl == null || baseUrl.isEmpty() ? null : HttpUrl.get(baseUrl);
            return this;
        }

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addSubmitAdapterFactory(SubmitAdapter.Factory factory) {
            submitAdapterFactories.add(factory);
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
