/*
 * Wraps one SLF4J logger whose output logback writes to rolling files, with each call's tag turned
 * into an SLF4J marker that the layout prints. init builds the log directory from a given path or
 * the external storage root and then rebuilds the logback context. A level set through
 * setWeAccessLogLevel before init is kept in level and applied when init runs. securityLog masks
 * parts of email-like tokens and runs of CJK characters before text is logged.
 */
package com.huawei.mobile.weaccess.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.core.util.FileSize;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import ch.qos.logback.classic.Level;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MarkerFactory;

public class WeaccessLog {

    /**
     * Applied to the root logger by configureLogbackDirectly; INFO until changed.
     */
    public static Level level = Level.INFO;

    /**
     * Set only after init completes; until then setWeAccessLogLevel only stores the level.
     */
    public static boolean logInited = false;

    /**
     * get logger
     */
    public static final Logger logger = LoggerFactory.getLogger("WeaccessLog");

    /**
     * The tag is printed through the %marker conversion in the layout pattern.
     */
    public static void debug(String tag, String msg) {
        logger.debug(MarkerFactory.getMarker(tag), msg);
    }

    public static void error(String tag, String msg) {
        logger.error(MarkerFactory.getMarker(tag), msg);
    }

    public static void info(String tag, String msg) {
        logger.info(MarkerFactory.getMarker(tag), msg);
    }

    /**
     * init logbackLog
     *
     * @param path external cache file route
     */
    public static void init(String path) {
        StringBuilder sb = new StringBuilder();
        // A null or empty path falls back to the external storage root; either way logs go into a
        // WeAccess subdirectory.
        if (TextUtils.isEmpty(path)) {
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            sb.append(path);
        }
        String strLogPath = sb.append(File.separator).
                append("WeAccess").toString();
        configureLogbackDirectly(strLogPath);
        logInited = true;
    }

    /**
     * configure logback
     *
     * @param logPachPattern log save path
     */
    public static void configureLogbackDirectly(String logPachPattern) {
        // reset the default context (which may already have been initialized)
        // since we want to reconfigure it
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Resetting removes appenders from any earlier configuration, so calling init twice does
        // not write every line twice.
        lc.reset();

        // setup appender
        RollingFileAppender logcatAppender = new RollingFileAppender<>();
        logcatAppender.setAppend(true);
        logcatAppender.setContext(lc);

        // setup rolling policy
        TimeBasedRollingPolicy fileAppender = new TimeBasedRollingPolicy<>();
        // %d{yyyyMMdd} starts a new file each day and %i numbers the files within a day each time
        // the size trigger fires, so the second 2 MB file of a day gets index 1.
        fileAppender.setFileNamePattern(logPachPattern + "/" + File.separator + "_%d{yyyyMMdd}_%i.log");
        // Keeps seven rollover periods, which with the daily pattern is about a week of files.
        fileAppender.setMaxHistory(7);
        fileAppender.setParent(logcatAppender);
        fileAppender.setContext(lc);

        // setup SizeAndTimeBasedFNATP, 2 MB per file
        SizeAndTimeBasedFNATP triggeringPolicy = new SizeAndTimeBasedFNATP<>();
        // 2 * 1024 * 1024 = 2,097,152 bytes per file before the index advances.
        FileSize fileSize = new FileSize(2 * 1024 * 1024L);
        triggeringPolicy.setMaxFileSize(fileSize);
        triggeringPolicy.setContext(lc);
        triggeringPolicy.setTimeBasedRollingPolicy(fileAppender);

        fileAppender.setTimeBasedFileNamingAndTriggeringPolicy(triggeringPolicy);
        fileAppender.start();
        triggeringPolicy.start();

        logcatAppender.setRollingPolicy(fileAppender);
        // The time-based policy also serves as the triggering policy and hands the size check to
        // the SizeAndTimeBasedFNATP attached above.
        logcatAppender.setTriggeringPolicy(fileAppender);

        // setup PatternLayout
        PatternLayoutEncoder layout = new PatternLayoutEncoder();
        layout.setPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} %marker - %msg%n");
        layout.setContext(lc);
        layout.start();

        logcatAppender.setEncoder(layout);

        logcatAppender.start();

        // add the newly created appender to the root logger;
        // qualify Logger to disambiguate from org.slf4j.Logger
        ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        // Uses the stored level, so a level chosen before init takes effect here.
        root.setLevel(level);
        root.addAppender(logcatAppender);
    }

    /**
     * de-sensitization log
     *
     * @param msg may have sensitive information
     */
    public static String securityLog(String msg) {
        String result = msg;
        try {
            result = msg.replaceAll("(\\w+)(\\w{3})(@)(\\w{3})(\\w+)", "$1***$3***$5");
            // Replaces the last character of every run of two or more CJK ideographs with *, so a
            // three-character run keeps only its first two.
            result = result.replaceAll("([\\u4e00-\\u9fa5]+)([\\u4e00-\\u9fa5])", "$1*");
        } catch (Exception e) {
            Log.e("Mail", e.getMessage() + "---------------" + Log.getStackTraceString(e));
        }

        return result;
    }

    /**
     * Update log level
     *
     * @param level new log level
     */
    public static void setWeAccessLogLevel(Level level) {
        // Before init the root logger has not been configured here, so the level is only stored
        // for init to apply.
        if (logInited) {
            ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
            root.setLevel(level);
        }

        WeaccessLog.level = level;
    }

    public static void warn(String tag, String msg) {
        logger.warn(MarkerFactory.getMarker(tag), msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        logger.debug(MarkerFactory.getMarker(tag), msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        logger.error(MarkerFactory.getMarker(tag), msg, t);
    }

    public static void info(String tag, String msg, Throwable t) {
        logger.info(MarkerFactory.getMarker(tag), msg, t);
    }

    public static void warn(String tag, String msg, Throwable t) {
        logger.warn(MarkerFactory.getMarker(tag), msg, t);
    }
}
