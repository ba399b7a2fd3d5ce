package com.huawei.anyoffice.sdk.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK log. Every record goes to logcat; once init has set a log folder, records up to the
 * log level are also appended to sdk.log in it. Levels: error 1, warn 2, info 3, debug 4.
 */
public final class Log {
    public static final int LOG_LEVEL_ERROR = 1;
    public static final int LOG_LEVEL_WARN = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_DEBUG = 4;

    public static final String LOG_FILE_NAME = "sdk.log";

    public static int logLevel = LOG_LEVEL_INFO;

    public static String logPath = null;

    private Log() {
    }

    /**
     * Creates the folder if needed. Returns false, keeping the previous settings, when the path is
     * empty or the folder cannot be made.
     */
    public static synchronized boolean init(String path, int level) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            android.util.Log.e("SDK", "log init failed, can not create " + path);
            return false;
        }
        logPath = path;
        return setLogLevel(level);
    }

    /**
     * Only the levels error to debug are accepted.
     */
    public static synchronized boolean setLogLevel(int level) {
        if (level < LOG_LEVEL_ERROR || level > LOG_LEVEL_DEBUG) {
            return false;
        }
        logLevel = level;
        return true;
    }

    public static String getLogPath() {
        return logPath;
    }

    public static void d(String tag, String msg) {
        write(LOG_LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(LOG_LEVEL_INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(LOG_LEVEL_ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        StringWriter trace = new StringWriter();
        if (tr != null) {
            tr.printStackTrace(new PrintWriter(trace));
        }
        write(LOG_LEVEL_ERROR, tag, msg + '\n' + trace);
    }

    private static void write(int level, String tag, String msg) {
        if (level > logLevel) {
            return;
        }
        int priority = level == LOG_LEVEL_ERROR ? android.util.Log.ERROR
                : level == LOG_LEVEL_WARN ? android.util.Log.WARN
                : level == LOG_LEVEL_INFO ? android.util.Log.INFO : android.util.Log.DEBUG;
        android.util.Log.println(priority, tag, String.valueOf(msg));
        String path = logPath;
        if (path == null) {
            return;
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + "?EWID".charAt(level) + "/" + tag + ": " + msg + "\n";
        synchronized (Log.class) {
            try (FileOutputStream out = new FileOutputStream(new File(path, LOG_FILE_NAME), true)) {
                out.write(line.getBytes(Charset.forName("UTF-8")));
            } catch (IOException e) {
                android.util.Log.e("SDK", "log write failed: " + e.getMessage());
            }
        }
    }
}
