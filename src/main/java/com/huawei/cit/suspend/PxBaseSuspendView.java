/*
 * Base for views placed in a window through a WindowManager. It holds the PxSuspendZone that gives
 * the window's position and size. Callers set the window manager, and optionally a
 * PxSuspendManager and a zone-occupied listener, before calling updateWindowLayout. That method
 * lets the manager check the zone, builds layout params from the zone with PxSuspendLayoutHelper
 * and applies them. The show and hide animations here do no animating and call the callback at
 * once, so subclasses can override them.
 */
package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 创建悬浮窗view，但不对其进行动画处理
 */

public abstract class PxBaseSuspendView extends FrameLayout {

    protected WindowManager windowManager;

    /**
     * Starts with a default zone, so updateWindowLayout has a zone to read until setSuspendZone
     * replaces it.
     */
    protected PxSuspendZone suspendZone = new PxSuspendZone();

    protected PxSuspendManager suspendManager;

    private IOnZoneOccupiedListener onZoneOccupiedListener;

    public PxBaseSuspendView(Context context) {
        super(context);
    }

    public PxBaseSuspendView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PxBaseSuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public PxBaseSuspendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IOnZoneOccupiedListener getOnZoneOccupiedListener() {
        return onZoneOccupiedListener;
    }

    public PxSuspendZone getSuspendZone() {
        return suspendZone;
    }

    /**
     * Calls back right away. A null callback makes this a no-op.
     */
    public void hideAnim(final AnimCallback callback) {
        if (null != callback) {
            callback.onAnimFinished();
        }
    }

    public void setOnZoneOccupiedListener(IOnZoneOccupiedListener onZoneOccupiedListener) {
        this.onZoneOccupiedListener = onZoneOccupiedListener;
    }

    public void setSuspendManager(PxSuspendManager suspendManager) {
        this.suspendManager = suspendManager;
    }

    public void setSuspendZone(PxSuspendZone suspendZone) {
        this.suspendZone = suspendZone;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void showAnim(final AnimCallback callback) {
        if (null != callback) {
            callback.onAnimFinished();
        }
    }

    public void updateWindowLayout() {
        if (null == windowManager) {
            // Until a window manager is set there is nothing to update, so the call does nothing.
            return;
        }
        // The suspend manager is optional; without it the zone is laid out unchecked.
        if (null != suspendManager) {
            suspendManager.checkSuspendZone(windowManager, suspendZone, onZoneOccupiedListener);
        }
        // The params are built after the check, so they reflect the zone as it stands once the
        // check has run.
        final WindowManager.LayoutParams layoutParams = PxSuspendLayoutHelper.createLayoutParams(windowManager, suspendZone);
        // WindowManager throws IllegalArgumentException if this view was not added to it first.
        windowManager.updateViewLayout(this, layoutParams);
    }

    public interface AnimCallback {
        void onAnimFinished();
    }
}
