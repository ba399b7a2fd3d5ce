/*
 * Asks the app store whether a given app version needs updating. checkApp validates its arguments,
 * builds a GET URL from the store host and the app details, and sends it with the caller's
 * cookies. It reports through CheckAppCallback from OkHttp's background thread, calling onSuccess
 * with the parsed StoreApp or onFail with a reason string.
 */
package com.huawei.mobile.idesk.appstore;

import android.text.TextUtils;

import com.huawei.mobile.idesk.R;
import com.huawei.mobile.idesk.SDK;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

/**
 * 涉及AppStore的App升级管理相关类
 * 
 */
public class AppManager {
    /**
     * The placeholders are, in order: host, alias, os, device and version code. With alias demo,
     * os 22, device 3 and version 100, the path ends in /checkMyVersion/demo/22/3/100.
     */
    public static final String APP_CHECK_URL_FORMAT = "https://%s/mcloud/mag/ProxyForText/appstoreservice/services/appstore/appVersion/checkMyVersion/%s/%s/%s/%s";

    /**
     * The app store's address: a setting, for the production or the test environment.
     */
    private static String getAppStoreHost() {
        return SDK.getApplicationContext().getString(SDK.isProductionEvir()
                ? R.string.idesk_app_store_host : R.string.idesk_app_store_host_test);
    }

    /**
     * 通过调用此方法检查App信息
     * 
     * @param cookies 登录返回的cookie
     * @param aliasName App的AliasName
     * @param appVCode app的版本号
     * @param os 系统
     * @param device 设备
     * @param callback 处理完成回调
     */
    public static void checkApp(String cookies, String aliasName, String appVCode, String os, String device,
            final CheckAppCallback callback) throws Exception {
        // All five arguments must be non-empty. The exception is thrown synchronously, before any
        // request is sent, so callers must catch it as well as handle onFail.
        if (TextUtils.isEmpty(aliasName) || TextUtils.isEmpty(appVCode) || TextUtils.isEmpty(os)
                || TextUtils.isEmpty(device) || TextUtils.isEmpty(cookies)) {
            throw new Exception("param is empty!");
        }

        String request = null;
        if (SDK.isUmagWps()) {
            // Only the first "mag" in the format is replaced, which is the /mag/ path segment,
            // giving /umag/. The host placeholder is not filled yet, so a host that contains mag
            // is not affected.
            request = String.format(APP_CHECK_URL_FORMAT.replaceFirst("mag", "umag"),
                    getAppStoreHost(), aliasName, os,
                    device, appVCode);
        } else {
            request = String.format(APP_CHECK_URL_FORMAT, getAppStoreHost(), aliasName, os, device, appVCode);
        }
        System.out.println("appCheckUrl : " + request);
        OkHttpClient client = new OkHttpClient();
        Request.Builder getbuilder = new Request.Builder();
        getbuilder.url(request);
        // The app details are sent both in the URL path and as headers; gatewayType and lang are
        // always fixed.
        getbuilder.addHeader("Cookie", cookies);
        getbuilder.addHeader("aliasName", aliasName);
        getbuilder.addHeader("appVCode", appVCode);
        getbuilder.addHeader("os", os);
        getbuilder.addHeader("device", device);
        getbuilder.addHeader("gatewayType", "mag");
        getbuilder.addHeader("lang", "zh");
        getbuilder.method("GET", (RequestBody) null);
        Call call = client.newCall(getbuilder.build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call currentCall, IOException e) {
                if (null != callback) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call currentCall, Response response) throws IOException {
                // Only HTTP 200 counts as an answer. Any other status closes the body and fails
                // with that code.
                if (response.code() == 200) {
                    String body = response.body().string();
                    System.out.println(body);
                    // A 200 body that contains errorCode anywhere is treated as a failure and
                    // passed whole to onFail, without being parsed.
                    if (body.contains("errorCode")) {
                        if (null != callback) {
                            callback.onFail(body);
                        }
                        return;
                    }
                    CheckResponse result = null;
                    try {
                        result = CheckResponse.parse(body);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parse error, a status other than "1", or a missing app all fall through to
                    // onFail with the raw body.
                    if (result != null && result.isCheckSuccess()) {
                        if (null != callback) {
                            callback.onSuccess(result.getApp());
                        }
                    }
                    else {
                        if (null != callback) {
                            callback.onFail("response is " + body);
                        }
                    }
                }
                else {
                    response.body().close();
                    if (null != callback) {
                        callback.onFail("response code is " + response.code());
                    }
                }
            }
        });
    }
}
