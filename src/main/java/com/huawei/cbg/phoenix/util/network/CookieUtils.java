/*
 * Sends cookie reads, writes and clears to one of two stores: values kept in shared preferences
 * for the login host when the app counts as a system app, or PxCookieStore otherwise. Each public
 * method asks isSystemApp() per call. That check returns true if setIsSystemApp(true) was called
 * or the installed package carries FLAG_SYSTEM. Saves first pass through filterErrorCookie, which
 * drops any cookie string holding one of the marker fragments unless the URL is a logout URL. In
 * system-app mode, reads ignore any prefix and only return the value stored under the login host.
 */
package com.huawei.cbg.phoenix.util.network;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.https.common.PxHttpsUtil;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.login.mag.PxLoginUtils;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.network.embeded.PxCookieStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * cookie 工具类
 *
 */
public class CookieUtils {

    private static final String TAG = "phx:core:CookieUtils";
    /**
     * Each marker is a cookie name with an empty quoted value and a trailing semicolon;
     * isCookieError treats any cookie string containing one of these fragments, or logFlag=out;,
     * as an error.
     */
    private static final String HWSSO_LOGIN_EMPTY = "hwsso_login=\"\";";
    private static final String HWSSO_UNIPORTAL_EMPTY = "hwsso_uniportal=\"\";";
    private static final String LOG_FLAG_OUT = "logFlag=out;";
    private static final String HWSSOTINTER_EMPTY = "hwssotinter=\"\";";
    private static final String HWSSOT_EMPTY = "hwssot=\"\";";
    private static final String MAGOT3_EMPTY = "magot3=\"\";";
    private static final String UID_EMPTY = "uid=\"\";";
    private static final String SID_EMPTY = "sid=\"\";";
    private static final String SUID_EMPTY = "suid=\"\";";
    private static final String SIP_EMPTY = "sip=\"\";";

    /**
     * Once true, isSystemApp() returns immediately without a package lookup. Setting it false does
     * not stop the lookup from reporting true for a system package.
     */
    private static boolean isSystemApp = false;

