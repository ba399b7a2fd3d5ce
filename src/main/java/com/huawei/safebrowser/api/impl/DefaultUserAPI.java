/*
 * Supplies a UserAPI with no credentials: user name and password are both null.
 */
package com.huawei.safebrowser.api.impl;

import com.huawei.safebrowser.api.UserAPI;

public class DefaultUserAPI implements UserAPI {

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

}
