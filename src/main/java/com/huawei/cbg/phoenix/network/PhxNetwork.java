/*
 * Supplies NetworkKit-backed REST client builders for the IPhxNetwork module. Construction starts
 * NetworkKit initialization asynchronously, with failure only logged and tracked, and initializes
 * DNKeeperManager with the application context. buildClient assembles a com.huawei.hms.network
 * HttpClient builder with request interceptors, optional cookie and debug logging network
 * interceptors and a non-production certificate step, then wraps it in the framework
 * HttpClient.Builder the interface returns. create uses that client whenever the caller passes
 * none, and setRequestEnable shuts down or replaces the executor held by a NetworkKit singleton.
 */
package com.huawei.cbg.phoenix.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.https.interceptor.CookieInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.DomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxDomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxTrackerInterceptor;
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
 * PhxNetwork implements IPhxNetwork on top of NetworkKit.
 */
public class PhxNetwork implements IPhxNetwork {

    private static final String TAG = "phx:core:PhxNetwork";

    public PhxNetwork(Context context) {
        // The result arrives later through the callback, so the constructor returns before init
        // finishes and a failure never throws.
        NetworkKit.init(context, new NetworkKit.Callback() {
            @Override
            public void onResult(boolean result) {
                PhX.log().i(TAG, "NetworkKit init:" + result);
                if (!result) {
                    PhxExceptionProcessor.trackModuleException("phoenixNetwork", PhxCoreVersionUtil.getSdk(), "PhxNetwork init",
                            "NetworkKit.init failed", "NetworkKit.init failed");
                }
            }
        });
        DNKeeperManager.getInstance().init(context.getApplicationContext());
    }

    @Override
    public HttpClient.Builder buildClient(){
        // Application interceptors run in the order added; each timeout is 15 * 1000 ms, which is
        // 15 seconds.
        com.huawei.hms.network.httpclient.HttpClient.Builder builder =
                new com.huawei.hms.network.httpclient.HttpClient.Builder().addInterceptor(new DomainInterceptor())
                        .addInterceptor(new PhxDomainInterceptor("PhxNetwork")).addInterceptor(new PxRequestInterceptor())
                        .addInterceptor(new PhxTrackerInterceptor())
                        .connectTimeout(15 * 1000).writeTimeout(15 * 1000).readTimeout(15 * 1000);
        IPxHttpsCookieProcess cookieProcess = PhX.httpsCookieProcess();
        // The cookie interceptor is added only when a cookie processor is registered, and as a
        // network interceptor it sees the request actually sent.
        if (cookieProcess != null) {
            builder.addNetworkInterceptor(new CookieInterceptor(cookieProcess));
        }
        if (PhX.environment().isDebug()) {
            builder.addNetworkInterceptor(new PxLoggingInterceptor());
        }
        // Outside production the certificate step runs; NoClassDefFoundError is caught so that if
        // the sitcompat class cannot be loaded, the client is still built and only an error is
        // logged.
        if (!PxMetaData.isProRunning()) {
            PhX.log().w(TAG, "sit running is true");
            try {
                PhxNetworkUtils.tryTrustCerHttps(builder, PhX.getApplicationContext());
            } catch (NoClassDefFoundError e) {
                PhX.log().e(TAG, e.getMessage());
            }
        }
        // Wraps the hms builder in the framework builder type declared by IPhxNetwork.
        return new HttpClient.Builder(builder);
    }
    /**
     * Create a request instance
     *
     * @param baseUrl baseUrl
     * @return builder provided by NetworkKit
     */
    @Override
    public RestClient.Builder create(String baseUrl) {
        return create(baseUrl, null);
    }

    @Override
    public void enablePerformanceReport(boolean enable) {
        // Intentionally empty.
    }

    @Override
    public void setRequestEnable(boolean isEnable) {
        if (!isEnable) {
            // Disabling interrupts tasks on the shared executor; enabling installs a new cached
            // pool rather than restarting the old one.
            e1_2.getInstance().a.shutdownNow();
        } else {
            e1_2.getInstance().a = ExecutorsUtils.newCachedThreadPool("PhxNetwork_NetworkKit_Request");
        }
    }

    @Override
    public RestClient.Builder create(String baseUrl, HttpClient httpClient) {
        HttpClient client = httpClient;
        // A missing client is logged as an error and replaced by a freshly built default client on
        // every such call.
        if (client == null) {
            PhX.log().e(TAG, "PhxNetwork client is null");
            client = buildClient().build();
        }
        RestClient.Builder builder = new RestClient.Builder();
        // A null or empty baseUrl leaves the base URL unset on the builder.
        if (!TextUtils.isEmpty(baseUrl)) {
            builder.baseUrl(baseUrl);
        }
        builder.httpClient(client);
        return builder;
    }
}
