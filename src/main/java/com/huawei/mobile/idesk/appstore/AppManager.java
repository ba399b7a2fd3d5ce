package com.huawei.mobile.idesk.appstore;

import android.text.TextUtils;

import com.huawei.mobile.idesk.SDK;

import h.a0;
import h.b0;
import h.c0;
import h.d0;
import h.e0;
import h.f_2;
import h.g_2;

import java.io.IOException;

/**
 * 涉及AppStore的App升级管理相关类
 * 
 */
public class AppManager {
    public static final String APP_CHECK_URL_FORMAT = "https://%s/mcloud/mag/ProxyForText/appstoreservice/services/appstore/appVersion/checkMyVersion/%s/%s/%s/%s";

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
        if (TextUtils.isEmpty(aliasName) || TextUtils.isEmpty(appVCode) || TextUtils.isEmpty(os)
                || TextUtils.isEmpty(device) || TextUtils.isEmpty(cookies)) {
            throw new Exception("param is empty!");
        }

        String request = null;
        if (SDK.isUmagWps()) {
            request = String.format(APP_CHECK_URL_FORMAT.replaceFirst("mag", "umag"),
                    SDK.isProductionEvir() ? "mobile.corp.example" : "mobile-beta.corp.example", aliasName, os,
                    device, appVCode);
        } else {
            request = String.format(APP_CHECK_URL_FORMAT, SDK.isProductionEvir() ? "mobile.corp.example"
                    : "mobile-beta.corp.example", aliasName, os, device, appVCode);
        }
        System.out.println("appCheckUrl : " + request);
        a0 client = new a0();
        c0.a_2 getbuilder = new c0.a_2();
        getbuilder.a(request);
        getbuilder.c.a("Cookie", cookies);
        getbuilder.c.a("aliasName", aliasName);
        getbuilder.c.a("appVCode", appVCode);
        getbuilder.c.a("os", os);
        getbuilder.c.a("device", device);
        getbuilder.c.a("gatewayType", "mag");
        getbuilder.c.a("lang", "zh");
        getbuilder.a("GET", (d0) null);
        f_2 call = client.a(getbuilder.a());
        ((b0) call).a(new g_2() {

            @Override
            public void onFailure(f_2 currentCall, IOException e) {
                if (null != callback) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(f_2 currentCall, e0 response) throws IOException {
                if (response.c == 200) {
                    String r = response.g.string();
                    System.out.println(r);
                    if (r.contains("errorCode")) {
                        if (null != callback) {
                            callback.onFail(r);
                        }
                        return;
                    }
                    CheckResponse result = null;
                    try {
                        result = CheckResponse.parse(r);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result != null && result.isCheckSuccess()) {
                        if (null != callback) {
                            callback.onSuccess(result.getApp());
                        }
                    }
                    else {
                        if (null != callback) {
                            callback.onFail("response is " + r);
                        }
                    }
                }
                else {
                    if (null != callback) {
                        callback.onFail("response code is " + response.c);
                    }
                }
            }
        });
    }
}
