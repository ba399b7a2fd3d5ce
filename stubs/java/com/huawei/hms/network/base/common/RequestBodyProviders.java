package com.huawei.hms.network.base.common;

import com.huawei.hms.network.httpclient.OkHttpAdapter;
import com.huawei.hms.network.httpclient.RequestBody;

/**
 * Stand-in for RequestBodyProviders of HMS NetworkKit 5 (the maker's SDK, not served).
 */
public final class RequestBodyProviders {
    private RequestBodyProviders() {
    }

    public static RequestBody create(String contentType, byte[] content) {
        return OkHttpAdapter.wrap(okhttp3.RequestBody.create(okhttp3.MediaType.parse(contentType), content));
    }
}
