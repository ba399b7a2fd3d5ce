package com.huawei.safebrowser.api.impl;

import android.content.Context;
import android.content.Intent;

import com.huawei.safebrowser.api.WebPageShareAPI;
import com.huawei.safebrowser.api.WebPageInfo;

public class DefaultWebpageShareAPI implements WebPageShareAPI {

    /**
     * Without a host share service, every kind of share hands the page's title and link to the
     * system's share sheet.
     */
    @Override
    public void share(Context context, WebPageInfo info, int type) {
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, info.getUrl());
        Intent chooser = Intent.createChooser(intent, info.getTitle());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
