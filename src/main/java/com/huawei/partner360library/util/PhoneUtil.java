/*
 * Device helpers that read and cache the model name and match it against the fold-phone prefix
 * list held by the application class. They also classify tablets by screen layout size and report
 * display size in pixels. Every method that takes a context returns a fallback (false, 0 or "0×0")
 * when the context is null.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.bean.FoldPhoneDetailInfo;

import java.util.List;

/**
 * description 手机相关辅助类
 */
public class PhoneUtil {
    /**
     * Cache for Build.MODEL, filled on the first getPhoneModel call; empty means not yet read, so
     * an empty model is read again on every call.
     */
    public static String PHONE_MODE = "";

    /**
     * 获取手机型号
     *
     * @return 手机型号名称
     */
    public static String getPhoneModel() {
        if (PHONE_MODE.isEmpty()) {
            PHONE_MODE = Build.MODEL;
        }
        return PHONE_MODE;
    }

    /**
     * 判断当前设备是否为折叠屏手机
     *
     * @return true：是，false：不是
     */
    public static boolean isFoldPhone() {
        List<FoldPhoneDetailInfo> foldPhoneModelList = Partner360LibraryApplication.getFoldPhoneModelList();
        if (foldPhoneModelList != null && foldPhoneModelList.size() > 0) {
            for (FoldPhoneDetailInfo foldPhone : foldPhoneModelList) {
                String model = foldPhone.getModelPrefix();
                // Prefix match: a list entry "ABC" matches model "ABC-L29" and any other model
                // starting with it. Null prefixes and an empty model are skipped.
                if (model != null && !getPhoneModel().isEmpty() && getPhoneModel().startsWith(model)) {
                    return true;
                }
            }
        }
        // Also reached when the list is null or empty.
        return false;
    }

    /**
     * 是否为平板
     *
     * @param context 上下文
     * @return true：是，false：不是
     */
    public static boolean isPad(Context context) {
        boolean isPad = false;
        if (context == null) {
            return false;
        }
        // The masked size class is compared by order, so both large and xlarge layouts count as a
        // pad.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            isPad = true;
        }
        return isPad;
    }

    /**
     * 获取物理屏幕分辨率
     *
     * @param context 上下文
     * @return 分辨率字符串
     */
    public static String getScreenPixels(Context context) {
        if (context == null) {
            return "0×0";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Width comes first, e.g. "1080×2340" for a 1080-pixel-wide, 2340-pixel-high display.
        return screenWidth + "×" + screenHeight;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度，单位是像素
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度，单位是像素
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
