/*
 * Answers a page's language query: handleReq saves the web view and request URI, gets the current
 * language from the context and calls handleRsp at once, which builds a JSON reply with the
 * request id and language and loads it into the page as a JavaScript callback on the main thread.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.utils.Utils;

import java.net.URI;

import org.json.JSONObject;

public class WebviewSystemLangHandler extends BaseMessageHandler {

    public WebView mWebView;
    public String mUri;

    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        mWebView = webview;
        mUri = jsonObj.optString("uri");
        String currentLang = Utils.currentLang(context);
        handleRsp(currentLang);
    }

    @Override
    public void handleRsp(Object obj) {
        try {
            String currentLang = obj == null ? "" : obj.toString();
            final JSONObject rsp = new JSONObject();
            rsp.put("id", URI.create(mUri).getQuery());
            rsp.put("lang", currentLang);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // When two requests are posted before either runs, the first run clears the
                    // fields and the second finds null and does nothing.
                    if (mWebView == null) {
                        return;
                    }
                    mWebView.loadUrl("javascript:App.nativeCallback(" + rsp + ")");
                    mUri = null;
                    mWebView = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
