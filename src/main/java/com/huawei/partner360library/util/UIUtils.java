/*
 * Rescales display density to a 375-unit design width and provides window, status-bar, keyboard
 * and touch helpers for activities. On its first call setCustomDensity saves the system density
 * and scaled density in static fields and registers a configuration callback once. On every call
 * it then overwrites the application's and the activity's DisplayMetrics in place, and the
 * callback reuses sTargetDensityDpi from the latest call. The status-bar methods clear
 * translucency and enable drawing of the bar background before they set visibility flags and
 * color.
 */
package com.huawei.partner360library.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.R;

/**
 * 处理字体大小,及活动状态栏颜色方法
 *
 */
public class UIUtils {
    private static final String TAG = "UIUtils";

    /**
     * Values taken from the system on the first setCustomDensity call; sNonCompatDensity doubles
     * as the run-once flag because it stays 0 until then.
     */
    private static float sNonCompatScaledDensity;
    private static float sNonCompatDensity;
    /**
     * densityDpi for the design target from the latest setCustomDensity call; the change callback
     * also writes it into new configurations.
     */
    private static int sTargetDensityDpi;

    public static int getTargetDensityDpi() {
        return sTargetDensityDpi;
    }

    public static void setNonCompatScaledDensity(float scaledDensityDpi) {
        sNonCompatScaledDensity = scaledDensityDpi;
    }

    /**
     * Returns true only for an EditText when the touch lies outside its window-relative bounds.
     * Edges count as outside because the comparisons are strict, and any other view gives false.
     * The event coordinates are compared directly with window coordinates, so the event must be in
     * the same space.
     */
    public static Boolean isHideInput(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] coordinate = {0, 0};
            view.getLocationInWindow(coordinate);
            int left = coordinate[0];
            int top = coordinate[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    public static boolean isInMagicWindow(Context context) {
        if (context == null) {
            return false;
        }
        // Detection relies on marker substrings in the text form of the Configuration, not on a
        // field of it.
        String configuration = context.getResources().getConfiguration().toString();
        boolean result = configuration.contains("hwMultiwindow-magic")
                || configuration.contains("hw-magic-windows");
        PhX.log().d(TAG, "isInMagicWindow:" + result);
        return result;
    }

    /**
     * The keyboard is taken as shown when the bottom of the visible frame falls below two thirds
     * of the decor height. Example: a height of 1920 gives a threshold of 1280, so a bottom of
     * 1000 returns true.
     */
    public static boolean isSoftShowing(Activity context) {
        //获取当前屏幕的真实高度
        int screenHeight = context.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        //获取当前界面可视部分
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //获取屏幕可见的高度
        int visibleHeight = rect.bottom;
        return screenHeight * 2 / 3 > visibleHeight;
    }

    public static void showTopBackground(Activity context, int resId) {
    }

    public static void setAppStatusBar(Activity activity, boolean showHide) {
        if (activity == null) {
            return;
        }
        Window win = activity.getWindow();
        // true keeps the existing visibility bits and lays content out under a transparent bar
        // with dark icons; false replaces all visibility flags with LIGHT_STATUS_BAR alone and
        // paints the bar with R.color.app_background.
        if (showHide) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View decorView = win.getDecorView();
            int visibility = decorView.getWindowSystemUiVisibility();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            visibility = visibility | option;
            win.getDecorView().setSystemUiVisibility(visibility);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            win.setStatusBarColor(activity.getResources().getColor(R.color.app_background));
        }
    }

    /**
     * 设置状态栏颜色.
     *
     * @param color 颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Like setAppStatusBar(false), this overwrites every system UI visibility flag rather than
        // adding to them.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The color argument is looked up as a color resource ID, not used as an ARGB value.
        window.setStatusBarColor(activity.getResources().getColor(color));
    }

    /**
     * 按375宽的设计稿重设应用及活动的显示密度，并在配置变化时同步字体缩放。
     */
    public static void setCustomDensity(@NonNull Activity activity, @NonNull final Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // 设计稿宽度
        final int designWidth = 375;

        // Registration happens once. The callback uses the application's resources on later
        // configuration changes.
        if (sNonCompatDensity == 0) {
            // Saves the unmodified system values before the code below overwrites
            // appDisplayMetrics, so later calls reuse the original scaled density.
            sNonCompatDensity = appDisplayMetrics.density;
            setNonCompatScaledDensity(appDisplayMetrics.scaledDensity);
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Configurations without a positive font scale are ignored. The new system
                    // scaledDensity is saved for the next setCustomDensity call and is not written
                    // into the metrics here.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        PhX.log().d(TAG, "onConfigurationChanged-->newConfig fontScale:"
                                + newConfig.fontScale + ",densityDpi:" + newConfig.densityDpi);
                        Resources resources = application.getResources();
                        setNonCompatScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                        // Keeps the user's fontScale and pins densityDpi to the design target.
                        newConfig.densityDpi = getTargetDensityDpi();
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        resources.updateConfiguration(newConfig, displayMetrics);
                    }
                }

                @Override
                public void onLowMemory() {
                    PhX.log().d(TAG, "onLowMemory");
                }
            });
        }
        // 用宽计算
        int screenWidth = appDisplayMetrics.widthPixels;

        // 横屏判断
        boolean isLandscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        // In landscape the height is used, so density stays keyed to the same screen side as in
        // portrait.
        if (isLandscape) {
            screenWidth = appDisplayMetrics.heightPixels;
        }

        // Density maps 375 dp across the screen. Example: 1080 px gives 2.88, and densityDpi
        // becomes (int)(160 × 2.88) = 460.
        float targetDensity = (float) (screenWidth / (double) designWidth);
        // Scaled density is not derived from targetDensity; it keeps the saved system value, so sp
        // sizes follow the system font setting rather than the design width.
        float targetScaleDensity = sNonCompatScaledDensity;

        sTargetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        // Both the application's and the activity's metrics are changed in place, so dp
        // conversions through either Resources object use the design density.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = getTargetDensityDpi();

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = getTargetDensityDpi();
        PhX.log().d(TAG, "targetDensity:" + targetDensity + ",targetScaleDensity:"
                + targetScaleDensity + ",targetDensityDpi:" + getTargetDensityDpi());
    }

    public static void setTouchDelegate(final View view, final int expandTouchWidth) {
        // The parent must be a View or this cast throws; a parent holds one TouchDelegate, so
        // calling this for two children of the same parent leaves only the last expansion active.
        final View parentView = (View) view.getParent();
        // Posting delays reading the hit rect until the parent has run its pending layout, when
        // getHitRect reports real bounds.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // 扩大view的触摸和点击响应范围,最大不越过其父类parent的bounds
                view.getHitRect(bounds);
                // Each side grows by expandTouchWidth pixels. Example: a 40×40 hit rect with 10
                // becomes 60×60.
                bounds.top -= expandTouchWidth;
                bounds.bottom += expandTouchWidth;
                bounds.left -= expandTouchWidth;
                bounds.right += expandTouchWidth;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // 必须设置在view的父view上
                parentView.setTouchDelegate(touchDelegate);
            }
        });
    }
}
