/*
 * Answers a page's zone query the same way the language query is answered: handleReq saves the web
 * view and request URI, reads the zone from Utils and passes it straight to handleRsp, which posts
 * a JSON reply with the request id and zone to the page on the main thread.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.utils.Utils;

import java.net.URI;

import org.json.JSONObject;

public class ZoneHandler extends BaseMessageHandler {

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
        String realZone = Utils.getRealZone();
        handleRsp(realZone);
    }

    @Override
    public void handleRsp(Object obj) {
        try {
            // A null zone is sent as an empty string; a URI without a query yields a null id,
            // which JSONObject.put leaves out of the reply.
            String realZone = obj == null ? "" : obj.toString();
            final JSONObject rsp = new JSONObject();
            // handleRsp needs mUri from handleReq: when it is null, URI.create throws, the catch
            // prints the stack trace and nothing is posted.
            rsp.put("id", URI.create(mUri).getQuery());
            rsp.put("zone", realZone);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // an earlier posted callback may already have consumed the web view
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
