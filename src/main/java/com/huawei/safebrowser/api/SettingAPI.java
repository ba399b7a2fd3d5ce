package com.huawei.safebrowser.api;

import android.content.Context;

/**
 * The browser's switches (such as clearing cookies on exit).
 */
public interface SettingAPI {
    void setSettingSwitch(String key, int isSwitchOpen, Context context, String packageName, String className);

    int getSettingSwitch(Context appContext, String tag);
}
