package com.huawei.cit.widget.refresh.layout.util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density of the system.
 */
public class DensityUtil {

    private final float density;

    public DensityUtil() {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * @param dpValue a size in dp
     * @return the size in pixels, rounded
     */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * @param dpValue a size in dp
     * @return the size in pixels, rounded
     */
    public int dip2px(float dpValue) {
        return (int) (0.5f + dpValue * density);
    }
}
