package com.huawei.cbg.phoenix.util;

/**
 * Versions of the phoenix SDK parts.
 */
public final class PhxSdkVersionUtils {
    private PhxSdkVersionUtils() {
    }

    public static String getPhxCoreVersion() {
        return PhxCoreVersionUtil.getSdkVersion();
    }
}
