package com.huawei.hms.network.httpclient;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for Request of HMS NetworkKit 5 (the maker's SDK, not served): wraps an OkHttp request.
 */
public class Request {
    final okhttp3.Request okRequest;

    Request(okhttp3.Request okRequest) {
        this.okRequest = okRequest;
    }

    public String getUrl() {
        return okRequest.url().toString();
    }

    /**
     * Header names are matched without regard to case.
     */
    public Map<String, List<String>> getHeaders() {
        return OkHttpAdapter.toMap(okRequest.headers());
    }

    public Builder newBuilder() {
        return new Builder(okRequest.newBuilder());
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder;

        Builder(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        /**
         * A null value adds nothing.
         */
        public Builder addHeader(String name, String value) {
            if (value != null) {
                builder.addHeader(name, value);
            }
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
