/*
 * Wraps a response code, two messages (msg and msgCn) and one page of app data. Its getters and
 * setters carry an "App" prefix, except getData and setData.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private static final long serialVersionUID = -7999688987030926362L;

    private int code;

    private String msg;

    private String msgCn;

    private AppDetailInfo data;

    public int getAppCode() {
        return code;
    }

    public String getAppMsg() {
        return msg;
    }

    public String getAppMsgCn() {
        return msgCn;
    }

    public AppDetailInfo getData() {
        return data;
    }

    public void setAppCode(int code) {
        this.code = code;
    }

    public void setAppMsg(String msg) {
        this.msg = msg;
    }

    public void setAppMsgCn(String msgCn) {
        this.msgCn = msgCn;
    }

    public void setData(AppDetailInfo data) {
        this.data = data;
    }
}
