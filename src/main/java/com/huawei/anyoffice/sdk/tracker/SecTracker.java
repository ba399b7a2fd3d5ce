/*
 * A Tracker with type 1 that starts with shouldGetUserInfo set and takes its on/off switch from
 * the secTrackerEnable policy. It keeps its own lazily created instance, separate from
 * Tracker.getTracker's.
 */
package com.huawei.anyoffice.sdk.tracker;

import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;

public class SecTracker extends Tracker {
    public static SecTracker mTracker;

    public SecTracker() {
        this.type = 1;
        this.shouldGetUserInfo = true;
    }

    public static SecTracker getTracker() {
        if (mTracker == null) {
            mTracker = new SecTracker();
        }
        return mTracker;
    }

    /**
     * If the user is not authenticated the exception is swallowed and trackerEnable keeps its
     * previous value, which starts as false.
     */
    @Override
    public void reFreshPolicy() {
        try {
            trackerEnable = SDKPolicy.getInstance().secTrackerEnable();
        } catch (UserNotAuthenticatedException e) {
            //user not auth ,skip reFreshPolicy
        }
    }


}
