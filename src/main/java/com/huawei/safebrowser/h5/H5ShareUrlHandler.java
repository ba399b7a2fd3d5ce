/*
 * Builds share data from a page request and opens the share menu, then reports the share result
 * back to the page. handleReq saves the web view and request URI in fields, fills a fresh
 * WebPageInfo and posts menu creation to the main thread. handleRsp reads those fields to build
 * the JavaScript callback and then clears them, so it must follow a handleReq on the same
 * instance.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.activity.BrowserActivity;
import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.menu.MenuSwith;

import java.net.URI;

import org.json.JSONObject;

public class H5ShareUrlHandler extends BaseMessageHandler {

    public WebView mWebView;
    public String mUri;

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        // Kept for handleRsp; a second request before the reply replaces them.
        mWebView = webview;
        mUri = jsonObj.optString("uri");
        String netAddr = jsonObj.optString("url");
        String title = jsonObj.optString("title");
        String desc = jsonObj.optString("description");
        final String thumbUrl = jsonObj.optString("thumbnail");
        final WebPageInfo info = new WebPageInfo();
        info.setUrl(netAddr);
        info.setTitle(title);
        info.setDescribe(desc);
        info.setImageUrl(thumbUrl);
        info.setOriThumbnail(Utils.getShareThrumbBitmap(thumbUrl));
        info.setCustomTitle(null);
        // The menu is built on the main thread, and only when the context is a BrowserActivity
        // that is not finishing or destroyed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context != null && context instanceof BrowserActivity) {
                    BrowserActivity activity = (BrowserActivity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    activity.createShareMenu(MenuSwith.getDefaultMenuSwitch(), info);
                }
            }
        });
    }

    @Override
    public void handleRsp(Object obj) {
        int result = (Integer) obj;

        try {
            JSONObject rsp = new JSONObject();
            rsp.put("id", URI.create(mUri).getQuery());
            JSONObject dataInfo = new JSONObject();
            dataInfo.put("result", result);
            rsp.put("data", dataInfo);
            mWebView.loadUrl("javascript:App.nativeCallback(" + rsp + ")");
            mUri = null;
            mWebView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean filter(String url) {
        return true;
    }
}
