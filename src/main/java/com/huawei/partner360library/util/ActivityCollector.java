package com.huawei.partner360library.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities of the older screens, to finish them together.
 */
public class ActivityCollector {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * Finishes every open activity except those of the given class.
     *
     * @param className class name of the activity to keep
     */
    public static void finishOtherActivity(String className) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
