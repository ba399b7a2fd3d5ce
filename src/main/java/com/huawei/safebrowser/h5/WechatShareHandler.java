/*
 * Stores share details from any page into the shared WebPageInfo instance: image URL, description,
 * trimmed custom title and a thumbnail bitmap obtained for the image URL.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.huawei.safebrowser.api.WebPageInfo;
import com.huawei.safebrowser.utils.Utils;

import org.json.JSONObject;

public class WechatShareHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        String imageUrl = jsonObj.optString("image");
        String desc = jsonObj.optString("content");
        String customTitle = jsonObj.optString("title").trim();
        WebPageInfo.getInstance().setImageUrl(imageUrl);
        WebPageInfo.getInstance().setDescribe(desc);
        WebPageInfo.getInstance().setCustomTitle(customTitle);
        // The bitmap comes from Utils.getShareThrumbBitmap called synchronously with the image URL
        // as sent, so a missing image gives an empty-string argument.
        Bitmap bitmap = Utils.getShareThrumbBitmap(imageUrl);
        WebPageInfo.getInstance().setOriThumbnail(bitmap);
    }

    @Override
    public void handleRsp(Object obj) {

    }
}
