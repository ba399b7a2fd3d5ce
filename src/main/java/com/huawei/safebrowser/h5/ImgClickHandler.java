/*
 * Opens the image preview screen for a tapped image, passing the page's image list and the tapped
 * image URL; requests from any page are accepted.
 */
package com.huawei.safebrowser.h5;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.huawei.safebrowser.activity.PreImageActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImgClickHandler extends BaseMessageHandler {

    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void handleReq(Context context, WebView webview, JSONObject jsonObj) {
        // A missing "current" gives an empty string; a missing or empty "list" gives an empty
        // list, and the preview still starts.
        String current = jsonObj.optString("current").trim();
        JSONArray imglist = jsonObj.optJSONArray("list");
        ArrayList<String> preImgList = new ArrayList<String>();
        if (imglist != null && imglist.length() > 0) {
            for (int index = 0; index < imglist.length(); index++) {
                preImgList.add(imglist.optString(index));
            }
        }
        Intent intent = new Intent(context, PreImageActivity.class);
        intent.putExtra("urllist", preImgList);
        intent.putExtra("image_url", current);
        context.startActivity(intent);

    }

    @Override
    public void handleRsp(Object obj) {
    }
}
