package com.huawei.partner360library.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Hands clicks on to the given listener, dropping a click that follows the one before too soon
 * (a double tap opens a screen once).
 */
public class ClickProxy implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500L;

    private final View.OnClickListener mOrigin;

    private long mLastClickTime;

    public ClickProxy(View.OnClickListener origin) {
        mOrigin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        if (mOrigin != null) {
            mOrigin.onClick(v);
        }
    }
}
