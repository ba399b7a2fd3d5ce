package com.huawei.hms.framework.network.restclient.hwhttp.trans;

import com.huawei.hms.framework.network.restclient.hwhttp.MediaType;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.network.httpclient.OkHttpAdapter;

/**
 * Stand-in for MultipartBody of the older HMS NetworkKit API (the maker's SDK, not served): made by
 * OkHttp's okhttp3.MultipartBody.
 */
public class MultipartBody extends RequestBody {
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    MultipartBody(okhttp3.MultipartBody body) {
        super(body);
    }

    public static class Builder {
        private final okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            builder.setType(okhttp3.MediaType.get(type.toString()));
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, OkHttpAdapter.toOkHttp(body));
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(builder.build());
        }
    }
}
