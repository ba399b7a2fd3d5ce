/*
 * Reads device and platform details from Build, Locale, TelephonyManager and Settings, and decides
 * whether the WebView engine is older than 74.0.3729.136. Two paths feed the shared static flag
 * lowerWebviewVersion. checkWebViewVersion parses the Chrome version out of a live WebView's user
 * agent. checkSystemWebview reads installed package versions and prefers Chrome when it is a
 * system app. Both pass the version string to isLower for a four-part numeric compare. Only
 * checkWebViewVersion sets checkwWebview, so hasCheckWebview stays false after a package-based
 * check alone.
 */
package com.huawei.mobile.weaccess.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.util.Locale;

/**
 * 设备信息类
 */
public class DeviceUtil {

    // 获取手机的厂商
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    // 获取手机的型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    // 获取操作系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // 获取当前系统语言
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // 获取当前系统上的语言列表(Locale列表)
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取手机IMEI
     *
     * @param context: context
     * @return String
     */
    public static String getIMEI(Context context) {
        // Returns null when there is no telephony service; unlike getDeviceId, no
        // SecurityException is caught here and no fallback value is used.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getDeviceId();
        }

        return null;
    }

    /**
     * Starts true, so callers treat the WebView as old until a check succeeds; any check that
     * returns early leaves the previous value in place.
     */
    public static boolean lowerWebviewVersion = true;

    /**
     * 判断是否浏览器版本低
     *
     * @return boolean
     */
    public static boolean isLowerWebviewVersion() {
        return lowerWebviewVersion;
    }

    /**
     * 是否已检查过浏览器版本
     */
    public static boolean checkwWebview;

    /**
     * 判断是否已经检查过浏览器
     *
     * @return boolean
     */
    public static boolean hasCheckWebview() {
        return checkwWebview;
    }

    /**
     * 校验WebView版本
     *
     * @param webView: webView
     */
    public static void checkWebViewVersion(WebView webView) {
        if (webView == null) {
            WeaccessLog.error("checkWebViewVersion", "webView is null");
            return;
        }

        // Each early return below only logs and leaves both static flags untouched.
        String userAgent = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgent)) {
            WeaccessLog.error("checkWebViewVersion", "webView ua is empty");
            return;
        }

        if (!userAgent.contains("Chrome/")) {
            WeaccessLog.error("checkWebViewVersion", "no Chrome in ua:" + userAgent);
            return;
        }

        // Index just past "Chrome/"; for a user agent like "... Chrome/74.0.3729.157 Mobile
        // Safari/537.36" it points at the "7" of 74.
        int startIndex = userAgent.indexOf("Chrome/") + "Chrome/".length();

        if (startIndex == userAgent.length() - 1) {
            WeaccessLog.error("checkWebViewVersion", "no Chrome version in ua:" + userAgent);
            return;
        }

        String subString = userAgent.substring(startIndex).trim();

        // Cuts at the first space so only the version token remains: "74.0.3729.157 Mobile
        // Safari/537.36" becomes "74.0.3729.157"; if no space follows, the whole remainder is
        // kept.
        int endIndex = subString.indexOf(" ");

        if (endIndex > (-1)) {
            subString = subString.substring(0, endIndex);
        }
        WeaccessLog.warn("checkWebViewVersion", "WebView version is " + subString);
        // With 74.0.3729.157 the first three parts are equal and then 157 > 136, so the flag
        // becomes false; the flag and checkwWebview are set only after a version token was
        // extracted.
        lowerWebviewVersion = isLower(subString, "74.0.3729.136", 4);
        checkwWebview = true;
    }

    /**
     * 比较两个字符串的大小，第一个小于第二个返回true，否则false
     *
     * @param s1:  s1
     * @param s2:  s2
     * @param length: length
     * @return boolean
     */
    public static boolean isLower(String s1, String s2, int length) {
        // Splits on literal dots and fills zero-initialised arrays of size length, so missing
        // trailing parts count as 0: "74.0" against "74.0.3729.136" becomes [74,0,0,0] against
        // [74,0,3729,136] and returns true at the third part.
        String[] parts1 = s1.split("\\.");
        String[] parts2 = s2.split("\\.");
        int[] num1 = new int[length];
        int[] num2 = new int[length];
        try {
            for (int i = 0; i < parts1.length; i++) {
                num1[i] = Integer.parseInt(parts1[i]);
            }
            for (int i = 0; i < parts2.length; i++) {
                num2[i] = Integer.parseInt(parts2[i]);
            }
            // Compares from the most significant part, and the first unequal part decides; equal
            // versions run through the whole loop and fall to false. Example: 73.0.3683.90 against
            // 74.0.3729.136 returns true at the first part.
            for (int i = 0; i < length; i++) {
                if (num1[i] < num2[i]) {
                    return true;
                } else if (num1[i] == num2[i]) {
                    continue;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查系统浏览器版本
     *
     * @param context: context
     */
    public static void checkSystemWebview(Context context) {
        //浏览器标识符  默认为webview
        PackageInfo packageInfo = null;
        PackageInfo googleChrome = null;
        PackageInfo packageInfowebview;
        PackageManager packageManager = context.getPackageManager();
        try {
            // The two lookups are independent; a package that is not installed leaves its
            // PackageInfo null instead of stopping the method.
            packageInfowebview = packageManager.getPackageInfo("com.google.android.webview", 0);
            packageInfo = packageInfowebview;
            WeaccessLog.warn("checkSystemWebview", "Android System WebView version is " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            WeaccessLog.error("checkSystemWebview", "Android System WebView is not found");
            e.printStackTrace();
        }


        try {
            googleChrome = packageManager.getPackageInfo("com.android.chrome", 0);
            WeaccessLog.warn("checkSystemWebview", "google chrome version is " + googleChrome.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            WeaccessLog.error("checkSystemWebview", "google chrome is not found");
            e.printStackTrace();
        }


        // When Chrome is installed as a system app its version decides; otherwise the Android
        // System WebView package decides. isSystemApp returns false for a null PackageInfo, so a
        // missing Chrome goes to the else branch.
        if (isSystemApp(googleChrome)) {
            WeaccessLog.info("checkSystemWebview", "google chrome app is system app, system webview disable");
            // Returning here keeps the earlier lowerWebviewVersion value; this method never sets
            // checkwWebview.
            if (TextUtils.isEmpty(googleChrome.versionName)) {
                WeaccessLog.error("checkSystemWebview", "google chrome versionName is not found");
                return;
            }
            lowerWebviewVersion = isLower(googleChrome.versionName, "74.0.3729.136", 4);
        } else {
            WeaccessLog.info("checkSystemWebview", "google chrome app is not system app, system webview enable");
            if (null == packageInfo || TextUtils.isEmpty(packageInfo.versionName)) {
                WeaccessLog.error("checkSystemWebview", "Android System WebView versionName is not found.");
                return;
            }

            lowerWebviewVersion = isLower(packageInfo.versionName, "74.0.3729.136", 4);
        }
    }

    /**
     * 判断当前应用程序是否是系统应用
     *
     * @param info: info
     * @return boolean
     */
    public static boolean isSystemApp(PackageInfo info) {
        boolean isSysApp = false;
        if (null == info) {
            return false;
        }
        if (info.applicationInfo != null) {
            // A package counts as system only when FLAG_SYSTEM is set in its applicationInfo
            // flags; a null applicationInfo gives false.
            isSysApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        return isSysApp;
    }

    /**
     * 获取设备ID
     * @param context: context
     * @return deviceID
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays "" when the telephony service is missing or the read throws SecurityException, and
        // that empty value leads to the ANDROID_ID fallback below.
        String deviceId = "";
        try {
            deviceId = tm != null ? tm.getDeviceId() : "";
        } catch (SecurityException e) {
            WeaccessLog.error("getDeviceId", "device id is not readable");
        }
        // Keeps the telephony id only when it is non-null, non-empty and made only of decimal
        // digits; any other value, including one with letters, is replaced by
        // Settings.Secure.ANDROID_ID.
        return (deviceId != null && deviceId.matches("^[0-9]+$")) ? deviceId
                : Settings.Secure
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
