package com.huawei.cbg.phoenix.network.mag;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

/**
 * Marks each request with the operation id (header phoenixOid) of the thread that makes it, when
 * the caller set none, so the records of one operation can be followed across threads.
 */
public class PxRequestInterceptor extends Interceptor {
    private static final String HEADER_OID = "phoenixOid";

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!TextUtils.isEmpty(HttpHeadersUtils.getHeaderValue(request.getHeaders(), HEADER_OID))) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().addHeader(HEADER_OID, PxOidManager.getInstance().get()).build());
    }
}
