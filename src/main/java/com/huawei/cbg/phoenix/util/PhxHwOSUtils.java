package com.huawei.cbg.phoenix.util;

import java.lang.reflect.Method;

/**
 * The EMUI version of a Huawei device.
 */
public final class PhxHwOSUtils {
    private PhxHwOSUtils() {
    }

    /**
     * The "ro.build.hw_emui_api_level" system property, 0 when the device has none.
     */
    public static int getEMUIVersionCode() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, "ro.build.hw_emui_api_level", 0);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }
}
