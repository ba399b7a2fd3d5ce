/*
 * Supplies NetworkKit-backed REST client builders for the IPhxNetworkV5 module, using the
 * com.huawei.hms.network client and restclient types directly. The constructor only logs;
 * NetworkKit and DNKeeperManager are set up in init, which reports the asynchronous result to an
 * optional callback and tracks failures. buildClient returns the configured builder unbuilt, and
 * create builds a default client from it when the caller passes none. setRequestEnable shuts down
 * or replaces the executor held by a NetworkKit singleton.
 */
package com.huawei.cbg.phoenix.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.https.interceptor.CookieInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.DomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxDomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxTrackerInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PxLoggingInterceptor;
import com.huawei.cbg.phoenix.modules.IPhxNetworkV5;
import com.huawei.cbg.phoenix.network.mag.PxRequestInterceptor;
import com.huawei.cbg.phoenix.sitcompat.PhxNetworkUtils;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.network.restclient.dnkeeper.DNKeeperManager;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.embedded.e1_2;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;

/**
 * PhxNetworkV5 implements IPhxNetworkV5 on top of NetworkKit.
 *
 */
public class PhxNetworkV5 implements IPhxNetworkV5 {

    /**
     * Module name reported to exception tracking when init fails.
     */
    private static final String MODULE_NAME_NETWORK = "phoenixNetwork";

    private static final String TAG = "phx:core:PhxNetworkV5";

    /**
     * Network setup is deferred to init, so creating this object starts nothing.
     */
    public PhxNetworkV5(Context context) {
        PhX.log().i(TAG, "create phxNetworkV5");
    }

    @Override
    public HttpClient.Builder buildClient() {
        // Application interceptors run in the order added; each timeout is 15 * 1000 ms, which is
        // 15 seconds.
        HttpClient.Builder builder =
                new HttpClient.Builder().addInterceptor(new DomainInterceptor())
                        .addInterceptor(new PhxDomainInterceptor("PhxNetworkV5")).addInterceptor(new PxRequestInterceptor())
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
        // Outside production the certificate step runs; a NoClassDefFoundError from it is logged
        // and the builder is still returned.
        if (!PxMetaData.isProRunning()) {
            PhX.log().w(TAG, "PhxNetworkV5 sit running is true");
            try {
                PhxNetworkUtils.tryTrustCerHttps(builder, PhX.getApplicationContext());
            } catch (NoClassDefFoundError e) {
                PhX.log().e(TAG, e.getMessage());
            }
        }
        // Returned unbuilt, so callers can add settings before calling build.
        return builder;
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
    public void init(Callback<Boolean> callback) {
        // The callback may be null; success passes true, and failure passes code 11008 with a
        // message before the failure is tracked.
        NetworkKit.init(PhX.getApplicationContext(), new NetworkKit.Callback() {
            @Override
            public void onResult(boolean result) {
                PhX.log().i(TAG, "NetworkKit init:" + result);
                if (result) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(11008, "network init failed");
                    }
                    PhxExceptionProcessor.trackModuleException(MODULE_NAME_NETWORK, PhxCoreVersionUtil.getSdk(), "PhxNetworkV5 init",
                            "NetworkKit.init failed", "NetworkKit.init failed");
                }
            }
        });
        // Runs right after NetworkKit.init is started, without waiting for its result.
        DNKeeperManager.getInstance().init(PhX.getApplicationContext());
    }

    @Override
    public void setRequestEnable(boolean isEnable) {
        if (!isEnable) {
            // Disabling interrupts tasks on the shared executor; enabling installs a new cached
            // pool rather than restarting the old one.
            e1_2.getInstance().a.shutdownNow();
        } else {
            e1_2.getInstance().a = ExecutorsUtils.newCachedThreadPool(" PhxNetworkV5_NetworkKit_Request");
        }
    }

    @Override
    public RestClient.Builder create(String baseUrl, HttpClient httpClient) {
        HttpClient client = httpClient;
        // A missing client is logged as an error and replaced by a freshly built default client on
        // every such call.
        if (client == null) {
            PhX.log().e(TAG, "PhxNetworkV5 client is null");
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
