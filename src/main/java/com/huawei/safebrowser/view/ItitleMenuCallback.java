package com.huawei.safebrowser.view;

import android.content.Context;

import com.huawei.safebrowser.api.WebPageInfo;

/**
 * Set by the host to handle the "more" button of the browser's title bar itself.
 */
public interface ItitleMenuCallback {
    void onClick(Context context, WebPageInfo info);
}
