package com.huawei.safebrowser.h5;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.safebrowser.api.BrowserSDK;

import org.json.JSONObject;

/**
 * Opens the scheme a page asks for ("url") in the host app, as links of the same schemes are
 * opened by OpenSchemeManager.
 */
public class WelinkHandler extends BaseMessageHandler {

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        String url = jsonObj.optString("url");
        if (!TextUtils.isEmpty(url)) {
            BrowserSDK.api().openUri(url);
        }
    }
}
