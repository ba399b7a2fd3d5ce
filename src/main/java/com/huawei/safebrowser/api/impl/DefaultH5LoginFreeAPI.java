/*
 * Supplies an H5LoginFreeAPI under which no url needs login-free access and getAuthCode returns
 * without calling the listener.
 */
package com.huawei.safebrowser.api.impl;

import com.huawei.safebrowser.api.H5LoginFreeAPI;

public class DefaultH5LoginFreeAPI implements H5LoginFreeAPI {

    @Override
    public void getAuthCode(String url, OnGetCodeListener listener) {

    }

    @Override
    public boolean isNeedLoginFree(String url) {
        return false;
    }

}
