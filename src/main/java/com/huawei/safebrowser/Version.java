/*
 * Joins the version and build-time constants into a single readable string for display or logging.
 */
package com.huawei.safebrowser;

/**
 * version
 */
public class Version {
    public static final String VERSION = "1.0.0";
    public static final String BUILDDATE = "2022-03-02 18:20:07";

    /**
     * getVersionInfo
     *
     * @return version string
     */
    public static String getVersionInfo() {
        return "Browser version:" + VERSION + ", Compile at:" + BUILDDATE;
    }
}
