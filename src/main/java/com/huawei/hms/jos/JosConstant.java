/*
 * Gathers the package names, a key string, the integer version thresholds and the API level
 * numbers used across this package.
 */
package com.huawei.hms.jos;

public class JosConstant {
    public static final String APP_ASSISTANT_PACKAGE = "com.huawei.gameassistant";

    public static final String APP_MARKET_PACKAGE = "com.huawei.appmarket";
    public static final String APP_ASSISTANT_APK_SIZE = "app_assistant_apk_size";

    /**
     * These HMS version codes rise in the order listed, so a code can be compared with >= against
     * any of them.
     */
    public static final int APP_HMS_VERSION_3_0_0 = 30000000;
    public static final int APP_HMS_VERSION_3_0_3 = 30003300;
    public static final int APP_HMS_VERSION_4_0_0 = 40000000;
    public static final int APP_HMS_VERSION_5_0_1 = 50001000;
    public static final int APP_HMS_VERSION_5_0_2 = 50002000;
    public static final int APP_HMS_VERSION_5_0_5 = 50005000;
    public static final int APP_HMS_VERSION_6_1_0 = 60100000;
    public static final int APP_HMS_VERSION_6_3_0 = 60300000;
    public static final int APP_HMS_VERSION_6_5_0 = 60500000;

    /**
     * This value is below APP_ASSISTANT_VERSION_10_3 (1001000000 < 1003000000).
     */
    public static final int APP_ASSISTANT_VERSION = 1001000000;

    /**
     * Interface version of AppAssistant 10.3.
     */
    public static final int APP_ASSISTANT_VERSION_10_3 = 1003000000;

    public static final int APP_MARKET_VER_BUOY = 90000000;

    /**
     * Interface fields are implicitly public static final ints, and the levels jump from 5 to 14.
     */
    public interface ApiLevel {
        int API_LEVEL_1 = 1;
        int API_LEVEL_2 = 2;
        int API_LEVEL_3 = 3;
        int API_LEVEL_4 = 4;
        int API_LEVEL_5 = 5;
        int API_LEVEL_14 = 14;
    }

}
