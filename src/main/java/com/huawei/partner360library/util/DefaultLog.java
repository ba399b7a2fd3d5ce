/*
 * Passes two logs to PhxMergeLog: a console log at VERBOSE and the shared file log, whose minimum
 * level depends on whether the app runs as a debug build.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.util.Log;

import com.huawei.cbg.phoenix.log.PhxConsoleLog;
import com.huawei.cbg.phoenix.log.PhxMergeLog;
import com.huawei.cbg.phoenix.modules.IPhxLog;

/**
 * Phoenix PhxLog
 */
public class DefaultLog extends PhxMergeLog {
    /**
     * Construction method
     *
     * @param context context
     */
    public DefaultLog(Context context) {
        super(createDefaultLog(context));
    }

    /**
     * Debug builds send DEBUG and above to the file log, other builds INFO and above.
     */
    private static IPhxLog[] createDefaultLog(Context context) {
        if (CommonUtils.isApkInDebug(context)) {
            return new IPhxLog[]{new PhxConsoleLog(Log.VERBOSE), FileLogUtil.getInstance(Log.DEBUG, context)};
        } else {
            return new IPhxLog[]{new PhxConsoleLog(Log.VERBOSE), FileLogUtil.getInstance(Log.INFO, context)};
        }
    }
}
