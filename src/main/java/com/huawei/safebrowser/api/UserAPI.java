package com.huawei.safebrowser.api;

/**
 * The signed-in user, for pages that ask for credentials.
 */
public interface UserAPI {
    String getUserName();

    String getPassword();
}
