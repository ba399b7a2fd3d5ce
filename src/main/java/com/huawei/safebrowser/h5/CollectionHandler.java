/*
 * Stores the page's "content" and "netAddr" fields as the description and image URL of the shared
 * WebPageInfo instance, accepting requests from any page.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;

import org.json.JSONObject;

public final class CollectionHandler extends BaseMessageHandler {
    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        // Missing fields become empty strings, so earlier values are overwritten rather than kept.
        String desc = jsonObj.optString("content");
        String netAddr = jsonObj.optString("netAddr");
        WebPageInfo.getInstance().setDescribe(desc);
        WebPageInfo.getInstance().setImageUrl(netAddr);
    }

    @Override
    public void handleRsp(Object obj) {
    }
}
