/*
 * Same shape as the error body: a numeric code and a message, filled only through deserialization
 * or reflection.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * Answer of the default-tenant switch.
 */
public class PortalSwitchUser implements Serializable {
    private static final long serialVersionUID = 2383556346700239038L;

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
