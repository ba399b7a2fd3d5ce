package com.huawei.mobile.idesk.appstore;

/**
 * Result of asking the app store for the newest version of an app.
 */
public interface CheckAppCallback {
    void onSuccess(StoreApp app);

    void onFail(String info);
}
