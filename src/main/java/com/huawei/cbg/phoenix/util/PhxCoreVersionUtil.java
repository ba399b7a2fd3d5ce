/*
 * Keeps the core SDK's name and version as constants and joins them for getSdk.
 */
package com.huawei.cbg.phoenix.util;

import androidx.annotation.Keep;

/**
 * Version of the phoenix core.
 */
@Keep
public class PhxCoreVersionUtil {
    private static final String NAME = "phoenixcore";

    /**
     * PhxSdkVersionUtils.getPhxCoreVersion returns this value too, so changing it changes both.
     */
    private static final String VERSION = "1.7.4";

    private PhxCoreVersionUtil() {
        // Throwing here stops even reflection from creating an instance.
        throw new IllegalStateException("Utility class");
    }

    /**
     * Example: "phoenixcore_1.7.4".
     */
    public static String getSdk() {
        return getSdkName() + "_" + getSdkVersion();
    }

    public static String getSdkName() {
        return NAME;
    }

    public static String getSdkVersion() {
        return VERSION;
    }
}
