/*
 * Writes log entries to a daily file under the app's cache directory, through one process-wide
 * instance from getInstance. Construction starts a thread that picks the cache directory, trims
 * old files once the log folder reaches 200 MiB and opens today's file; until that finishes
 * mLogPrinter is null and log drops each entry. log packs an entry into a LogMessage and posts it
 * to a handler on the shared logger-thread, where handleMessage formats and writes it in posting
 * order.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.log.BasePhxLog;
import com.huawei.cbg.phoenix.log.FileLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File Log Printer
 */
public class FileLogUtil extends BasePhxLog implements Handler.Callback {
    /**
     * logger tag
     */
    private static final String TAG = "FileLogUtil";

    /**
     * file fileLog print writer
     */
    private static FileLogUtil fileLog;

    /**
     * log background thread
     */
    private static final HandlerThread S_LOG_THREAD = new HandlerThread("logger-thread");

    /**
     * The anonymous subclass overrides nothing, so get() returns null on any thread that never
     * called set, and that null is appended as the text null.
     */
    private static final ThreadLocal<String> S_THREAD_INFO = new ThreadLocal<String>() {
    };

    /**
     * start the log background thread
     */
    static {
        // Started once when the class loads, so its looper exists before any instance builds
        // mLogHandler.
        S_LOG_THREAD.start();
    }

    /**
     * log outputstream
     */
    private FileOutputStream fos = null;

    /**
     * outputstreamwriter
     */
    private OutputStreamWriter osw = null;

    /**
     * pw
     */
    private PrintWriter pw = null;

    /**
     * the time format in log file
     */
    private SimpleDateFormat logTimeFormatter =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    /**
     * Written by the init thread and read by log and handleMessage; null means no file is open yet
     * or opening failed.
     */
    private Printer mLogPrinter;
    /**
     * the log file path
     */
    private String logPath = "logs";

    /**
     * Bound to the logger thread's looper with this instance as callback, so each posted entry
     * reaches handleMessage on that one thread.
     */
    private final Handler mLogHandler = new Handler(S_LOG_THREAD.getLooper(), FileLogUtil.this);

    /**
     * Reused for every line; only the logger thread touches it and logTimeFormatter.
     */
    private final StringBuilder mLogBuffer = new StringBuilder();

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes; the folder is trimmed once it reaches this, down to
     * half, and external cache is used only when more than this is free.
     */
    private long spaceMaxSize = 200 * 1024 * 1024;

    /**
     * Serves as the SimpleDateFormat pattern for file names and, by its 10-character length, as
     * the prefix read back from them.
     */
    private String logDataFileName = "yyyy-MM-dd";

    private FileLogUtil(int minRecordLevel, Context context) {
        super(minRecordLevel);
        initFile(context);
    }

    private FileLogUtil(int minRecordLevel, String logPath, Context context) {
        super(minRecordLevel);
        // logPath is set before initFile because the thread it starts reads it.
        this.logPath = logPath;
        initFile(context);
    }

    /**
     * Get file fileLog
     *
     * @return file fileLog
     */
    public static synchronized FileLogUtil getInstance(int minRecordLevel, Context context) {
        // Only the first call creates the instance; later calls of either overload return it and
        // ignore their level, path and context.
        if (fileLog == null) {
            fileLog = new FileLogUtil(minRecordLevel, context);
        }
        return fileLog;
    }

    /**
     * Get file fileLog, Specify the path to store the logs
     *
     * @return file fileLog
     */
    public static synchronized FileLogUtil getInstance(int minRecordLevel, String logPath, Context context) {
        if (fileLog == null) {
            fileLog = new FileLogUtil(minRecordLevel, logPath, context);
        }
        return fileLog;
    }

    /**
     * Deletes the file whose name carries the earliest date, again and again, until the folder's
     * total is at most spaceMaxSize / 2, that is 100 MiB.
     */
    private void deleteOverSizeFile(File file) {
        while (true) {
            Log.e("phx:log:PhxFileLog", "start deleteOverSizeFile");
            if ((getFileSize(file)) <= (spaceMaxSize / 2)) {
                return;
            }
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            int minPos = 0;
            try {
                DateFormat sdf = new SimpleDateFormat(logDataFileName, Locale.getDefault());
                // Each name's first 10 characters are parsed with the pattern initFile uses; a
                // name too short or not a date stops the scan, and the current minPos, 0 if the
                // first name failed, is deleted.
                Date minData = sdf.parse(files[minPos].getName()
                        .substring(0, logDataFileName.length()));
                for (int i = 0; i < files.length; i++) {
                    Date currentData = sdf.parse(files[i].getName()
                            .substring(0, logDataFileName.length()));
                    if (currentData.getTime() < minData.getTime()) {
                        minPos = i;
                        minData = currentData;
                    }
                }
            } catch (ParseException | StringIndexOutOfBoundsException e) {
                Log.e("phx:log:PhxFileLog", e.getMessage());
            }
            Log.e("phx:log:PhxFileLog", "minPos : " + minPos);
            // A failed delete is only logged, and the loop measures the folder again.
            if (!files[minPos].delete()) {
                Log.e("phx:log:PhxFileLog", "delete file failed");
            }
        }
    }

