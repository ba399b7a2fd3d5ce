/*
 * Supplies a BrowserAPI that adds no browser behaviour: each value-returning method answers null,
 * false or -1, so no local response, security warning, watermark or native-module handling is
 * offered. openUri and resetCookies do nothing, and only refreshCookie and
 * initWebViewSettingsWithPolicy leave a trace in the info log.
 */
package com.huawei.safebrowser.api.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.safebrowser.api.BrowserAPI;
import com.huawei.safebrowser.log.Log;

public class DefaultBrowserAPI implements BrowserAPI {

    public static final String TAG = DefaultBrowserAPI.class.getSimpleName();

    @Override
    public WebResourceResponse shouldResponseWithLocalACL(WebView view, String url) {
        return null;
    }

    @Override
    public boolean shouldShowSecurityWarnings() {
        return false;
    }

    @Override
    public Bitmap getWatermarkBitmap() {
        return null;
    }

    @Override
    public String getWatermarkText() {
        return null;
    }

    @Override
    public int getWtatermarkZindex() {
        return -1;
    }

    @Override
    public void openUri(String uri) {

    }

    @Override
    public void refreshCookie() {
        Log.i(TAG, "[refreshCookie]");
    }

    @Override
    public boolean canOpenWithNativeModule(String uri) {
        return false;
    }

    @Override
    public void resetCookies() {

    }

    @Override
    public void initWebViewSettingsWithPolicy(WebView webView) {
        Log.i(TAG, "[initWebViewSettingsWithPolicy]");
    }

    /**
     * DBHelper passes this context to SQLiteOpenHelper, so with this default its constructor
     * receives a null context.
     */
    @Override
    public Context getApplicationContext() {
        return null;
    }

}
