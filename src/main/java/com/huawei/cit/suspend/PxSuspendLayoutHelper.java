/*
 * Static helpers that turn a PxSuspendZone into window layout parameters. adjustTopYForGravity
 * rewrites a bottom-anchored zone as top-anchored using the current screen height.
 * createLayoutParams runs that conversion, then copies size and offsets into parameters for an
 * application-level, non-focusable window. measureIfEmpty fills in a missing size from an
 * unconstrained measure, and the manager calls it before createLayoutParams so the conversion uses
 * a real height.
 */
package com.huawei.cit.suspend;

import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 布局帮助类
 *
 */
public class PxSuspendLayoutHelper {
    /**
     * 获取屏幕的计量
     *
     * @param windowManager 窗口管理{@link WindowManager}
     * @return 屏幕计量 {@link DisplayMetrics}
     */
    private static DisplayMetrics getDisplayMetrics(WindowManager windowManager) {
        // Metrics are fetched on every call, so they follow the current display size, for example
        // after rotation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 将底部对齐的位置换算为顶部对齐
     *
     * @param windowManager 窗口管理 {@link WindowManager}
     * @param suspendZone   悬浮按钮位置属性 {@link PxSuspendZone}
     */
    public static void adjustTopYForGravity(WindowManager windowManager, PxSuspendZone suspendZone) {
        int topY = suspendZone.getTopY();
        int gravity = suspendZone.getGravity();
        DisplayMetrics displayMetrics = getDisplayMetrics(windowManager);
        int screenHeight = displayMetrics.heightPixels;
        // For example, a screen height of 2000, a bottom offset of 100 and a height of 150 give a
        // top offset of 1750. The gravity is then rewritten to TOP, so a second call leaves topY
        // unchanged.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            topY = screenHeight - topY - suspendZone.getHeight();
            gravity = gravity & ~Gravity.BOTTOM | Gravity.TOP;
            suspendZone.setGravity(gravity);
        }
        suspendZone.setTopY(topY);
    }

    /**
     * 悬浮按钮的布局属性
     *
     * @param windowManager 窗口管理{@link WindowManager}
     * @param suspendZone   悬浮按钮的布局属性 {@link PxSuspendZone}
     * @return {@link WindowManager.LayoutParams}
     */
    public static WindowManager.LayoutParams createLayoutParams(WindowManager windowManager, PxSuspendZone suspendZone) {
        adjustTopYForGravity(windowManager, suspendZone);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION windows attach to the activity. FLAG_NOT_FOCUSABLE leaves key input
        // with the activity underneath.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = suspendZone.getGravity();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = suspendZone.getWidth();
        layoutParams.height = suspendZone.getHeight();
        // x is an offset from whichever horizontal edge the gravity selects.
        layoutParams.x = suspendZone.getMarginX();
        layoutParams.y = suspendZone.getTopY();
        return layoutParams;
    }

    /**
     * 测量宽高
     *
     * @param wpBaseSuspendView 视图 {@link PxBaseSuspendView}
     */
    public static void measureIfEmpty(PxBaseSuspendView wpBaseSuspendView) {
        // If either dimension is zero or negative, both are overwritten with the view's natural
        // size from an UNSPECIFIED measure.
        if (wpBaseSuspendView.getSuspendZone().getHeight() <= 0 || wpBaseSuspendView.getSuspendZone().getWidth() <= 0) {
            wpBaseSuspendView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            wpBaseSuspendView.getSuspendZone().setWidth(wpBaseSuspendView.getMeasuredWidth());
            wpBaseSuspendView.getSuspendZone().setHeight(wpBaseSuspendView.getMeasuredHeight());
        }
    }
}