    /**
     * Sums available() of each direct entry, which for a freshly opened file is its length;
     * entries that cannot be opened, such as subfolders, are logged and add nothing.
     */
    private long getFileSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if(files == null) {
            return size;
        }
        for (File value : files) {
            try {
                FileInputStream fis = new FileInputStream(value);
                try {
                    size += fis.available();
                } catch (Exception e) {
                    PhX.log().e(TAG, "exception");
                } finally {
                    fis.close();
                }
            } catch (IOException e) {
                Log.e("phx:log:PhxFileLog", e.getMessage());
            }
        }
        return size;
    }


    /**
     * Get log storage directory
     *
     */
    private File getLogCacheDir(Context context) {
        // Example: 150 MiB free minus 200 MiB is negative, so the internal cache dir is used even
        // when external storage exists.
        boolean isEnoughSpace = (FileLogUtils.getAvailableStorageSize() - spaceMaxSize) > 0;
        File dir = context.getApplicationContext().getExternalCacheDir();
        if ((dir == null) || !isEnoughSpace) {
            dir = context.getApplicationContext().getCacheDir();
        }
        return dir;
    }

    /**
     * Initialization file IO stream
     *
     */
    private void initFile(Context context) {
        // Without a context no thread starts and mLogPrinter stays null, so this instance never
        // writes.
        if (context == null) {
            return;
        }
        new Thread(() -> {
            Printer printer = null;
            File dir = getLogCacheDir(context);
            if (dir != null) {
                File logDir = new File(dir, logPath);
                makeLogsDir(logDir);
                // if the logs reach the max size, delete the oldest files
                long size = getFileSize(logDir);
                Log.e("phx:log:PhxFileLog", "file size before new file: " + size);
                // Trimming starts only at the full limit, then continues down to half.
                if (size >= spaceMaxSize) {
                    deleteOverSizeFile(logDir);
                }
                File logFile = new File(logDir,
                        new SimpleDateFormat(logDataFileName, Locale.getDefault()).format(new Date()) + ".log");
                try {
                    // Opened in append mode, so restarts on the same day add to that day's file;
                    // PrintWriter autoflush flushes each println.
                    fos = new FileOutputStream(logFile, true);
                    osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                    pw = new PrintWriter(osw, true);
                    printer = new PrintWriterPrinter(pw);
                } catch (IOException e) {
                    Log.e("phx:log:PhxFileLog", "Failed to init file logger");
                }
                // Assigned only after the streams are ready; it stays null if opening threw.
                mLogPrinter = printer;
            } else {
                mLogPrinter = printer;
            }
        }).start();
    }

    private void makeLogsDir(File logDir) {
        if (!logDir.exists()) {
            boolean isDirsCreated = logDir.mkdirs();
            try {
                Log.e("phx:log:PhxFileLog", "mkdirs file:" + logDir.getCanonicalPath()
                        + (isDirsCreated ? " success" : " fail"));
            } catch (IOException e) {
                Log.e("phx:log:PhxFileLog", "Failed to init file logger");
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mLogPrinter != null) {
            mLogBuffer.setLength(0);
            LogMessage logMessage = (LogMessage) msg.obj;
            // Line layout: timestamp to milliseconds, level name, thread info, tag and message,
            // separated by single spaces.
            mLogBuffer.append(logTimeFormatter.format(logMessage.date)).append(' ')
                    .append(getLevelName(logMessage.level)).append(' ')
                    .append(logMessage.threadInfo).append(' ').append(logMessage.tag).append(' ')
                    .append(logMessage.message);
            mLogPrinter.println(mLogBuffer.toString());
        }
        return true;
    }


    @Override
    public void log(int priority, String tag, String message, Throwable logException) {
        // Entries logged before the init thread sets mLogPrinter are dropped, not queued.
        if (mLogPrinter != null) {
            LogMessage logMessage = new LogMessage();
            logMessage.date = new Date();
            // Date and thread info are captured on the caller's thread, before the hop to the
            // logger thread; null or empty tags become Phoenix.
            logMessage.threadInfo = S_THREAD_INFO.get();
            logMessage.level = priority;
            if (TextUtils.isEmpty(tag)) {
                logMessage.tag = "Phoenix";
            } else {
                logMessage.tag = tag;
            }
            logMessage.message = message;
            Message msg = Message.obtain();
            msg.obj = logMessage;
            mLogHandler.sendMessage(msg);
        }
    }

    /**
     * the bean of log
     */
    public static class LogMessage {
        /**
         * Plain holder carried in Message.obj from log to handleMessage.
         */
        Date date;

        String threadInfo;

        int level;

        String tag;

        String message;
    }
}
