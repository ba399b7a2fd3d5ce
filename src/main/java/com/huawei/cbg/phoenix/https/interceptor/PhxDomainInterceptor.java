package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

/**
 * Logs, in debug mode, the address each request of a client goes to, under the client's name.
 */
public class PhxDomainInterceptor extends Interceptor {
    private static final String TAG = "phx:core:PhxDomainInterceptor";

    private final String source;

    public PhxDomainInterceptor(String source) {
        this.source = source;
    }

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        if (PhX.environment().isDebug()) {
            PhX.log().d(TAG, source + " request: " + chain.request().getUrl());
        }
        return chain.proceed(chain.request());
    }
}
