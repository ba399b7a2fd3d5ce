/*
 * Connects the browser's proxy interface to WeAccess: the server address and the per-URL routing
 * decision come from Weaccess and WeaccessFilter, and the proxy type is reported as "WeAccess".
 */
package com.huawei.mobile.idesk.browser;

import android.webkit.WebView;

import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.safebrowser.api.ProxyAPI;

public class WeAccessProxyAPI implements ProxyAPI {
    @Override
    public String getCurrentProxyServer() {
        return Weaccess.getWeAccessServer();
    }

    @Override
    public boolean isSpecialAccess(String url) {
        return WeaccessFilter.getInstance().isWeAccess(url);
    }

    @Override
    public void setProxy(WebView webView) {
        // The WebView argument is ignored; the proxy is applied through the Weaccess application
        // context.
        Weaccess.setProxyKitKat(Weaccess.getApplicationContext());
    }

    @Override
    public String getProxyType() {
        return "WeAccess";
    }
}
