/*
 * Compile-time build constants for the AI network module: debug flag, build type, flavor, package
 * name and version code and name.
 */
package com.huawei.hms.network.ai;

/**
 * AI 模块构建配置
 */
public final class AiBuildConfig {
    /**
     * debug 开关
     */
    public static final boolean DEBUG = false;
    /**
     * 打包方式
     */
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";

    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.huawei.hms.network.ai";
    /**
     * Kept deprecated; it holds the same value as PACKAGE_NAME.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.huawei.hms.network.ai";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 70005300;
    public static final String VERSION_NAME = "7.0.5.300";
}
