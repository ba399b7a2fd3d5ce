package com.huawei.partner360library.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * service utilities
 */
public class ServerUtil {
    /**
     * judge background service is running in background
     *
     * @param context context
     * @param service service name
     * @return return is running
     */
    public static boolean isTargetServiceRunning(Context context, String service) {
        // Matches only on the exact fully qualified class name of the service. A short name never
        // matches.
        boolean isRunning = false;
        ActivityManager activityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE means the list is not capped. On recent Android versions this call
        // only returns the caller's own services.
        List<ActivityManager.RunningServiceInfo> runningServiceList = activityManager.getRunningServices(
            Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceList) {
            if (runningServiceInfo.service.getClassName().equals(service)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
