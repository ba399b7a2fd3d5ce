/*
 * Default toast hook: it shows each message through the SDK's own BrowserToast, with the icon
 * shown or hidden as asked.
 */
package com.huawei.safebrowser.api.impl;

import android.content.Context;

import com.huawei.safebrowser.api.ToastAPI;
import com.huawei.safebrowser.view.BrowserToast;

public class DefaultToastAPI implements ToastAPI {

    @Override
    public void showText(Context context, String text, boolean iconVisibility) {
        BrowserToast.makeText(context, text, iconVisibility).show();
    }
}
