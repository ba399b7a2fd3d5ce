/*
 * Formats the current moment as text.
 */
package com.huawei.cbg.phoenix.util.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts.
 */
public final class PxDateFormatUtils {
    private PxDateFormatUtils() {
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String getCurrentTime() {
        // A new formatter is made on each call because SimpleDateFormat can't be shared between
        // threads. It uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
    }
}
