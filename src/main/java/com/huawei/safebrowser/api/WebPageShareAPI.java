package com.huawei.safebrowser.api;

import android.content.Context;

/**
 * Shares the current page: 1 to a colleague, 2 to WeChat, 3 to favourites, 4 to WeChat moments.
 */
public interface WebPageShareAPI {
    void share(Context context, WebPageInfo info, int type);
}
