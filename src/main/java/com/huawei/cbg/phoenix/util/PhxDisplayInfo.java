/*
 * Gives the screen width from a context's display metrics. The full height comes from the window
 * manager of the PhX application context, with display metrics as the fallback when no window
 * manager is returned.
 */
package com.huawei.cbg.phoenix.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.cbg.phoenix.PhX;

/**
 * Screen sizes in pixels.
 */
public final class PhxDisplayInfo {
    private PhxDisplayInfo() {
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Height of the whole screen, system bars included.
     */
    public static int getRealScreenHeight() {
        // Uses the context registered with PhX rather than one passed by the caller.
        Context context = PhX.getApplicationContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        Point size = new Point();
        // getRealSize fills the point with the whole display size, which is the case the height
        // comment promises.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size.y;
    }
}
