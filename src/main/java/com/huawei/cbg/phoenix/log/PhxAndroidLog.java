/*
 * Forwards each IPhxLog call straight to android.util.Log at the matching priority, with no level
 * filtering, through one shared instance.
 */
package com.huawei.cbg.phoenix.log;

import android.util.Log;

import com.huawei.cbg.phoenix.modules.IPhxLog;

/**
 * PhxAndroidLog
 *
 */
public class PhxAndroidLog implements IPhxLog {
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * obtain it.
     */
    private static final PhxAndroidLog log = new PhxAndroidLog();

    private PhxAndroidLog() {

    }

    public static IPhxLog getInstance() {
        return log;
    }

    @Override
    public void d(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so the two-argument methods
        // never hand Log a null message; the Throwable variants pass msg unchanged.
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
