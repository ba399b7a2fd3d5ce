/*
 * Readings within 10 degrees of 0, 90 or 270 pick portrait, reverse landscape or landscape. Angles
 * between those bands, and the unknown reading, leave the current orientation as it is, so the
 * screen does not flip near a band edge. The activity is held weakly so the listener does not keep
 * a finished screen alive.
 */
package com.huawei.partner360library.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * Turns the video screen with the device: when the device is held upright or on its side, the
 * activity's requested orientation follows (landscape is the full-screen player).
 */
public class Partner360OrientationDetector extends OrientationEventListener {
    private static final int TOLERANCE = 10;

    private final WeakReference<Activity> mActivity;

    public Partner360OrientationDetector(Activity activity) {
        super(activity);
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity = mActivity.get();
        if (activity == null || orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int requested;
        // The upright band wraps through 0, so both 355 and 5 count as portrait.
        if (orientation >= 360 - TOLERANCE || orientation <= TOLERANCE) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (Math.abs(orientation - 90) <= TOLERANCE) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (Math.abs(orientation - 270) <= TOLERANCE) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        // Requesting only on change avoids a new request for every sensor reading.
        if (activity.getRequestedOrientation() != requested) {
            activity.setRequestedOrientation(requested);
        }
    }
}
