package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * Stand-in for Interceptor of HMS NetworkKit 5 (the maker's SDK, not served); run as an OkHttp
 * interceptor (OkHttpAdapter).
 */
public abstract class Interceptor {
    public abstract Response<ResponseBody> intercept(Chain chain) throws IOException;

    public interface Chain {
        Request request();

        Response<ResponseBody> proceed(Request request) throws IOException;
    }
}
