/*
 * Android helpers that convert between dp, sp and pixels using the current display metrics, and
 * check total device RAM through ActivityManager. The class also holds date-time pattern constants
 * and public static fields for other code to read or set.
 */
package com.huawei.anyoffice.sdk.doc.util;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.Gson;

public class PublicUtil {

    public static Gson gons_singleton;
    public final static String fomrat_four = "HH:mm";
    public final static String fomrat_third = "yyyy-MM-dd";
    public final static String fomrat_second = "yyyy-MM-dd HH:mm";
    public final static String fomrat_first = "yyyy-MM-dd HH:mm:ss";
    public static long lastClickTime;
    public static final String TAG = "PublicUtil";

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * RAM 是否大于 8G
     */
    public static boolean isRAMGreatThan8GB(Context context){
        //获取总的RAM
        long totalMemorySize =0;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo=new ActivityManager.MemoryInfo();
        // If the activity service is unavailable, totalMemorySize stays 0 and the method returns
        // false.
        if(am!=null){
            am.getMemoryInfo(memInfo);
            totalMemorySize =memInfo.totalMem;
        }
        // totalMem is reported in bytes, so the threshold is a byte count.
        if(totalMemorySize > 7516192768L){
            return true ;
        }

        return false ;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Unlike the int overload, the result is not rounded: 10dp at 2.75 returns 27.5.
        return dp * scale;
    }

    /**
     * 据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity also includes the user's font-size setting, so the result changes with
        // that preference as well as with the screen.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
