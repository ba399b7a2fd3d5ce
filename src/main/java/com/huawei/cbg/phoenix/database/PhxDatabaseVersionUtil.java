/*
 * Reports the database component's name and version from BuildConfig.
 */
package com.huawei.cbg.phoenix.database;

import androidx.annotation.Keep;

/**
 * 版本信息获取类
 *
 */
@Keep
public class PhxDatabaseVersionUtil {

    private PhxDatabaseVersionUtil() {
        // Throws so that even reflective construction fails.
        throw new IllegalStateException("Utility class");
    }


    /**
     * 获取sdk
     *
     * @return String
     */
    public static String getSdk() {
        // With the current BuildConfig values this yields database_1.6.5.
        return getSdkName() + "_" + getSdkVersion();
    }

    /**
     * 获取sdkName
     *
     * @return String
     */
    public static String getSdkName() {
        return BuildConfig.PHOENIX_DATABASE_SDK_NAME;
    }

    /**
     * 获取sdkVersion
     *
     * @return String
     */
    public static String getSdkVersion() {
        return BuildConfig.PHOENIX_DATABASE_SDK_VERSION;
    }
}
