package com.huawei.hms.framework.network.restclient.hwhttp;

/**
 * Stand-in for Request of the older HMS NetworkKit API (the maker's SDK, not served): an OkHttp
 * request with its own timeouts in milliseconds (0 keeps the client's).
 */
public class Request {
    final okhttp3.Request okRequest;
    final int connectTimeout;
    final int readTimeout;
    final int writeTimeout;

    Request(okhttp3.Request okRequest, int connectTimeout, int readTimeout, int writeTimeout) {
        this.okRequest = okRequest;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder;
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;

        Builder(Request request) {
            builder = request.okRequest.newBuilder();
            connectTimeout = request.connectTimeout;
            readTimeout = request.readTimeout;
            writeTimeout = request.writeTimeout;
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

        public Builder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        public Builder connectTimeout(int timeoutMillis) {
            connectTimeout = timeoutMillis;
            return this;
        }

        public Builder readTimeout(int timeoutMillis) {
            readTimeout = timeoutMillis;
            return this;
        }

        public Builder writeTimeout(int timeoutMillis) {
            writeTimeout = timeoutMillis;
            return this;
        }

        public Request build() {
            return new Request(builder.build(), connectTimeout, readTimeout, writeTimeout);
        }
    }
}
