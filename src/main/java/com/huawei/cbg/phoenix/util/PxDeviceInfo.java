/*
 * Reads the installed package, application label, build fields, locale and Android id. Package
 * reads go through one helper that turns any lookup failure into null, so each getter falls back
 * to a default text instead of throwing.
 */
package com.huawei.cbg.phoenix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.huawei.cbg.phoenix.PhX;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Facts about the device and the installed application.
 */
public final class PxDeviceInfo {
    private PxDeviceInfo() {
    }

    /**
     * Looks up this app's own package with no extra flags. Both the checked lookup error and
     * runtime errors give null.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The application's version code as text, "0" when unknown.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // For example, version code 42 gives "42", while a failed lookup gives "0".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A manifest without a versionName gives "", just as a failed lookup does.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The application's label; URL-encoded (UTF-8) when isEncode is true, so it can go into a header.
     */
    public static String getAppName(Context context, boolean isEncode) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        String name = label == null ? "" : label.toString();
        if (isEncode) {
            try {
                // For example, "My App" becomes "My+App", because URLEncoder writes spaces as plus
                // signs.
                return URLEncoder.encode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this branch only satisfies the checked exception.
                return name;
            }
        }
        return name;
    }

    public static String getDeviceName() {
        // Manufacturer and model are joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeViceBrand() {
        return Build.BRAND;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's Android id, "" when it can't be read.
     */
    public static String getDeviceId() {
        Context context = PhX.getApplicationContext();
        String id = context == null ? null
            : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Language and country of the default locale, e.g. "zh_CN".
     */
    public static String getLocal() {
        return Locale.getDefault().toString();
    }

    public static boolean isZh() {
        // Only the language is compared, so "zh_TW" and "zh_CN" both give true.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isArmCPU() {
        // Any supported ABI starting with "arm", such as "armeabi-v7a" or "arm64-v8a", gives true.
        // An x86-only list gives false.
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }
}
