/*
 * Every getter reads the manifest again through the package manager, with no caching. When there
 * is no PhX context or no package info, strings come back null and booleans fall back to their
 * default.
 */
package com.huawei.cbg.phoenix.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.cbg.phoenix.PhX;

import java.util.Locale;

/**
 * Reads the application's meta-data from its manifest. The running environment is the "env"
 * entry (pro, uat, sit or icsl, in any case).
 */
public final class PxMetaData {
    private static final String META_DATA_ENV = "env";

    private PxMetaData() {
    }

    private static Bundle metaData() {
        Context context = PhX.getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaDataString(String name) {
        Bundle bundle = metaData();
        // A key that is present but mapped to null counts as missing; any other value, numbers and
        // booleans included, is turned into text, so an integer 3 gives "3".
        if (bundle == null || bundle.get(name) == null) {
            return null;
        }
        return String.valueOf(bundle.get(name));
    }

    public static boolean getMetaDataBoolean(String name, boolean defaultValue) {
        Bundle bundle = metaData();
        if (bundle == null || !bundle.containsKey(name)) {
            return defaultValue;
        }
        Object value = bundle.get(name);
        // A value held as text is parsed, so "TRUE" gives true and any other text, such as "yes",
        // gives false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public static String getRunningEnv() {
        String env = getMetaDataString(META_DATA_ENV);
        // Locale.ENGLISH keeps lower-casing independent of the device language, so "PRO" compares
        // equal to "pro".
        return env == null ? null : env.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isProRunning() {
        return "pro".equals(getRunningEnv());
    }

    public static boolean isIcslRunning() {
        return "icsl".equals(getRunningEnv());
    }
}
