/*
 * Turns log calls into tracking events named _phx_log, each carrying the tag, the level name and
 * the message. The tracker is found by reflection on first use and then cached. If it cannot be
 * found, the call is skipped and the lookup is tried again on the next log.
 */
package com.huawei.cbg.phoenix.log;

import android.content.Context;
import android.util.Log;

import com.huawei.cbg.phoenix.modules.IPhxTrack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

/**
 * PhxReportLog
 *
 */
public class PhxReportLog extends BasePhxLog {
    private static final String TRACK_KEY_MESSAGE = "message";
    private static final String TRACK_KEY_TAG = "tag";
    private static final String TRACK_KEY_LEVEL = "level";
    private static final String TRACK_METHOD_NAME = "tracker";
    private static final String TRACK_CLASS_NAME = "com.huawei.cbg.phoenix.PhX";
    private static final String TAG = "phx:log:PhxReportLog";
    private IPhxTrack track;

    public PhxReportLog(Context context) {
        // The Context form passes Log.ERROR as the level to BasePhxLog.
        this(Log.ERROR);
    }

    public PhxReportLog(int level) {
        super(level);
    }

    private IPhxTrack getTrack() {
        try {
            // Loads the class by name, creates an instance through its no-argument constructor
            // (made accessible so a private one works) and calls its declared no-argument tracker
            // method; a result that is not an IPhxTrack, or any reflection failure, yields null.
            Method declaredMethod = Class.forName(TRACK_CLASS_NAME).getDeclaredMethod(TRACK_METHOD_NAME);
            Constructor<?> constructor = Class.forName(TRACK_CLASS_NAME).getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = declaredMethod.invoke(constructor.newInstance());
            if (object instanceof IPhxTrack) {
                return (IPhxTrack) object;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException
                | InvocationTargetException e) {
            Log.e(TAG, "get track by reflect error");
        }
        return null;
    }

    @Override
    public void log(int level, String tag, String content, Throwable throwable) {
        if (track == null) {
            track = getTrack();
        }
        if (track != null) {
            LinkedHashMap<String, String> eventData = new LinkedHashMap<>();
            eventData.put(TRACK_KEY_TAG, tag);
            eventData.put(TRACK_KEY_LEVEL, getLevelName(level));
            eventData.put(TRACK_KEY_MESSAGE, content);
            track.event("_phx_log", eventData);
        }
    }
}
