package com.huawei.safebrowser.api;

import android.webkit.WebView;

/**
 * The proxy (gateway) the browser's pages go through.
 */
public interface ProxyAPI {
    void setProxy(WebView webView);

    String getProxyType();

    String getCurrentProxyServer();

    boolean isSpecialAccess(String url);
}
