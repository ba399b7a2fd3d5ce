package com.huawei.hms.framework.network.restclient.hwhttp;

import java.net.Proxy;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Stand-in for HttpClient of the older HMS NetworkKit API (the maker's SDK, not served): a
 * NetworkKit 5 client (itself an OkHttp 3 client) that also runs this API's interceptors.
 */
public class HttpClient extends com.huawei.hms.network.httpclient.HttpClient {
    HttpClient(OkHttpClient client) {
        super(client);
    }

    public static class Builder {
        private final com.huawei.hms.network.httpclient.HttpClient.Builder builder;

        public Builder() {
            this(new com.huawei.hms.network.httpclient.HttpClient.Builder());
        }

        /**
         * Goes on from a NetworkKit 5 builder: its interceptors, timeouts and TLS setup stay.
         */
        public Builder(com.huawei.hms.network.httpclient.HttpClient.Builder builder) {
            this.builder = builder;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            builder.okHttpBuilder().addInterceptor(new OkHttpInterceptor(interceptor));
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        public Builder proxy(Proxy proxy) {
            builder.okHttpBuilder().proxy(proxy);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.okHttpBuilder().build());
        }
    }
}
