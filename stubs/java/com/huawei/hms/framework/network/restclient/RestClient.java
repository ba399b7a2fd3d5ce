package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.network.restclient.Converter;

/**
 * Stand-in for RestClient of the older HMS NetworkKit API (the maker's SDK, not served), shaped as
 * Retrofit 2: built on the NetworkKit 5 stand-in (com.huawei.hms.network.restclient.RestClient),
 * with service methods that return this API's Submit.
 */
public class RestClient {
    private final com.huawei.hms.network.restclient.RestClient restClient;

    RestClient(com.huawei.hms.network.restclient.RestClient restClient) {
        this.restClient = restClient;
    }

    public <T> T create(Class<T> service) {
        return restClient.create(service);
    }

    public static class Builder {
        private final com.huawei.hms.network.restclient.RestClient.Builder builder =
                new com.huawei.hms.network.restclient.RestClient.Builder().addSubmitAdapterFactory(Submit.FACTORY);

        public Builder baseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public Builder httpClient(HttpClient httpClient) {
            builder.httpClient(httpClient);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public RestClient build() {
            return new RestClient(builder.build());
        }
    }
}
