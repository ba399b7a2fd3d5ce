/*
 * Hands out one shared provider whose iDeskIWebApp returns the single iDeskWebApp instance
 * whatever context is passed; the context argument is never read.
 */
package com.huawei.byod.sdk.webview;

import android.content.Context;

import com.huawei.idesk.sdk.webview.IWebApp;
import com.huawei.idesk.sdk.webview.IWebAppProvider;

/**
 * Gives the web app of the iDesk SDK.
 */
public class iDeskWebAppProvider implements IWebAppProvider {

    public static iDeskWebAppProvider webAppService = new iDeskWebAppProvider();

    public static iDeskWebAppProvider getInstatnce() {
        return webAppService;
    }

    @Override
    public IWebApp iDeskIWebApp(Context context) {
        return iDeskWebApp.getInstance();
    }
}
