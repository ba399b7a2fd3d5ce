package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * Answer of the white-list check: code 200 means the user is in it.
 */
public class WhiteListInfo implements Serializable {
    private static final long serialVersionUID = -2299564188409994595L;

    private int code;

    public int getCode() {
        return code;
    }
}
