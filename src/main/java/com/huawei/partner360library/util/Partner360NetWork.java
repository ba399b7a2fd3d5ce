/*
 * Supplies the Phoenix network module with NetworkKit-backed HTTP and REST builders. The
 * constructor starts NetworkKit and DNKeeperManager, and a failed NetworkKit start is only logged
 * and reported, not thrown. create either uses the caller's client or falls back to buildClient.
 * buildClient chains the domain and request interceptors with one shared timeout value.
 * setRequestEnable stops or replaces an executor held inside NetworkKit's e1_2 object.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.https.interceptor.DomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxDomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PxLoggingInterceptor;
import com.huawei.cbg.phoenix.modules.IPhxNetwork;
import com.huawei.cbg.phoenix.network.mag.PxRequestInterceptor;
import com.huawei.cbg.phoenix.sitcompat.PhxNetworkUtils;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.dnkeeper.DNKeeperManager;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.embedded.e1_2;

/**
 * PhxNetwork implementation based on NetworkKit
 */
public class Partner360NetWork implements IPhxNetwork {
    private static final String TAG = "Partner360NetWork";
    /**
     * Applied identically to the connect, write and read timeouts in buildClient.
     */
    private static final int NET_TIME_OUT = 45000;

    /**
     * PhxNetwork init
     *
     * @param applicationContext context
     */
    public Partner360NetWork(Context applicationContext) {
        NetworkKit.init(applicationContext, new NetworkKit.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                PhX.log().i(TAG, "NetworkKit init:" + isSuccess);
                // Failure does not stop construction; it is only recorded through the exception
                // tracker, so the object is created either way.
                if (!isSuccess) {
                    PhxExceptionProcessor.trackModuleException("phoenixNetwork",
                            PhxCoreVersionUtil.getSdk(), "PhxNetwork init", "NetworkKit.init failed",
                            "NetworkKit.init failed");
                }
            }
        });
        // Passes the application context rather than the argument itself, so the manager cannot
        // keep a shorter-lived context.
        DNKeeperManager.getInstance().init(applicationContext.getApplicationContext());
    }

    @Override
    public HttpClient.Builder buildClient() {
        // Interceptors run in the order added: DomainInterceptor, then PhxDomainInterceptor, then
        // PxRequestInterceptor.
        com.huawei.hms.network.httpclient.HttpClient.Builder builder =
                new com.huawei.hms.network.httpclient.HttpClient.Builder().addInterceptor(new DomainInterceptor())
                        .addInterceptor(new PhxDomainInterceptor("PhxNetwork"))
                        .addInterceptor(new PxRequestInterceptor())
                        .connectTimeout(NET_TIME_OUT)
                        .writeTimeout(NET_TIME_OUT)
                        .readTimeout(NET_TIME_OUT);
        // Network-level request logging is attached only in debug environments.
        if (PhX.environment().isDebug()) {
            builder.addNetworkInterceptor(new PxLoggingInterceptor());
        }
        // Certificate trust adjustment runs only when isProRunning is false. A
        // NoClassDefFoundError from it is logged, and the builder is still returned without that
        // step.
        if (!PxMetaData.isProRunning()) {
            try {
                PhxNetworkUtils.tryTrustCerHttps(builder, PhX.getApplicationContext());
            } catch (NoClassDefFoundError error) {
                PhX.log().e(TAG, error.getMessage());
            }
        }
        // Wraps the NetworkKit builder in the restclient HttpClient.Builder type that IPhxNetwork
        // expects.
        return new HttpClient.Builder(builder);
    }

    /**
     * Enabling Performance Reporting
     *
     * @param isEnable true: Open . False: close
     */
    @Override
    public void enablePerformanceReport(boolean isEnable) {
        // do nothing
    }

    /**
     * Enable or disable network requests.
     *
     * @param isEnable True: enabled; false : disabled.
     */
    @Override
    public void setRequestEnable(boolean isEnable) {
        // Disabling calls shutdownNow on field a. Enabling assigns a new cached pool there,
        // because an executor that has been shut down cannot accept tasks again.
        if (!isEnable) {
            e1_2 instance = e1_2.getInstance();
            instance.a.shutdownNow();
        } else {
            e1_2 instance = e1_2.getInstance();
            instance.a = ExecutorsUtils.newCachedThreadPool("PhxNetwork_NetworkKit_Request");
        }
    }

    /**
     * create builder
     *
     * @param baseUrl baseUrl
     * @return Builder
     */
    @Override
    public RestClient.Builder create(String baseUrl) {
        return create(baseUrl, null);
    }

    @Override
    public RestClient.Builder create(String baseUrl, HttpClient client) {
        // A null client is logged as an error and replaced by a fresh buildClient() result, so
        // create(baseUrl) still yields a builder that has a client.
        if (client == null) {
            PhX.log().e(TAG, "PhxNetwork client is null");
            client = buildClient().build();
        }
        RestClient.Builder restBuilder = new RestClient.Builder();
        // A null or empty baseUrl leaves the base URL unset; for example, create("") returns a
        // builder carrying only the client.
        if (!TextUtils.isEmpty(baseUrl)) {
            restBuilder.baseUrl(baseUrl);
        }
        restBuilder.httpClient(client);
        return restBuilder;
    }
}
