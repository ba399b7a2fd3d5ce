/*
 * Copies a semicolon-separated cookie string into the WebView CookieManager. Each pair is stored
 * for a fixed domain with the given Domain attribute, then a Path entry is added and the store is
 * flushed.
 */
package com.huawei.partner360library.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.huawei.cbg.phoenix.util.PxStringUtils;

/**
 * @Description Cookie同步工具类
 **/

public class SyncCookieUtil {

    /**
     * 同步cookie
     *
     * @param context     上下文
     * @param cookieValue C值
     * @param domainValue domain值
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void syncCookie(Context context, String cookieValue, String domainValue) {
        // Empty input returns before the cookie manager is touched.
        if (PxStringUtils.isEmpty(cookieValue)) {
            return;
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Line breaks are stripped from both strings before they are placed into cookie values.
        String newValue = cookieValue.replace("\r", "").replace("\n", "");
        String newDomain = domainValue.replace("\r", "").replace("\n", "");
        // "a=1; b=2" splits into "a=1" and " b=2"; each is stored as, e.g., " b=2; Domain=" plus
        // the domain, and the leading space is kept.
        String[] items = newValue.split(";");
        for (int i = 0; i < items.length; ++i) {
            cookieManager.setCookie(".corp.example", items[i] + "; Domain=" + newDomain);
        }
        // Path is set as a separate entry after the pairs.
        cookieManager.setCookie(".corp.example", "Path=/");

        // Persists the cookies set above.
        cookieManager.flush();
    }

}
