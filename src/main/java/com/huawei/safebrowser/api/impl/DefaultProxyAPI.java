/*
 * Supplies a ProxyAPI that sets no proxy on a WebView, grants no module special access and reports
 * null for proxy type and current server.
 */
package com.huawei.safebrowser.api.impl;

import android.webkit.WebView;

import com.huawei.safebrowser.api.ProxyAPI;

public class DefaultProxyAPI implements ProxyAPI {

    @Override
    public boolean isSpecialAccess(String nativeModule) {
        return false;
    }

    @Override
    public void setProxy(WebView webView) {

    }

    @Override
    public String getProxyType() {
        return null;
    }
    @Override
    public String getCurrentProxyServer() {
        return null;
    }

}
