package com.huawei.cbg.phoenix.log;

import android.util.Log;

import com.huawei.cbg.phoenix.modules.IPhxLog;

/**
 * A log that writes every call at or above its level through {@link #log}; the stack trace of a
 * throwable is appended to the message.
 */
public abstract class BasePhxLog implements IPhxLog {
    private final int level;

    protected BasePhxLog(int level) {
        this.level = level;
    }

    /**
     * Writes one record that passed the level.
     */
    public abstract void log(int level, String tag, String content, Throwable throwable);

    /**
     * Name of an android.util.Log priority, e.g. "D" for DEBUG.
     */
    public static String getLevelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "A";
        }
    }

    private void print(int priority, String tag, String msg, Throwable tr) {
        if (priority < level) {
            return;
        }
        String content = String.valueOf(msg);
        if (tr != null) {
            content = content + '\n' + Log.getStackTraceString(tr);
        }
        log(priority, tag, content, tr);
    }

    @Override
    public void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    @Override
    public void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    @Override
    public void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    @Override
    public void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    @Override
    public void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        print(Log.VERBOSE, tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }
}
