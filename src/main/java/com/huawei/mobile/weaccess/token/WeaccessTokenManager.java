/*
 * Keeps the WeAccess token and the time it was last set in static memory shared across the
 * process. setTokenFromCookie scans cookie strings for one named acltoken and stores it as
 * "name=value" with the current time. TokenManager reads that time to decide when to log in again.
 */
package com.huawei.mobile.weaccess.token;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.net.HttpCookie;
import java.util.List;

public class WeaccessTokenManager {
    public static final String TAG = "WeaccessTokenManager";

    public static String weAccessToken;
    public static long tokenUpdateTime;
    public static final String TOKEN_FILE = "token_file";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_TIME = "key_time";

    public static String getToken() {
        return weAccessToken;
    }

    public static long getTokenUpdateTime() {
        return tokenUpdateTime;
    }

    /**
     * save weAccess token and update time
     *
     * @param token      weAccess token
     * @param updateTime token update time
     */
    public static void saveToken(String token, long updateTime) {
        weAccessToken = token;
        tokenUpdateTime = updateTime;
        WeaccessLog.info(TAG, "save weaccess token success");
    }

    /**
     * clear weAccess token and update time
     */
    public static void clearToken() {
        WeaccessLog.info(TAG, "clear Token");
        // Clearing sets the time to 0, so the next TokenManager check treats the token as expired.
        saveToken(null, 0);
    }

    public static void setTokenFromCookie(List<String> cookies) {
        if (null == cookies || cookies.size() <= 0) {
            return;
        }

        for (int i = 0; i < cookies.size(); i++) {
            String item = cookies.get(i);
            List<HttpCookie> httpCookies = HttpCookie.parse(item);
            if (httpCookies.isEmpty()) {
                continue;
            }
            // Cookies are walked from last to first, and each match overwrites the previous one.
            // Within one string the earliest acltoken is kept; across strings, a later string
            // wins.
            for (int j = httpCookies.size(); j > 0; j--) {
                HttpCookie cookie = httpCookies.get(j - 1);
                String cookieName = cookie.getName();
                // The stored token includes the cookie name as received, for example
                // "acltoken=abc", not just the value.
                String value = cookieName + "=" + cookie.getValue();
                if ("acltoken".equalsIgnoreCase(cookieName)) {
                    saveToken(value, System.currentTimeMillis());
                }
            }
        }
    }
}
