package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

/**
 * Sends a request to the host that the domain rules ({@code PhX.domain()}) map its host to.
 */
public class DomainInterceptor extends Interceptor {
    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = PxNetworkUtils.convertUrl(request.getUrl());
        if (url.equals(request.getUrl())) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
