package com.huawei.safebrowser.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * What the host app gives the browser: its context, watermark, cookies and local resources.
 */
public interface BrowserAPI {
    WebResourceResponse shouldResponseWithLocalACL(WebView view, String url);

    boolean shouldShowSecurityWarnings();

    Bitmap getWatermarkBitmap();

    String getWatermarkText();

    int getWtatermarkZindex();

    void openUri(String uri);

    void refreshCookie();

    boolean canOpenWithNativeModule(String uri);

    void resetCookies();

    void initWebViewSettingsWithPolicy(WebView webView);

    Context getApplicationContext();
}
