package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.network.httpclient.OkHttpAdapter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;

/**
 * Part of the HMS NetworkKit stand-in (the maker's SDK, not served): runs an interceptor of the
 * older API as an OkHttp interceptor. The timeouts a request carries apply from there on.
 */
final class OkHttpInterceptor implements okhttp3.Interceptor {
    private final Interceptor interceptor;

    OkHttpInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain okChain) throws IOException {
        Response response = interceptor.intercept(new Interceptor.Chain() {
            @Override
            public Request request() {
                return new Request(okChain.request(), 0, 0, 0);
            }

            @Override
            public Response proceed(Request request) throws IOException {
                okhttp3.Interceptor.Chain chain = okChain;
                if (request.connectTimeout > 0) {
                    chain = chain.withConnectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS);
                }
                if (request.readTimeout > 0) {
                    chain = chain.withReadTimeout(request.readTimeout, TimeUnit.MILLISECONDS);
                }
                if (request.writeTimeout > 0) {
                    chain = chain.withWriteTimeout(request.writeTimeout, TimeUnit.MILLISECONDS);
                }
                okhttp3.Response okResponse = chain.proceed(request.okRequest);
                okhttp3.MediaType type = okResponse.body().contentType();
                return new Response.Builder()
                        .code(okResponse.code())
                        .message(okResponse.message())
                        .headers(new Headers(OkHttpAdapter.toMap(okResponse.headers())))
                        .body(new ResponseBody.Builder()
                                .contentType(type == null ? null : type.toString())
                                .contentLength(okResponse.body().contentLength())
                                .inputStream(okResponse.body().byteStream())
                                .build())
                        .build();
            }
        });
        ResponseBody body = response.getBody();
        return new okhttp3.Response.Builder()
                .request(okChain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(response.getCode())
                .message(response.getMessage() == null ? "" : response.getMessage())
                .headers(OkHttpAdapter.toOkHttp(response.getHeaders() == null ? null : response.getHeaders().toMultimap()))
                .body(body == null ? okhttp3.ResponseBody.create(null, new byte[0]) : OkHttpAdapter.toOkHttp(body))
                .build();
    }
}
