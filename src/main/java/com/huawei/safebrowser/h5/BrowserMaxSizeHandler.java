/*
 * Turns a page request into a full-screen toggle on the SafeWebView's full-screen callback.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.view.SafeWebView;

import org.json.JSONObject;

public class BrowserMaxSizeHandler extends BaseMessageHandler {
    public static final String YES = "yes";

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        // Requests are ignored when the view is not a SafeWebView or no full-screen callback is
        // set.
        if (!(webview instanceof SafeWebView)) {
            return;
        }
        final SafeWebView safeWebView = (SafeWebView) webview;
        if (safeWebView.getmFullScreenChangedCallback() == null) {
            return;
        }
        // Only the exact string "yes" in "data" turns full screen on; a missing field gives an
        // empty string and turns it off.
        if (YES.equals(jsonObj.optString("data"))) {
            safeWebView.getmFullScreenChangedCallback().onFullScreen(true);
        } else {
            safeWebView.getmFullScreenChangedCallback().onFullScreen(false);
        }

    }

    @Override
    public void handleRsp(Object obj) {
    }
}
