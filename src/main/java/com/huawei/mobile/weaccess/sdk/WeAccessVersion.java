/*
 * Holds constant version strings and joins the SDK version and build timestamp into one
 * descriptive line.
 */
package com.huawei.mobile.weaccess.sdk;

public class WeAccessVersion {
    public static final String VERSION = "1.0.0001";
    public static final String SSL_VERSION = "1.0.4";
    public static final String BUILDDATE = "2022-03-28 20:16:27";

    /**
     * 获取版本信息
     *
     * @return WeAccess的版本信息
     */
    public static String getVersionInfo() {
        return "WeAccess version:" + VERSION + ", Compile at:" + BUILDDATE;
    }
}
