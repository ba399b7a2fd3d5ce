/*
 * Writes to android.util.Log only the calls whose priority is at or above a threshold fixed at
 * construction. Each method returns early when the threshold is greater than its own Log priority
 * constant, and otherwise forwards to the matching Log method.
 */
package com.huawei.cbg.phoenix.log;

import android.content.Context;
import android.util.Log;

import com.huawei.cbg.phoenix.modules.IPhxLog;

/**
 * Condition Logger
 * public log print tool
 *
 */
public class PhxConsoleLog implements IPhxLog {
    /**
     * Threshold on the android.util.Log priority scale, where VERBOSE < DEBUG < INFO < WARN <
     * ERROR; with WARN, d and i calls are dropped while w and e pass, because WARN > DEBUG returns
     * early but WARN > WARN does not.
     */
    private final int level;

    public PhxConsoleLog(int level) {
        this.level = level;
    }

    public PhxConsoleLog(Context context) {
        // The Context form fixes the threshold at Log.WARN.
        this(Log.WARN);
    }

    @Override
    public void d(String tag, String msg) {
        if (level > Log.DEBUG) {
            return;
        }
        // A null message reaches Log as the text null through String.valueOf.
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        if (level > Log.ERROR) {
            return;
        }
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void i(String tag, String msg) {
        if (level > Log.INFO) {
            return;
        }
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void v(String tag, String msg) {
        if (level > Log.VERBOSE) {
            return;
        }
        Log.v(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg) {
        if (level > Log.WARN) {
            return;
        }
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (level > Log.DEBUG) {
            return;
        }
        Log.d(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        if (level > Log.ERROR) {
            return;
        }
        Log.e(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        if (level > Log.INFO) {
            return;
        }
        Log.i(tag, msg, tr);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        if (level > Log.VERBOSE) {
            return;
        }
        Log.v(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        if (level > Log.WARN) {
            return;
        }
        Log.w(tag, msg, tr);
    }
}
