/*
 * Wraps a response code, msg, msgCn and a list of BannerDetailInfo entries. The getters and
 * setters for the code and messages use a "Banner" prefix.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {
    private static final long serialVersionUID = -8519439480548407802L;

    private int code;

    private String msg;

    private String msgCn;

    private List<BannerDetailInfo> data;

    public int getBannerCode() {
        return code;
    }

    public String getBannerMsg() {
        return msg;
    }

    public String getBannerMsgCn() {
        return msgCn;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<BannerDetailInfo> getData() {
        return data;
    }

    public void setBannerCode(int code) {
        this.code = code;
    }

    public void setBannerMsg(String msg) {
        this.msg = msg;
    }

    public void setBannerMsgCn(String msgCn) {
        this.msgCn = msgCn;
    }

    public void setData(List<BannerDetailInfo> data) {
        this.data = data;
    }
}
