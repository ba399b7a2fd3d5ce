package com.huawei.byod.sdk.webview;

import com.huawei.idesk.sdk.webview.IWebApp;

/**
 * The web app of the iDesk SDK; init names the white list of domains it uses ("test_svn" on the
 * test gateway, null otherwise).
 */
public class iDeskWebApp implements IWebApp {
    public static iDeskWebApp instance = new iDeskWebApp();

    public String whiteListName;

    public static iDeskWebApp getInstance() {
        return instance;
    }

    public void init(String whiteListName) {
        this.whiteListName = whiteListName;
    }
}
