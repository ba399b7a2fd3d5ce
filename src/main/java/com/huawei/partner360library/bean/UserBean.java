/*
 * Holds a response's int code, message and UserInfoBean payload behind getters only, and is
 * Serializable under a fixed serialVersionUID.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * Answer of the user-info check.
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = -2987365022688759706L;

    private int code;

    private String msg;

    private UserInfoBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean getData() {
        return data;
    }
}
