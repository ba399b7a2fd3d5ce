package com.huawei.cbg.phoenix.login.logic.bean;

/**
 * Result of the site (SF) login verification screen: code 1 success, 2 cancelled by the user.
 */
public class PhxSFLoginInfo {
    private final int code;

    private final String msg;

    public PhxSFLoginInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
