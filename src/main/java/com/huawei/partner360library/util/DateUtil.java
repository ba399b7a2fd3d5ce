package com.huawei.partner360library.util;

import com.huawei.cbg.phoenix.PhX;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

/**
 * Date Util
 */
public class DateUtil {
    /**
     * Tag used for error logs from the split below.
     */
    private static final String TAG = DateUtil.class.getSimpleName();

    /**
     * Get time for hour
     *
     * @return h TimeH
     */
    public static String getTimeH() {
        String h = "0";
        String[] timeHMS = getTimeHMS();
        // Index 0 of the "HH:mm:ss" split is the hour, e.g. "14:07:03" gives "14"; the "0" default
        // is kept only if the array is empty.
        if (timeHMS.length > 0) {
            h = timeHMS[0];
        }
        return h;
    }

    /**
     * Get time HMS
     *
     * @return timeHMS
     */
    private static String[] getTimeHMS() {
        String[] timeHMS = new String[] {"0"};
        String timeNoYMD = getTimeNoYMD();
        try {
            // The separator is a literal ":", so the pattern is valid and the split normally
            // yields three parts; the {"0"} fallback is returned if it throws.
            timeHMS = timeNoYMD.split(":");
        } catch (PatternSyntaxException e) {
            PhX.log().e(TAG, "getTimeHMS error:" + e.getMessage());
        }
        return timeHMS;
    }

    /**
     * Get time for minute
     *
     * @return m TimeM
     */
    public static String getTimeM() {
        String m = "0";
        String[] timeHMS = getTimeHMS();
        if (timeHMS.length > 1) {
            m = timeHMS[1];
        }
        return m;
    }

    /**
     * get current time without Y/M/D
     *
     * @return TimeNoYMD
     */
    public static String getTimeNoYMD() {
        long time = System.currentTimeMillis();
        // "HH" is the 24-hour clock, zero padded, so minutes and seconds always sit at indexes 1
        // and 2.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(time);
    }

    /**
     * Get time for second
     *
     * @return s TimeS
     */
    public static String getTimeS() {
        String s = "0";
        String[] timeHMS = getTimeHMS();
        if (timeHMS.length > 2) {
            s = timeHMS[2];
        }
        return s;
    }

    /**
     * get current time standard
     *
     * @return TimeStandard
     */
    public static String getTimeStandard() {
        long time = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(time);
    }

    /**
     * format the millis to days
     *
     * @param millis long
     * @return the days
     */
    public static String millisToDays(long millis) {
        String date = "0";
        // Zero or negative durations give "0".
        if(millis <= 0L) {
            return date;
        }
        // Whole days are truncated and then 1 is added, so any part of a day counts as a full day:
        // 1 ms gives "1", 86,400,000 ms gives "2".
        return "" + (millis / 1000 / 60 / 60 / 24 + 1);
    }


}
