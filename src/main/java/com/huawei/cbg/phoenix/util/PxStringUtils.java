package com.huawei.cbg.phoenix.util;

import java.util.Locale;

/**
 * String helpers.
 */
public final class PxStringUtils {
    private PxStringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True when every argument is non-empty.
     */
    public static boolean isNotEmpty(CharSequence... strs) {
        for (CharSequence str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    public static String null2String(String str) {
        return str == null ? "" : str;
    }

    /**
     * Formats with Locale.ENGLISH, so digits do not follow the device locale.
     */
    public static String formatWithDefault(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * Throws IllegalArgumentException with the given message.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
