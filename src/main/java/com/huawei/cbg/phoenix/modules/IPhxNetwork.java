package com.huawei.cbg.phoenix.modules;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;

/**
 * Network module of the RestClient API: {@code PhX.network()} hands back the registered one.
 */
public interface IPhxNetwork extends IPhxModule {
    HttpClient.Builder buildClient();

    RestClient.Builder create(String baseUrl);

    RestClient.Builder create(String baseUrl, HttpClient httpClient);

    void setRequestEnable(boolean isEnable);

    void enablePerformanceReport(boolean isEnable);
}
