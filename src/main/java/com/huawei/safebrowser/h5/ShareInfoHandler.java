/*
 * Copies share details from any page into the shared WebPageInfo instance: URL, image URL,
 * description and a custom title.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;

import org.json.JSONObject;

public class ShareInfoHandler extends BaseMessageHandler {
    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        String imageUrl = jsonObj.optString("image");
        String desc = jsonObj.optString("content");
        // Only the title is trimmed; a blank or missing title is stored as an empty string, and
        // the other fields are stored as given.
        String customTitle = jsonObj.optString("title").trim();
        String h5Url = jsonObj.optString("url");
        WebPageInfo.getInstance().setUrl(h5Url);
        WebPageInfo.getInstance().setImageUrl(imageUrl);
        WebPageInfo.getInstance().setDescribe(desc);
        WebPageInfo.getInstance().setCustomTitle(customTitle);
    }

    @Override
    public void handleRsp(Object obj) {
        super.handleRsp(obj);
    }
}
