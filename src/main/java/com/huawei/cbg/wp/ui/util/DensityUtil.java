package com.huawei.cbg.wp.ui.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/**
 * Size conversions and screen measures for the cbg widgets.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the pixel size in sp, as TextView.setTextSize(float) expects it
     */
    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return the screen's width and height in pixels
     */
    public static int[] getScreenDispaly(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * @return the width of the text drawn with the paint, rounded up
     */
    public static int getTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }
}
