/*
 * Detects main-thread messages that run longer than 100 ms. monitorTakeUpTime installs a message
 * logger on the main Looper. The logger's dispatch-start lines arm a delayed check on a background
 * HandlerThread, and its finish lines disarm it. If the check fires before the message finishes,
 * it samples the main thread's stack for app frames. removeMonitor then logs the elapsed time and
 * the frame found.
 */
package com.huawei.partner360phone.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

public class MethodMonitor implements Runnable {

    public static final String TAG = "MethodMonitor";

    /**
     * These are the prefixes of the lines the Looper prints before and after it dispatches each
     * message.
     */
    private static final String START = ">>>>> Dispatching";

    private static final String END = "<<<<< Finished";

    private Handler mLogHandler;

    /**
     * The instance is created eagerly, so the monitor thread starts when the class is initialized.
     */
    private static MethodMonitor sInstance = new MethodMonitor();

    private long time;

    private static final long MAX_TIME = 100;//100ms

    private String stackMessage;

    private boolean isLargerTime;

    private MethodMonitor() {
        HandlerThread mHandlerThread = new HandlerThread("monitorMethod");
        mHandlerThread.start();
        mLogHandler = new Handler(mHandlerThread.getLooper());

    }

    public static void monitorTakeUpTime() {
        // Setting a message logger replaces any logger already set on the main Looper.
        Looper.getMainLooper().setMessageLogging(msg -> {
            if (msg.startsWith(START)) {
                sInstance.addMonitor();
            }

            if (msg.startsWith(END)) {
                sInstance.removeMonitor();
            }
        });
    }

    //监控时间到达
    @Override
    public synchronized void run() {
        // This runs on the monitor thread while the main thread may still be busy, so the sampled
        // stack shows where it is stuck.
        StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            // The last matching frame wins. Stack traces list the innermost call first, so this
            // keeps the outermost app frame.
            if (stackTraceElement.toString().contains("com.huawei.partner360")) {
                isLargerTime = true;
                stackMessage = stackTraceElement.toString();
            }
        }
    }

    //添加监控方法
    private synchronized void addMonitor() {
        //初始化
        isLargerTime = false;
        //记录时间
        time = System.currentTimeMillis();
        //在监控线程上延时检查
        mLogHandler.postDelayed(this, MAX_TIME);
    }

    //移除监控方法
    private synchronized void removeMonitor() {
        // If the message finishes within 100 ms, the cancelled check never runs and nothing is
        // logged. Synchronization keeps this read consistent with run on the other thread.
        mLogHandler.removeCallbacks(this);
        if (isLargerTime) {
            // Time is counted from the dispatch start, so the 100 ms wait is included; for
            // example, a 250 ms message logs 250.
            Log.e(TAG, "卡顿时间 " + (System.currentTimeMillis() - time) + " 卡顿函数  " + stackMessage);
        }
    }
}
