package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okio.BufferedSink;
import okio.Okio;

/**
 * Part of the HMS NetworkKit stand-in (the maker's SDK, not served): turns this API's requests,
 * responses, bodies and interceptors into OkHttp's and back.
 */
public final class OkHttpAdapter {
    private OkHttpAdapter() {
    }

    /**
     * Header names are matched without regard to case; each keeps the spelling it first came with.
     */
    public static Map<String, List<String>> toMap(Headers headers) {
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < headers.size(); i++) {
            map.computeIfAbsent(headers.name(i), name -> new ArrayList<>()).add(headers.value(i));
        }
        return map;
    }

    public static Headers toOkHttp(Map<String, List<String>> headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                for (String value : entry.getValue()) {
                    if (value != null) {
                        builder.add(entry.getKey(), value);
                    }
                }
            }
        }
        return builder.build();
    }

    public static ResponseBody wrap(okhttp3.ResponseBody body) {
        MediaType type = body.contentType();
        return new ResponseBody(type == null ? null : type.toString(), body.contentLength(), body.byteStream());
    }

    public static okhttp3.ResponseBody toOkHttp(ResponseBody body) throws IOException {
        MediaType type = body.getContentType() == null ? null : MediaType.parse(body.getContentType());
        if (body.isBuffered()) {
            return okhttp3.ResponseBody.create(type, body.bytes());
        }
        return okhttp3.ResponseBody.create(type, body.getContentLength(), Okio.buffer(Okio.source(body.stream())));
    }

    public static RequestBody wrap(okhttp3.RequestBody body) {
        return new OkHttpRequestBody(body);
    }

    public static okhttp3.RequestBody toOkHttp(RequestBody body) {
        if (body instanceof OkHttpRequestBody) {
            return ((OkHttpRequestBody) body).body;
        }
        return new okhttp3.RequestBody() {
            @Override
            public MediaType contentType() {
                String type = body.contentType();
                return type == null ? null : MediaType.parse(type);
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }
        };
    }

    static Response<ResponseBody> wrap(okhttp3.Response response) {
        return new Response<>(response.code(), response.message(), toMap(response.headers()),
                wrap(response.body()), null);
    }

    /**
     * A response without body gets an empty one, as OkHttp wants a body on every response.
     */
    public static okhttp3.Response toOkHttp(Response<? extends ResponseBody> response, okhttp3.Request request)
            throws IOException {
        ResponseBody body = response.getBody();
        return new okhttp3.Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(response.getCode())
                .message(response.getMessage() == null ? "" : response.getMessage())
                .headers(toOkHttp(response.getHeaders()))
                .body(body == null ? okhttp3.ResponseBody.create(null, new byte[0]) : toOkHttp(body))
                .build();
    }

    static okhttp3.Interceptor toOkHttp(Interceptor interceptor) {
        return okChain -> {
            Response<ResponseBody> response = interceptor.intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return new Request(okChain.request());
                }

                @Override
                public Response<ResponseBody> proceed(Request request) throws IOException {
                    return wrap(okChain.proceed(request.okRequest));
                }
            });
            return toOkHttp(response, okChain.request());
        };
    }

    private static final class OkHttpRequestBody extends RequestBody {
        private final okhttp3.RequestBody body;

        OkHttpRequestBody(okhttp3.RequestBody body) {
            this.body = body;
        }

        @Override
        public String contentType() {
            MediaType type = body.contentType();
            return type == null ? null : type.toString();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            BufferedSink sink = Okio.buffer(Okio.sink(out));
            body.writeTo(sink);
            sink.flush();
        }
    }
}
