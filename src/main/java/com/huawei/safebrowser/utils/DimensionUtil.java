/*
 * Single helper that scales dp values by the display density.
 */
package com.huawei.safebrowser.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public class DimensionUtil {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
