package com.huawei.byod.sdk.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * The iDesk SDK's web view. Making one at start-up loads the system's WebView early.
 */
public class iDeskWebView extends WebView {
    public iDeskWebView(Context context) {
        super(context);
    }
}
