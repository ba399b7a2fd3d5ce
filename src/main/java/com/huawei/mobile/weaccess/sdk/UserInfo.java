/*
 * Mutable holder of a user name and guid; the fields are public, so code may set them directly and
 * bypass the setters.
 */
package com.huawei.mobile.weaccess.sdk;

/**
 * The user of the last WeAccess sign-in.
 */
public class UserInfo {
    public String userName;

    public String guid;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
