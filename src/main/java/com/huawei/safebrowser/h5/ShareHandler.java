/*
 * Stores the page's "image" and "content" fields as the image URL and description of the shared
 * WebPageInfo instance, for any page.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;

import org.json.JSONObject;

public class ShareHandler extends BaseMessageHandler {
    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        // Missing fields are stored as empty strings.
        String imageUrl = jsonObj.optString("image");
        String desc = jsonObj.optString("content");
        WebPageInfo.getInstance().setImageUrl(imageUrl);
        WebPageInfo.getInstance().setDescribe(desc);
    }

    @Override
    public void handleRsp(Object obj) {
    }
}
