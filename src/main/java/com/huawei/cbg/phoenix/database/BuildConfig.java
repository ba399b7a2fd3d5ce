package com.huawei.cbg.phoenix.database;

/**
 * 声明版本号
 *
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.huawei.cbg.phoenix.database";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    // Fields from build type: release
    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.cbg.phoenix.database";

    /**
     * 组件版本信息
     */
    public static final String PHOENIX_DATABASE_SDK_NAME = "database";
    public static final String PHOENIX_DATABASE_SDK_VERSION = "1.6.5";
}