    private CookieUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Removes three preference keys: the bare login host, and the converted URLs of the two
     * endpoint names appended to the login host URL.
     */
    private static void clearSystemAppCookie() {
        Uri uri = Uri.parse(PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl()));
        PxSharedPreferences.remove(PhX.getApplicationContext(), uri.getHost());
        PxSharedPreferences.remove(PhX.getApplicationContext(),
            PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl() + "LoginAndGetMTokenV2"));
        PxSharedPreferences.remove(PhX.getApplicationContext(),
            PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl() + "ConfirmSFBySuid"));
    }

    /**
     * A null list gives a new empty list. Otherwise non-logout URLs get a new list with nulls and
     * error cookies removed, e.g. ["a=1;", "uid=\"\";"] becomes ["a=1;"] with one exception
     * report.
     */
    private static List<String> filterErrorCookie(String url, List<String> cookieList) {
        if (cookieList == null) {
            return new ArrayList<>();
        }
        // Logout URLs return the caller's own list unchanged, including null entries and marker
        // cookies.
        if (PxHttpsUtil.isLogout(url)) {
            return cookieList;
        }
        List<String> result = new ArrayList<>();
        for (String cookie : cookieList) {
            if (cookie != null) {
                // 过期cookie不保存，只上报异常
                if (isCookieError(cookie)) {
                    PhxExceptionProcessor.trackModuleException("phoenixNetwork",
                        PhxCoreVersionUtil.getSdk(), "filterErrorCookie",
                        "error cookie url ", url + ":" + cookie);
                } else {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public static String getCookie(String url) {
        if (isSystemApp()) {
            return getSystemAppCookie(url);
        }
        return PxCookieStore.getCookie(url);
    }

    /**
     * Unlike getCookie, an empty URL returns null before the mode check is made.
     */
    public static String getLocalCookie(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isSystemApp()) {
            return getSystemAppCookie(url);
        }
        return PxCookieStore.getLocalCookie(url);
    }

    /**
     * Takes the last two labels of the login host. For example, "login.example.com" becomes
     * "example.com". The value stored under the full host is returned only if the lower-cased URL
     * host is that domain or ends with "." plus it. Any other URL, or a malformed login URL, gives
     * an empty string.
     */
    private static String getSystemAppCookie(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URL myUrl = new URL(PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl()));
            String hostName = (myUrl).getHost();
            // A login host without a dot, such as a bare machine name, skips matching and the
            // method returns "".
            if (hostName != null && hostName.contains(".")) {
                String[] flags = hostName.split("\\.");
                String endCookieDomain = flags[flags.length - 2] + "." + flags[flags.length - 1];
                String requestHost = Uri.parse(url).getHost();
                // A null request host becomes "", which never equals or ends with a dotted domain,
                // so nothing is returned.
                String lowerHost = requestHost == null ? "" : requestHost.toLowerCase(Locale.getDefault());
                if (lowerHost.equals(endCookieDomain) || lowerHost.endsWith("." + endCookieDomain)) {
                    return PxSharedPreferences.getString(PhX.getApplicationContext(), hostName, "");
                }
            }
        } catch (MalformedURLException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * In system-app mode only the login-host value counts; otherwise getLocalCookie decides, which
     * also turns an empty URL into false.
     */
    public static boolean hasCookie(String url) {
        String cookie;
        if (isSystemApp()) {
            cookie = getSystemAppCookie(url);
            return !PxStringUtils.isEmpty(cookie);
        }
        return !TextUtils.isEmpty(getLocalCookie(url));
    }

    /**
     * A plain substring test, so "xuid=\"\";" also matches because it contains uid="";.
     */
    private static boolean isCookieError(String cookie) {
        return (cookie.contains(HWSSO_LOGIN_EMPTY))
            || (cookie.contains(HWSSO_UNIPORTAL_EMPTY))
            || (cookie.contains(LOG_FLAG_OUT))
            || (cookie.contains(HWSSOTINTER_EMPTY))
            || (cookie.contains(HWSSOT_EMPTY))
            || (cookie.contains(MAGOT3_EMPTY))
            || (cookie.contains(UID_EMPTY))
            || (cookie.contains(SID_EMPTY))
            || (cookie.contains(SUID_EMPTY))
            || (cookie.contains(SIP_EMPTY));
    }

    /**
     * A FLAG_SYSTEM result is not stored in the field, so every call repeats the PackageManager
     * lookup until setIsSystemApp(true) is called. A missing package, a null PackageInfo or a null
     * package name gives the field's value, which is false by then.
     */
    public static boolean isSystemApp() {
        if (isSystemApp) {
            return true;
        }
        PackageManager packageManager = PhX.getApplicationContext().getPackageManager();
        String packageName = PhX.getApplicationContext().getPackageName();
        if (packageName != null) {
            PhX.log().d(TAG, "packageName!=null");
            try {
                PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
                if (pi == null) {
                    return isSystemApp;
                }
                ApplicationInfo ai = pi.applicationInfo;
                if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return true;
                }
                return isSystemApp;
            } catch (PackageManager.NameNotFoundException e) {
                PhX.log().d(TAG, "exception " + e.getMessage());
            }
        } else {
            PhX.log().d(TAG, "packageName==null");
        }
        return isSystemApp;
    }

    public static boolean localCookieIsExpired(String url) {
        return PxCookieStore.isExpired(url);
    }

    public static void removeAllCookie() {
        if (isSystemApp()) {
            clearSystemAppCookie();
        } else {
            PxCookieStore.removeAll();
        }
    }

    /**
     * Nothing is stored when the URL is empty or filtering leaves no cookies, so a list made only
     * of error cookies never replaces what is already saved.
     */
    public static void saveCookie(String url, List<String> cookieList) {
        if (TextUtils.isEmpty(url)) {
            return ;
        }
        List<String> result = filterErrorCookie(url, cookieList);
        if (result == null || result.isEmpty()) {
            return ;
        }
        if (isSystemApp()) {
            saveSystemAppCookie(url, result);
        } else {
            PxCookieStore.saveCookies(url, result);
        }
    }

    /**
     * The whole filtered list is joined into one header string and saved under both the full URL
     * and its host.
     */
    private static void saveSystemAppCookie(String url, List<String> cookieList) {
        Uri uri = Uri.parse(url);
        String cookie = PxCookieStore.toCookieHeader(cookieList);
        PxCookieStore.saveSystemAppCookie(url, uri.getHost(), cookie);
        PxCookieStore.renewExpiry(null);
    }

    public static void setCookieExpiredDateInvalidate(String url) {
        PxCookieStore.markExpired(url);
    }
    /**
     * Only sets the flag. It forces system-app mode on but cannot force it off for a system
     * package.
     */
    public static void setIsSystemApp(boolean isSystemApp) {
        CookieUtils.isSystemApp = isSystemApp;
    }

    /**
     * The prefix is used only by PxCookieStore; system-app mode ignores it.
     */
    public static String getCookie(String url, String prefix) {
        if (isSystemApp()) {
            return getSystemAppCookie(url);
        }
        return PxCookieStore.getCookie(url, prefix);
    }

    public static boolean hasCookie(String requestUrl, String prefix) {
        if (isSystemApp()) {
            String systemAppCookie = getSystemAppCookie(requestUrl);
            return PxStringUtils.isNotEmpty(systemAppCookie);
        }
        String localCookie = PxCookieStore.getLocalCookie(requestUrl, prefix);
        return PxStringUtils.isNotEmpty(localCookie);
    }

    /**
     * In system-app mode the domain is ignored and the same three login keys are cleared.
     */
    public static void removeAllCookie(String domain) {
        if (isSystemApp()) {
            clearSystemAppCookie();
        } else {
            PxCookieStore.removeGroup(domain);
        }
    }

    /**
     * Unlike the two-argument form, an empty filtered list is still passed on. Also, a non-empty
     * name always goes to PxCookieStore without calling isSystemApp().
     */
    public static void saveCookie(String url, List<String> cookieList, String name) {
        if (TextUtils.isEmpty(url)) {
            return ;
        }
        List<String> result = filterErrorCookie(url, cookieList);
        if (PxStringUtils.isEmpty(name)) {
            if (isSystemApp()) {
                saveSystemAppCookie(url, result);
            } else {
                PxCookieStore.saveCookies(url, result);
            }
        } else {
            PxCookieStore.saveCookies(url, result, name);
        }
    }
}
