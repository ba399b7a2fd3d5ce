package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

/**
 * Plain stand-in for the app update client of the HMS jos SDK (the maker's SDK, not served). The
 * update dialog installs from the maker's app market, which is not here, so it shows nothing.
 */
public class AppUpdateClient {
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // No app market to install from.
    }
}
