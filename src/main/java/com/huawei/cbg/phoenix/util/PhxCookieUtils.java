package com.huawei.cbg.phoenix.util;

import com.huawei.cbg.phoenix.util.network.CookieUtils;

import java.util.Collections;

/**
 * Cookie helpers for one cookie at a time.
 */
public final class PhxCookieUtils {
    private PhxCookieUtils() {
    }

    /**
     * Saves one Set-Cookie value for the URL or cookie domain, as CookieUtils.saveCookie does.
     */
    public static void saveCookie(String url, String cookie) {
        CookieUtils.saveCookie(url, Collections.singletonList(cookie));
    }
}
