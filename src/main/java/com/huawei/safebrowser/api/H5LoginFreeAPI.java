package com.huawei.safebrowser.api;

/**
 * Signs pages in without a password: a page that needs it gets an auth code put into its URL.
 */
public interface H5LoginFreeAPI {
    void getAuthCode(String url, OnGetCodeListener listener);

    boolean isNeedLoginFree(String url);

    /**
     * Receives the auth code.
     */
    interface OnGetCodeListener {
        void onCodeResult(String authResult);
    }
}
