package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/**
 * Stand-in for CheckUpdateCallBack of the maker's update SDK (not served): told the outcome of an
 * update check.
 */
public interface CheckUpdateCallBack {
    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateInfo(Intent intent);

    void onUpdateStoreError(int responseCode);
}
