/*
 * Installs itself as the default uncaught-exception handler when init is called, remembering the
 * previous handler. On a crash it logs the full stack trace, sleeps CRASH_TIME ms, then kills the
 * process and exits with status 1. getInstance lazily creates the single instance under a class
 * lock.
 */
package com.huawei.partner360library.util;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 此类用来捕获未处理的异常并记录日志，随后结束进程
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandle";

    /**
     * 延迟时间 3s
     */
    private static final int CRASH_TIME = 3000;

    /**
     * 系统默认异常处理
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * 实例化的CrashHandle类
     */
    private static CrashHandler instance;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    public void init() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        // handleException returns false only for a null throwable, so the previous handler runs
        // only in that case, and only if one was set.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(CRASH_TIME);
            } catch (InterruptedException e) {
                PhX.log().e(TAG, "App Run InterruptedException : " + e.getMessage());
            }
            // killProcess ends this process; System.exit is reached only if that call returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleException(Throwable ex) {
        if (null == ex) {
            return false;
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        PhX.log().e(TAG, "App Run Error : " + writer);
        return true;
    }
}
