/*
 * Common base for the JSON bridge handlers: handleMessage gates each request and passes it to
 * handleReq, which subclasses override, while handleRsp is an optional reply hook.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.SafeWebView;

import org.json.JSONObject;

public class BaseMessageHandler implements IMessageHandler {

    /**
     * Returns false when no host can be taken from the URL; otherwise the proxy API decides
     * whether the host has special access.
     */
    public boolean filter(String url) {
        String currentHost = Utils.getHostFromUrlWithoutPort(url);
        if (currentHost == null) {
            return false;
        }
        return BrowserSDK.proxyAPI().isSpecialAccess(currentHost);
    }

    /**
     * Final, so every request passes this gate: it is dropped unless the view is a SafeWebView
     * whose current URL passes filter.
     */
    public final void handleMessage(Context context, WebView webview, JSONObject jsonObj) {
        if (webview instanceof SafeWebView) {
            String currentUrl = ((SafeWebView) webview).getCurrentUrl();
            if (filter(currentUrl)) {
                handleReq(context, webview, jsonObj);
            }
        }
    }

    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
    }

    public void handleRsp(Object obj) {
    }
}
