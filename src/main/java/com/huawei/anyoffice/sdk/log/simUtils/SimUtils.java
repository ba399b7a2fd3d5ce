package com.huawei.anyoffice.sdk.log.simUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the last network operator seen on the SIM and the day it was saved, so the operator is
 * logged when it changes and once a day.
 */
public class SimUtils {
    public static final String PREFS = "SDK_SIM_INFO";
    public static final String KEY_SIM_INFO = "simInfo";
    public static final String KEY_DATE = "date";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The operator as "name(mcc+mnc)", empty when there is no SIM.
     */
    public static String getSimInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        return tm.getSimOperatorName() + "(" + tm.getSimOperator() + ")";
    }

    public static String getLastSimInfo(Context context) {
        return prefs(context).getString(KEY_SIM_INFO, "");
    }

    /**
     * True when the SIM's operator differs from the one saved last.
     */
    public static boolean shouldSaveNetworkOperator(Context context) {
        return !getSimInfo(context).equals(getLastSimInfo(context));
    }

    public static void getsimInfoAndSave(Context context) {
        prefs(context).edit().putString(KEY_SIM_INFO, getSimInfo(context)).putString(KEY_DATE, today()).apply();
    }

    /**
     * True once a day: when the saved day is not today, today is saved and true returned.
     */
    public static boolean judgmentDate(Context context) {
        String today = today();
        if (today.equals(prefs(context).getString(KEY_DATE, ""))) {
            return false;
        }
        prefs(context).edit().putString(KEY_DATE, today).apply();
        return true;
    }
}
