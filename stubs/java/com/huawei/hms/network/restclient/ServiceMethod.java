package com.huawei.hms.network.restclient;

import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.PUT;
import com.huawei.hms.framework.network.restclient.annotate.Path;
import com.huawei.hms.framework.network.restclient.annotate.Query;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.network.httpclient.OkHttpAdapter;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.HeaderMap;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Part of the HMS NetworkKit stand-in (the maker's SDK, not served): one method of a RestClient
 * service interface, read from its annotations as Retrofit 2 reads its own, and each call of it
 * made into an OkHttp request.
 */
final class ServiceMethod {
    private static final Map<Class<? extends Annotation>, String> KINDS = new HashMap<>();

    static {
        kind("GET", GET.class, com.huawei.hms.network.restclient.anno.GET.class);
        kind("POST", POST.class, com.huawei.hms.network.restclient.anno.POST.class);
        kind("PUT", PUT.class, com.huawei.hms.network.restclient.anno.PUT.class);
        kind("Header", Header.class, com.huawei.hms.network.restclient.anno.Header.class);
        kind("HeaderMap", HeaderMap.class);
        kind("Query", Query.class, com.huawei.hms.network.restclient.anno.Query.class);
        kind("Path", Path.class, com.huawei.hms.network.restclient.anno.Path.class);
        kind("Url", Url.class, com.huawei.hms.network.restclient.anno.Url.class);
        kind("Body", Body.class, com.huawei.hms.network.restclient.anno.Body.class);
    }

    private final RestClient client;
    private String httpMethod;
    private String relativeUrl;
    private final String[] kinds;
    private final String[] names;
    private final Converter<Object, RequestBody>[] bodyConverters;
    private final SubmitAdapter<Object, Object> adapter;
    private final Converter<ResponseBody, Object> responseConverter;

    @SuppressWarnings("unchecked")
    ServiceMethod(RestClient client, Method method) {
        this.client = client;
        for (Annotation annotation : method.getAnnotations()) {
            String kind = KINDS.get(annotation.annotationType());
            if ("GET".equals(kind) || "POST".equals(kind) || "PUT".equals(kind)) {
                httpMethod = kind;
                relativeUrl = value(annotation);
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        Type[] types = method.getGenericParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        kinds = new String[types.length];
        names = new String[types.length];
        bodyConverters = new Converter[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Annotation annotation : annotations[i]) {
                String kind = KINDS.get(annotation.annotationType());
                if (kind == null) {
                    continue;
                }
                kinds[i] = kind;
                if ("Body".equals(kind)) {
                    bodyConverters[i] = (Converter<Object, RequestBody>) client.requestBodyConverter(types[i],
                            annotations[i], method.getAnnotations());
                } else if (!"Url".equals(kind) && !"HeaderMap".equals(kind)) {
                    names[i] = value(annotation);
                }
            }
            if (kinds[i] == null) {
                throw new IllegalArgumentException("No annotation on parameter " + i + " of " + method);
            }
        }
        adapter = (SubmitAdapter<Object, Object>) client.submitAdapter(method.getGenericReturnType(),
                method.getAnnotations());
        responseConverter = (Converter<ResponseBody, Object>) client.responseBodyConverter(adapter.responseType(),
                method.getAnnotations());
    }

    private static void kind(String kind, Class<? extends Annotation>... types) {
        for (Class<? extends Annotation> type : types) {
            KINDS.put(type, kind);
        }
    }

    private static String value(Annotation annotation) {
        try {
            return (String) annotation.annotationType().getMethod("value").invoke(annotation);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    Object invoke(Object[] args) throws IOException {
        String url = relativeUrl;
        Headers.Builder headers = new Headers.Builder();
        List<String[]> queries = new ArrayList<>();
        RequestBody body = null;
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            switch (kinds[i]) {
                case "Path":
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + names[i] + "\" must not be null");
                    }
                    url = url.replace("{" + names[i] + "}",
                            URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20"));
                    break;
                case "Query":
                    if (value instanceof Iterable) {
                        for (Object item : (Iterable<?>) value) {
                            if (item != null) {
                                queries.add(new String[] {names[i], String.valueOf(item)});
                            }
                        }
                    } else if (value != null) {
                        queries.add(new String[] {names[i], String.valueOf(value)});
                    }
                    break;
                case "Header":
                    if (value != null) {
                        headers.add(names[i], String.valueOf(value));
                    }
                    break;
                case "HeaderMap":
                    if (value != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            if (entry.getValue() != null) {
                                headers.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                            }
                        }
                    }
                    break;
                case "Url":
                    url = String.valueOf(value);
                    break;
                default:
                    if (value != null) {
                        body = bodyConverters[i].convert(value);
                    }
                    break;
            }
        }
        HttpUrl.Builder target = client.resolve(url).newBuilder();
        for (String[] query : queries) {
            target.addQueryParameter(query[0], query[1]);
        }
        okhttp3.RequestBody okBody = body != null ? OkHttpAdapter.toOkHttp(body)
                : "GET".equals(httpMethod) ? null : okhttp3.RequestBody.create(null, new byte[0]);
        Request request = new Request.Builder().url(target.build()).headers(headers.build())
                .method(httpMethod, okBody).build();
        return adapter.adapt(new Submit<>(client.httpClient().okHttpClient().newCall(request), this::parse));
    }

    /**
     * A 2xx reply has its body converted (none for 204 and 205); any other keeps the raw bytes as the
     * error body.
     */
    private Response<Object> parse(okhttp3.Response raw) throws IOException {
        Map<String, List<String>> headers = OkHttpAdapter.toMap(raw.headers());
        okhttp3.ResponseBody rawBody = raw.body();
        if (!raw.isSuccessful()) {
            try {
                return new Response<>(raw.code(), raw.message(), headers, null, rawBody.bytes());
            } finally {
                rawBody.close();
            }
        }
        if (raw.code() == 204 || raw.code() == 205) {
            rawBody.close();
            return new Response<>(raw.code(), raw.message(), headers, null, null);
        }
        ResponseBody body = OkHttpAdapter.wrap(rawBody);
        Object converted = null;
        try {
            converted = responseConverter.convert(body);
            return new Response<>(raw.code(), raw.message(), headers, converted, null);
        } finally {
            if (converted != body) {
                rawBody.close();
            }
        }
    }
}
