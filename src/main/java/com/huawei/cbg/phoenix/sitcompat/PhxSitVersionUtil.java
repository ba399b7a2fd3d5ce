/*
 * Reports this module's fixed name and version; getSdk joins them with an underscore, which gives
 * "sitcompat_1.0.7".
 */
package com.huawei.cbg.phoenix.sitcompat;

import androidx.annotation.Keep;

@Keep
public class PhxSitVersionUtil {

    private static final String SDK_NAME = "sitcompat";

    private static final String SDK_VERSION = "1.0.7";

    private PhxSitVersionUtil() {
        // Throws, so the class cannot be instantiated even through reflection.
        throw new IllegalStateException("Utility class");
    }

    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    public static String getSdkName() {
        return SDK_NAME;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
