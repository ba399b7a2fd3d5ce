/*
 * Caches a menu tip flag in a static field, read from the private "menu_tips" preferences, where
 * -1 means not yet loaded. It also relays requests to add a tip view to the one registered
 * listener.
 */
package com.huawei.safebrowser.view.menu;

import android.content.Context;
import android.content.SharedPreferences;

public class MenuTips {
    public static int tips = -1;
    public static TipsListener mListener;

    public static void getTips(Context context){
        SharedPreferences sp = context.getSharedPreferences("menu_tips", Context.MODE_PRIVATE);
        tips = sp.getInt("tips", 0);
    }

    /**
     * Reads preferences only while the cache is -1. A missing key reads as 0, so this returns true
     * only after a 1 is saved.
     */
    public static boolean isHasTips(Context context) {
        if (tips == -1) {
            getTips(context);
        }

        return tips == 1;
    }

    public static void saveTips(Context context, int tips) {
        SharedPreferences.Editor editor = context.getSharedPreferences("menu_tips", Context.MODE_PRIVATE).edit();
        editor.putInt("tips", tips);
        editor.apply();
        // Updating the cache here lets isHasTips see the new value without rereading preferences.
        MenuTips.tips = tips;
    }

    public static void addTipsView() {
        if(mListener != null) {
            mListener.onAdd();
        }
    }

    public static void setAddTipsListener(TipsListener listener) {
        mListener = listener;
    }
    public interface TipsListener {
        void onAdd();
    }
}
