/*
 * Offers the same builders and switches as the older network module, but on the NetworkKit 5
 * classes, plus an init whose Boolean result comes back through a callback.
 */
package com.huawei.cbg.phoenix.modules;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;

/**
 * Network module of the NetworkKit 5 API: {@code PhX.networkV5()} hands it back.
 */
public interface IPhxNetworkV5 extends IPhxModule {
    void init(Callback<Boolean> callback);

    HttpClient.Builder buildClient();

    RestClient.Builder create(String baseUrl);

    /**
     * Takes an HttpClient the caller already built, such as one made from buildClient().
     */
    RestClient.Builder create(String baseUrl, HttpClient httpClient);

    void setRequestEnable(boolean isEnable);

    void enablePerformanceReport(boolean isEnable);
}
