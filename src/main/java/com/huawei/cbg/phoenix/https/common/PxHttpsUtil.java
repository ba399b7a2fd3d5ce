package com.huawei.cbg.phoenix.https.common;

import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Facts about phoenix's requests: cookie marking, login and logout addresses, per-group keys.
 */
public final class PxHttpsUtil {
    private static final String NEED_COOKIE = "needCookie";

    private PxHttpsUtil() {
    }

    /**
     * True when the request is marked with the header needCookie: true.
     */
    public static boolean needCookie(Map<String, List<String>> headers) {
        return "true".equalsIgnoreCase(HttpHeadersUtils.getHeaderValue(headers, NEED_COOKIE));
    }

    /**
     * True for the login service's sign-in addresses (LoginAndGetMTokenV2, ConfirmSFBySuid).
     */
    public static boolean isLogin(String url) {
        return url != null && (url.contains("LoginAndGetMTokenV2") || url.contains("ConfirmSFBySuid"));
    }

    public static boolean isLogout(String url) {
        return url != null && url.toLowerCase(Locale.ENGLISH).contains("logout");
    }

    /**
     * The key of a value kept per cookie group: the name alone for the default group.
     */
    public static String buildKey(String name, String group) {
        return PxStringUtils.isEmpty(group) ? name : name + "_" + group;
    }
}
