/*
 * Supplies the safe-browser host interface mostly with fixed defaults: opening a URI and resetting
 * cookies do nothing, and there is no watermark, local ACL response or native-module handling.
 * Only three methods reach the SDK: the application context, a cookie refresh through the SSO
 * callback, and the security-warning switch. That switch is the inverse of whether WeAccess is
 * enabled.
 */
package com.huawei.mobile.idesk.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.mobile.idesk.SDK;
import com.huawei.safebrowser.api.BrowserAPI;

public class BrowserBaseApi implements BrowserAPI {
    public static final String TAG = "BrowserBaseApi";

    @Override
    public void openUri(String uri) {
        //do nothing
    }

    @Override
    public Context getApplicationContext() {
        return SDK.getApplicationContext();
    }

    @Override
    public String getWatermarkText() {
        return null;
    }

    @Override
    public Bitmap getWatermarkBitmap() {
        return null;
    }

    @Override
    public int getWtatermarkZindex() {
        return -1;
    }

    @Override
    public WebResourceResponse shouldResponseWithLocalACL(WebView view, String url) {
        return null;
    }

    @Override
    public void refreshCookie() {
        if (SDK.getSsoCallback() != null) {
            // The refresh runs only when an SSO callback is registered, and passes true to
            // getW3Cookies; otherwise nothing happens.
            SDK.getSsoCallback().getW3Cookies(true);
        }
    }

    @Override
    public boolean shouldShowSecurityWarnings() {
        return !SDK.isWeaccessEnable();
    }

    @Override
    public void initWebViewSettingsWithPolicy(WebView webView) {
    }

    @Override
    public boolean canOpenWithNativeModule(String url) {
        return false;
    }

    @Override
    public void resetCookies() {
    }
}
