package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Handles one kind of message that a page sends through the "Native" bridge.
 */
public interface IMessageHandler {
    void handleMessage(Context context, WebView webview, JSONObject jsonObj);
}
