package com.huawei.safebrowser.api;

import android.content.Context;

/**
 * Shows the browser's short messages.
 */
public interface ToastAPI {
    void showText(Context context, String text, boolean iconVisibility);
}
