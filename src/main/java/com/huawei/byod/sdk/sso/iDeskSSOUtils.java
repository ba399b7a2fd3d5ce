package com.huawei.byod.sdk.sso;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.huawei.idesk.sdk.webview.IDeskCookie;

import java.util.ArrayList;
import java.util.List;

/**
 * The single sign-on cookies that web pages of the SDK hold for the sign-in site.
 */
public class iDeskSSOUtils {
    /**
     * Address of the sign-in site whose cookies make up the session; none until the host sets it.
     */
    public static String ssoUrl;

    public static List<IDeskCookie> getiDeskCookies() {
        List<IDeskCookie> cookies = new ArrayList<>();
        if (TextUtils.isEmpty(ssoUrl)) {
            return cookies;
        }
        String cookieString = CookieManager.getInstance().getCookie(ssoUrl);
        if (TextUtils.isEmpty(cookieString)) {
            return cookies;
        }
        for (String pair : cookieString.split(";")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                cookies.add(new IDeskCookie(pair.substring(0, index).trim(), pair.substring(index + 1).trim()));
            }
        }
        return cookies;
    }

    /**
     * Signs out of the session: every cookie of the web pages is removed.
     */
    public static void w3ClearSSO() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
