package com.huawei.hms.network.httpclient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Stand-in for HttpClient of HMS NetworkKit 5 (the maker's SDK, not served): hands on to an OkHttp 3
 * client, whose interceptors run this API's interceptors.
 */
public class HttpClient {
    private final OkHttpClient client;

    protected HttpClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The OkHttp client that does the work (for the other stand-ins of this library).
     */
    public OkHttpClient okHttpClient() {
        return client;
    }

    public Submit<ResponseBody> newSubmit(Request request) {
        return new Submit<>(client.newCall(request.okRequest), OkHttpAdapter::wrap);
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /**
         * The OkHttp builder behind this one (for the other stand-ins of this library).
         */
        public OkHttpClient.Builder okHttpBuilder() {
            return builder;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(OkHttpAdapter.toOkHttp(interceptor));
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            builder.addNetworkInterceptor(OkHttpAdapter.toOkHttp(interceptor));
            return this;
        }

        public Builder connectTimeout(int timeoutMillis) {
            builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeout(int timeoutMillis) {
            builder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder writeTimeout(int timeoutMillis) {
            builder.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
            return this;
        }

        /**
         * A null factory or trust manager keeps the platform's default TLS setup.
         */
        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            if (sslSocketFactory != null && trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
