/*
 * Shows a PopupWindow directly below an anchor view. By default the popup is sized to fill the
 * space between the anchor's bottom and the bottom of the activity window's visible frame.
 */
package com.huawei.wp.commonui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗工具类
 */
public class WpPopupWindowUtils {

    public WpPopupWindowUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 相对anchor展示菜单PopupWindow，默认内容的高(固定内容高)
     *
     * @param activity     activity
     * @param popupWindow  菜单PopupWindow
     * @param anchor       相对anchor展示
     */
    public static void showPopupWindow(Activity activity, PopupWindow popupWindow, View anchor) {
        showPopupWindow(activity, popupWindow, anchor, false);
    }

    /**
     * 相对anchor展示菜单PopupWindow
     *
     * @param activity     activity
     * @param popupWindow  菜单PopupWindow
     * @param anchor       相对anchor展示
     * @param autoMeasureHeight false - 内容的高(固定内容高)；true - 自适应内容的高
     */
    public static void showPopupWindow(Activity activity, PopupWindow popupWindow, View anchor, boolean autoMeasureHeight) {
        // A finishing or destroyed activity has no usable window to show a popup on, so the call
        // does nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            // activity dead
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        Rect rectActivity = new Rect();
        decorView.getWindowVisibleDisplayFrame(rectActivity);
        int activityBottom = rectActivity.bottom;

        Rect rectAnchor = new Rect();
        anchor.getGlobalVisibleRect(rectAnchor);
        int anchorBottom = rectAnchor.bottom;

        // A visible frame bottom of 2000 and an anchor bottom of 600 give a height of 1400; zero
        // or less means the anchor reaches the visible bottom, and the popup is not shown.
        int popupWindowH = activityBottom - anchorBottom;
        if (popupWindowH <= 0) {
            return;
        }

        // With autoMeasureHeight true, the popup keeps whatever height it already has.
        if (!autoMeasureHeight) {
            // 设置高 --- 内容的高(固定内容高)
            popupWindow.setHeight(popupWindowH);
        }
        popupWindow.showAsDropDown(anchor, 0, 0);
    }
}
