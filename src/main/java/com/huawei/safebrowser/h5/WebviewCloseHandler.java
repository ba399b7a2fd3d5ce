/*
 * Handles the page's close message by finishing the browser activity that hosts the web view, and
 * it does so on the main thread.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.activity.BrowserActivity;

import org.json.JSONObject;

/**
 * Closes the browser screen when the page asks for it.
 */
public class WebviewCloseHandler extends BaseMessageHandler {

    /**
     * Accepts the message from a page at any URL.
     */
    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void handleReq(final Context c, final WebView webview, JSONObject jsonObj) {
        // Posting to the main looper runs finish() on the UI thread, whatever thread handleReq is
        // called on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a BrowserActivity context is finished; with any other context the message
                // does nothing.
                if (c instanceof BrowserActivity) {
                    ((BrowserActivity) c).finish();
                }
            }
        });
    }
}
