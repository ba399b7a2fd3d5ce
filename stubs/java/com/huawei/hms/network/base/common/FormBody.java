package com.huawei.hms.network.base.common;

import com.huawei.hms.network.httpclient.OkHttpAdapter;
import com.huawei.hms.network.httpclient.RequestBody;

/**
 * Stand-in for FormBody of HMS NetworkKit 5 (the maker's SDK, not served): a URL-encoded form,
 * made by OkHttp's okhttp3.FormBody.
 */
public final class FormBody {
    private FormBody() {
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public RequestBody build() {
            return OkHttpAdapter.wrap(builder.build());
        }
    }
}
