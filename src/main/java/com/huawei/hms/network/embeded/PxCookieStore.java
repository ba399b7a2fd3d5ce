package com.huawei.hms.network.embeded;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.https.common.PxHttpsUtil;
import com.huawei.cbg.phoenix.util.PxStringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Phoenix's cookie store, used by CookieUtils. Cookies are
 * kept per cookie group (null is the default group) and per domain, in a private preferences file;
 * a request gets the cookies of its host and of the domains above it, as "name=value; ...". Each
 * group also has an expiry time (PxSharedPreferences key "_cookieExpiredDateTime[_group]"): the
 * earliest expiry the saved cookies give, else {@link #DEFAULT_VALIDITY_MS} after saving. A group
 * without a time, or past it, counts as expired.
 */
public final class PxCookieStore {
    private static final String FILE = "phx_cookies";
    private static final String EXPIRED_KEY = "_cookieExpiredDateTime";
    private static final long DEFAULT_VALIDITY_MS = 12 * 60 * 60 * 1000L;
    private static final String SEPARATOR = "|";

    private PxCookieStore() {
    }

    private static SharedPreferences file() {
        return PhX.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The host of a URL, or of a bare cookie domain such as ".example.com".
     */
    private static String host(String url) {
        if (PxStringUtils.isEmpty(url)) {
            return "";
        }
        String host = url.contains("://") ? Uri.parse(url).getHost() : url;
        if (host == null) {
            return "";
        }
        int slash = host.indexOf('/');
        if (slash >= 0) {
            host = host.substring(0, slash);
        }
        while (host.startsWith(".")) {
            host = host.substring(1);
        }
        return host.toLowerCase(Locale.ENGLISH);
    }

    private static String prefix(String group) {
        return (group == null ? "" : group) + SEPARATOR;
    }

    private static Map<String, String> read(String key) {
        String json = file().getString(key, null);
        if (json == null) {
            return new LinkedHashMap<>();
        }
        return PhX.gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() { }.getType());
    }

    /**
     * Cookies of the default group for the URL.
     */
    public static String getCookie(String url) {
        return getCookie(url, null);
    }

    /**
     * Cookies of the default group for the URL, as stored on this device.
     */
    public static String getLocalCookie(String url) {
        return getLocalCookie(url, null);
    }

    /**
     * Cookies of the group for the URL.
     */
    public static String getCookie(String url, String group) {
        return getLocalCookie(url, group);
    }

    public static synchronized String getLocalCookie(String url, String group) {
        String host = host(url);
        if (host.isEmpty()) {
            return "";
        }
        String prefix = prefix(group);
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String key : file().getAll().keySet()) {
            if (!key.startsWith(prefix)) {
                continue;
            }
            String domain = key.substring(prefix.length());
            if (host.equals(domain) || host.endsWith("." + domain)) {
                cookies.putAll(read(key));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }

    /**
     * True when the group's cookies have no expiry time or are past it.
     */
    public static boolean isExpired(String group) {
        String time = String.valueOf(PxSharedPreferences.get(PxHttpsUtil.buildKey(EXPIRED_KEY, group), ""));
        if (time.isEmpty()) {
            return true;
        }
        try {
            return System.currentTimeMillis() >= Long.parseLong(time);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Removes every cookie of every group.
     */
    public static synchronized void removeAll() {
        List<String> groups = new ArrayList<>();
        for (String key : file().getAll().keySet()) {
            String group = key.substring(0, key.indexOf(SEPARATOR));
            groups.add(group.isEmpty() ? null : group);
        }
        file().edit().clear().commit();
        markExpired(null);
        for (String group : groups) {
            markExpired(group);
        }
    }

    /**
     * Removes every cookie of the group.
     */
    public static synchronized void removeGroup(String group) {
        SharedPreferences.Editor editor = file().edit();
        String prefix = prefix(group);
        for (String key : file().getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.commit();
        markExpired(group);
    }

    /**
     * Saves the Set-Cookie values of a response to the URL in the default group.
     */
    public static void saveCookies(String url, List<String> cookieList) {
        saveCookies(url, cookieList, null);
    }

    /**
     * Saves the Set-Cookie values of a response to the URL in the group. A cookie goes under its
     * Domain attribute, else under the URL's host; one that has expired is removed.
     */
    public static synchronized void saveCookies(String url, List<String> cookieList, String group) {
        if (cookieList == null || cookieList.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        long expiry = Long.MAX_VALUE;
        SharedPreferences.Editor editor = file().edit();
        Map<String, Map<String, String>> changed = new LinkedHashMap<>();
        for (String setCookie : cookieList) {
            if (setCookie == null) {
                continue;
            }
            String[] parts = setCookie.split(";");
            int eq = parts[0].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = parts[0].substring(0, eq).trim();
            String value = parts[0].substring(eq + 1).trim();
            String domain = host(url);
            long cookieExpiry = -1;
            for (int k = 1; k < parts.length; k++) {
                String attribute = parts[k].trim();
                String lower = attribute.toLowerCase(Locale.ENGLISH);
                if (lower.startsWith("domain=")) {
                    String candidate = host(attribute.substring("domain=".length()).trim());
                    if (candidate.isEmpty()) {
                        continue;
                    }
                    String requestHost = host(url);
                    if (!requestHost.equals(candidate) && !requestHost.endsWith("." + candidate)) {
                        domain = null;
                        break;
                    }
                    domain = candidate;
                } else if (lower.startsWith("max-age=")) {
                    try {
                        cookieExpiry = now + Long.parseLong(attribute.substring("max-age=".length()).trim()) * 1000L;
                    } catch (NumberFormatException e) {
                        cookieExpiry = -1;
                    }
                } else if (lower.startsWith("expires=") && cookieExpiry < 0) {
                    cookieExpiry = parseDate(attribute.substring("expires=".length()).trim());
                }
            }
            if (domain == null) {
                continue;
            }
            String key = prefix(group) + domain;
            Map<String, String> cookies = changed.get(key);
            if (cookies == null) {
                cookies = read(key);
                changed.put(key, cookies);
            }
            if (cookieExpiry >= 0 && cookieExpiry <= now) {
                cookies.remove(name);
            } else {
                cookies.put(name, value);
                if (cookieExpiry > 0) {
                    expiry = Math.min(expiry, cookieExpiry);
                }
            }
        }
        for (Map.Entry<String, Map<String, String>> entry : changed.entrySet()) {
            if (entry.getValue().isEmpty()) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), PhX.gson().toJson(entry.getValue()));
            }
        }
        editor.commit();
        setExpiry(group, expiry == Long.MAX_VALUE ? now + DEFAULT_VALIDITY_MS : expiry);
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The Set-Cookie values as one Cookie header value, "name=value; name2=value2".
     */
    public static String toCookieHeader(List<String> cookieList) {
        StringBuilder sb = new StringBuilder();
        if (cookieList != null) {
            for (String cookie : cookieList) {
                if (cookie == null || cookie.split(";")[0].trim().isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(cookie.split(";")[0].trim());
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the Cookie header value of a system app under the host it was set by.
     */
    public static void saveSystemAppCookie(String url, String host, String cookie) {
        PxSharedPreferences.put(host, cookie);
    }

    /**
     * Starts a new validity period for the group's cookies.
     */
    public static void renewExpiry(String group) {
        setExpiry(group, System.currentTimeMillis() + DEFAULT_VALIDITY_MS);
    }

    /**
     * Marks the group's cookies as expired.
     */
    public static void markExpired(String group) {
        PxSharedPreferences.put(PxHttpsUtil.buildKey(EXPIRED_KEY, group), "");
    }

    private static void setExpiry(String group, long time) {
        PxSharedPreferences.put(PxHttpsUtil.buildKey(EXPIRED_KEY, group), String.valueOf(time));
    }
}
