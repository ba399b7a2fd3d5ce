package com.huawei.mobile.weaccess.login;

/**
 * Failure of a WeAccess sign-in, with the reason as its message.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
