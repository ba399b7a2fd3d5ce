package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;

/**
 * Stand-in for Interceptor of the older HMS NetworkKit API (the maker's SDK, not served); run as an
 * OkHttp interceptor (OkHttpInterceptor).
 */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
