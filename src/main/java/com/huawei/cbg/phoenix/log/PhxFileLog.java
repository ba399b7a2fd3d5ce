/*
 * Appends log lines to a dated file in the app cache and writes them on one shared background
 * thread, so callers do not wait on disk writes. Construction starts a separate thread that picks
 * the cache directory, prunes old files once the directory reaches its size cap, opens today's
 * file in append mode and only then sets mLogPrinter. Until then log drops records; afterwards
 * each call posts a LogRecord to the logger thread, whose handleMessage formats and prints it.
 */
package com.huawei.cbg.phoenix.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A logger which log to the given files.
 *
 */
public class PhxFileLog extends BasePhxLog implements Handler.Callback {
    private static final String TAG = "phx:log:PhxFileLog";
    private static final String DELETE_FILE_FAILED = "delete file failed";
    private static PhxFileLog fileLog;
    /**
     * One logger thread serves the whole process; it is started in the static block below so its
     * Looper exists before any instance builds mLogHandler.
     */
    private static final HandlerThread S_LOG_THREAD = new HandlerThread("logger-thread");

    static {
        S_LOG_THREAD.start();
    }

    /**
     * Caches a name(id) label per thread, built on the first get in that thread; a thread named
     * worker with id 42 yields worker(42).
     */
    private final static ThreadLocal<String> S_THREAD_INFO = new ThreadLocal<String>() {
        @Override
        protected final String initialValue() {
            Thread thread = Thread.currentThread();
            final StringBuilder sb = new StringBuilder(32);
            sb.append(thread.getName());
            sb.append('(');
            sb.append(Long.toString(thread.getId()));
            sb.append(')');
            return sb.toString();
        }
    };

    private static final int SPACE_MAX_SIZE_1024 = 1024;
    private static final int SPACE_MAX_SIZE_HALF = 2;
    private static final long SPACE_MAX_SIZE_MB = 200;
    private FileOutputStream fos = null;
    private OutputStreamWriter osw = null;
    private PrintWriter pw = null;
    /**
     * SimpleDateFormat and the reused mLogBuffer are not thread-safe, but both are only touched
     * inside handleMessage, which runs solely on the logger thread.
     */
    private SimpleDateFormat logTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    private String logPath = "logs";
    private Printer mLogPrinter;
    private final Handler mLogHandler = new Handler(S_LOG_THREAD.getLooper(), this);
    private final StringBuilder mLogBuffer = new StringBuilder();
    private String logFilePath;
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes; pruning starts at this total and stops once it is at
     * most half, 104,857,600 bytes.
     */
    private long spaceMaxSize = SPACE_MAX_SIZE_MB * SPACE_MAX_SIZE_1024 * SPACE_MAX_SIZE_1024;
    /**
     * Pattern used both to name each day's file and to parse the first logDataFileName.length()
     * characters of existing names when pruning, so file names must start with that date form.
     */
    private String logDataFileName = "yyyy-MM-dd";


    private PhxFileLog(int level, Context context) {
        super(level);
        initFile(context);
    }

