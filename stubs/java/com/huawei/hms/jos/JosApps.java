package com.huawei.hms.jos;

import android.content.Context;

/**
 * Plain stand-in for JosApps of the HMS jos SDK (the maker's SDK, not served).
 */
public final class JosApps {
    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
