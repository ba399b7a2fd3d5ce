package com.huawei.cbg.phoenix.https.interceptor;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.modules.IPhxTrack;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Reports each request (address, status code, duration) to the tracking module, when one is
 * registered.
 */
public class PhxTrackerInterceptor extends Interceptor {
    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        Response<ResponseBody> response = chain.proceed(chain.request());
        IPhxTrack track = PhX.tracker();
        if (track != null) {
            LinkedHashMap<String, String> eventData = new LinkedHashMap<>();
            eventData.put("url", chain.request().getUrl());
            eventData.put("code", String.valueOf(response.getCode()));
            eventData.put("duration", String.valueOf(System.currentTimeMillis() - start));
            track.event("_phx_network", eventData);
        }
        return response;
    }
}
