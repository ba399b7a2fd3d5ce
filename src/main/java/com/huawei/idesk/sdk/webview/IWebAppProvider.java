/*
 * Single factory that builds the web app object from an Android Context.
 */
package com.huawei.idesk.sdk.webview;

import android.content.Context;

public interface IWebAppProvider {
    IWebApp iDeskIWebApp(Context context);
}
