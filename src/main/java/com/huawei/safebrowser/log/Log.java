package com.huawei.safebrowser.log;

import java.lang.reflect.Method;

/**
 * Log of the browser SDK. Messages go to android.util.Log until init names another log class;
 * that class must have static d/i/w/e(String, String) methods, and a level it lacks keeps going
 * to android.util.Log.
 */
public class Log {
    public static final String TAG = "SafeBrowser";

    public static final String[] LEVELS = {"d", "i", "w", "e"};

    public static Method[] methods = new Method[LEVELS.length];

    /**
     * Routes the SDK's messages to the static methods of the named class.
     *
     * @param logClass fully qualified class name
     */
    public static void init(String logClass) {
        Method[] found = new Method[LEVELS.length];
        try {
            Class<?> clazz = Class.forName(logClass);
            for (int i = 0; i < LEVELS.length; i++) {
                try {
                    found[i] = clazz.getMethod(LEVELS[i], String.class, String.class);
                } catch (NoSuchMethodException e) {
                    found[i] = null;
                }
            }
        } catch (ClassNotFoundException e) {
            android.util.Log.e(TAG, "log class not found: " + logClass);
            return;
        }
        methods = found;
    }

    public static void d(String tag, String msg) {
        if (!print(0, tag, msg)) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (!print(1, tag, msg)) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (!print(2, tag, msg)) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (!print(3, tag, msg)) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    private static boolean print(int level, String tag, String msg) {
        Method method = methods[level];
        if (method == null) {
            return false;
        }
        try {
            method.invoke(null, tag, msg);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
