package com.huawei.hms.framework.common;

/**
 * Stand-in for StringUtils of HMS framework-common (the maker's SDK, not served).
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * "true" or "false" in any case gives that value; anything else, null included, the default.
     */
    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
