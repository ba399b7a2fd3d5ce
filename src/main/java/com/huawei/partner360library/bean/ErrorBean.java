/*
 * Holds a numeric code and a message with no setters or constructor, so the values arrive only
 * through deserialization or reflection.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * Error body of a failed request.
 */
public class ErrorBean implements Serializable {
    private static final long serialVersionUID = -464200904684087320L;

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
