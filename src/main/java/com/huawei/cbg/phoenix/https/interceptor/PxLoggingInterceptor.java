package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

/**
 * Logs each request (address and headers) and its response (status, headers, duration).
 */
public class PxLoggingInterceptor extends Interceptor {
    private static final String TAG = "phx:core:PxLoggingInterceptor";

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        PhX.log().d(TAG, "--> " + request.getUrl() + " " + request.getHeaders());
        long start = System.currentTimeMillis();
        Response<ResponseBody> response = chain.proceed(request);
        PhX.log().d(TAG, "<-- " + response.getCode() + " " + response.getMessage() + " " + request.getUrl() + " ("
            + (System.currentTimeMillis() - start) + "ms) " + response.getHeaders());
        return response;
    }
}
