package com.huawei.safebrowser.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * A time after the start of today is shown as HH:mm. Within the past year it is shown as
     * MM/dd, and anything older as yyyy/MM/dd.
     */
    public static String getTime(long time) {
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Date now = new Date();
        Calendar reference = Calendar.getInstance();
        reference.setTime(now);
        // Start of today (hour, minute, second and millisecond cleared)
        reference.set(11, 0);
        reference.set(12, 0);
        reference.set(13, 0);
        reference.set(14, 0);
        // If now is 14:20:30, a time of 00:00:10 today is after the reference and is shown
        // as HH:mm.
        if (calendar.after(reference)) {
            return new SimpleDateFormat("HH:mm").format(date);
        }
        // One year back
        reference.add(1, -1);
        if (calendar.after(reference)) {
            return new SimpleDateFormat("MM/dd").format(date);
        }
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    public static String toDateFormat(long time) {
        // Formats with the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String toDateFormatDay(long time) {
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    public static String toDateFormatHour(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }
}
