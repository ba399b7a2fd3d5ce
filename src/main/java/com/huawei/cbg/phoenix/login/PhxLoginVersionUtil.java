/*
 * Reports this login SDK's name and version; getSdk joins them as name_version, for example
 * "phoenixlogin_1.7.4". The constructor throws, so the class is used only through its static
 * methods.
 */
package com.huawei.cbg.phoenix.login;

import androidx.annotation.Keep;

/**
 * 版本信息.
 *
 */
@Keep
public class PhxLoginVersionUtil {
    private static final String NAME = "phoenixlogin";

    private static final String VERSION = "1.7.4";

    private PhxLoginVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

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
