package com.huawei.safebrowser.api;

import android.content.Context;

/**
 * Told when a page changes the app's language.
 */
public interface AppLanguageChangedCallback {
    void onAPPLanguageChanged(Context context);
}