    /**
     * Deletes the file whose name holds the earliest date, re-listing and re-measuring the
     * directory on each pass, until the total is at most half the cap.
     */
    private void deleteOverSizeFile(File logsFile) {
        long fileSize;
        int minPos;
        Date date;
        File[] file;
        while (true) {
            Log.e(TAG, "start deleteOverSizeFile");
            // 全部文件的大小大于上限的一半时继续删除
            fileSize = getFileSize(logsFile);
            if (fileSize <= spaceMaxSize / SPACE_MAX_SIZE_HALF) {
                break;
            }
            minPos = 0;
            file = logsFile.listFiles();
            if (file == null) {
                break;
            }
            // 按文件名中的日期确认最早的文件
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(logDataFileName, Locale.getDefault());
                // Names are compared by their 10-character date prefix; a name that is too short
                // or cannot be parsed ends the scan early, and whichever index minPos held by then
                // is deleted.
                String lastOpenFileName = file[0].getName().substring(0, logDataFileName.length());
                for (int i = 0; i < file.length; i++) {
                    String fileName = file[i].getName().substring(0, logDataFileName.length());
                    date = sdf.parse(fileName);
                    if (date.getTime() < sdf.parse(lastOpenFileName).getTime()) {
                        minPos = i;
                        lastOpenFileName = file[i].getName().substring(0, logDataFileName.length());
                    }
                }
            } catch (ParseException | StringIndexOutOfBoundsException e) {
                Log.e(TAG, e.getMessage());
            }
            Log.e(TAG, "minPos : " + minPos);
            // 删除日期最早的文件
            if (!file[minPos].delete()) {
                Log.e(TAG, DELETE_FILE_FAILED);
            }
        }
    }

    /**
     * Sums FileInputStream.available() over the direct children of the directory; entries that
     * fail to open or read are logged and add nothing.
     */
    private long getFileSize(File logsFileDirectory) {
        long fileSize = 0;
        File[] fileArray = logsFileDirectory.listFiles();
        if (fileArray != null) {
            for (File file : fileArray) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    fileSize += fis.available();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return fileSize;
    }

    /**
     * The first call creates the single instance; later calls return it unchanged and ignore their
     * level and context.
     */
    public static synchronized PhxFileLog getInstance(int level, Context context) {
        if (fileLog == null) {
            fileLog = new PhxFileLog(level, context);
        }
        return fileLog;
    }

    /**
     * getLogCacheDir
     *
     * @param context context
     * @return file dir
     */
    private File getLogCacheDir(Context context) {
        // The external cache is used only when it exists and FileLogUtils reports more available
        // storage than spaceMaxSize; otherwise the internal cache directory is chosen.
        boolean isExternalHasAvailable = FileLogUtils.getAvailableStorageSize() - spaceMaxSize > 0;
        File cacheDit = context.getApplicationContext().getExternalCacheDir();
        if (cacheDit == null || !isExternalHasAvailable) {
            cacheDit = context.getApplicationContext().getCacheDir();
        }
        return cacheDit;
    }

    private void initFile(Context mContext) {
        if (mContext == null) {
            return;
        }
        // Directory setup and file opening run off the calling thread; mLogPrinter stays null
        // until this thread assigns it, and remains null if opening the file fails.
        new Thread(() -> {
            PrintWriterPrinter localLogPrinter = null;
            File cacheDit = getLogCacheDir(mContext);

            if (cacheDit != null) {
                File dir = new File(cacheDit, logPath);
                makeLogsDir(dir);
                long fileSize = getFileSize(dir);
                Log.e(TAG, "file size before new file: " + fileSize);
                if (fileSize >= spaceMaxSize) {
                    deleteOverSizeFile(dir);
                }
                File file = new File(dir,
                        new SimpleDateFormat(logDataFileName, Locale.getDefault()).format(new Date()) + ".log");
                try {
                    logFilePath = file.getCanonicalPath();
                    fos = new FileOutputStream(file, true);
                    osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                    pw = new PrintWriter(osw, true);
                    localLogPrinter = new PrintWriterPrinter(pw);
                } catch (IOException e) {
                    Log.e(TAG, "Failed to init file logger");
                }
                mLogPrinter = localLogPrinter;
            } else {
                mLogPrinter = null;
            }
        }).start();
    }

    private void makeLogsDir(File dir) {
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            try {
                Log.e(TAG, "mkdirs file:" + dir.getCanonicalPath() + (result ? " success" : " fail"));
            } catch (IOException e) {
                Log.e(TAG, "Failed to init file logger");
            }
        }
    }

    /**
     * closeFileIO
     */
    public void closeFileIO() {
        // Each stream is closed in its own try, so a failure on one is logged and the others are
        // still closed.
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
        }
        if (osw != null) {
            try {
                osw.close();
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
        }
        if (pw != null) {
            pw.close();
        }
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Builds one line from the timestamp, level name, thread label, tag and message, separated
        // by single spaces. Returning true marks the message as handled even when there is no
        // printer and the record is discarded.
        if (mLogPrinter != null) {
            mLogBuffer.setLength(0);
            LogRecord logRecord = (LogRecord) msg.obj;
            mLogBuffer
                    .append(logTimeFormatter.format(logRecord.timestamp))
                    .append(' ') // add space
                    .append(getLevelName(logRecord.level))
                    .append(' ')
                    .append(logRecord.threadInfo)
                    .append(' ')
                    .append(logRecord.tag)
                    .append(' ')
                    .append(logRecord.message);
            mLogPrinter.println(mLogBuffer.toString());
        }
        return true;
    }

    @Override
    public void log(int level, String tag, String content, Throwable throwable) {
        if (mLogPrinter == null) {
            return;
        }
        LogRecord logRecord = new LogRecord();
        logRecord.timestamp = new Date();
        logRecord.threadInfo = S_THREAD_INFO.get();
        logRecord.level = level;
        // A null or empty tag is recorded as Phoenix.
        if (TextUtils.isEmpty(tag)) {
            logRecord.tag = "Phoenix";
        } else {
            logRecord.tag = tag;
        }
        logRecord.message = content;
        // Time and thread label are captured here on the caller's thread; formatting and writing
        // happen later on the logger thread.
        Message message = Message.obtain();
        message.obj = logRecord;
        mLogHandler.sendMessage(message);
    }

    /**
     * unload thread local
     */
    public void unload() {
        // Clears only the calling thread's cached label; a later log from that thread rebuilds it
        // from the thread's current name.
        S_THREAD_INFO.remove();
    }

    /**
     * LogRecord
     */
    public final static class LogRecord {
        Date timestamp;
        int level;
        String threadInfo;
        String tag;
        String message;

        private LogRecord() {

        }
    }

    private PhxFileLog(int level, String logPath, Context context) {
        super(level);
        this.logPath = logPath;
        initFile(context);
    }

    /**
     * The same first-call-wins rule applies here: logPath takes effect only if this overload
     * creates the instance, and otherwise the existing instance's directory is kept.
     */
    public static synchronized PhxFileLog getInstance(int level, String logPath, Context context) { //NOSONAR
        if (fileLog == null) {
            fileLog = new PhxFileLog(level, logPath, context);
        }
        return fileLog;
    }
}
