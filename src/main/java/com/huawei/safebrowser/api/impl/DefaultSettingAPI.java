/*
 * Keeps one integer switch, cached in the public field switchs and persisted as the int "setting"
 * in private "local_setting" preferences; the key, tag, package and class arguments never change
 * where it is stored or read.
 */
package com.huawei.safebrowser.api.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.safebrowser.api.SettingAPI;

public class DefaultSettingAPI implements SettingAPI {

    public static final String TAG = "Setting";

    public int switchs;

    @Override
    public void setSettingSwitch(String key, int isSwitchOpen, Context context, String packageName, String className) {
        switchs = isSwitchOpen;
        SharedPreferences sp = context.getSharedPreferences("local_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("setting", isSwitchOpen);
        editor.apply();
    }

    @Override
    public int getSettingSwitch(Context appContext, String tag) {
        // Zero counts as not yet loaded, so a stored 0 is re-read from preferences on every call,
        // while any nonzero value is served from the field.
        if (0 != switchs) {
            return switchs;
        }
        SharedPreferences sp = appContext.getSharedPreferences("local_setting", Context.MODE_PRIVATE);
        switchs = sp.getInt("setting", 0);
        return switchs;
    }

}
