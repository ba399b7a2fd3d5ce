/*
 * Wraps a response code, msg, msgCn and a list of CategoryDetailInfo entries. The getters and
 * setters for the code and messages use a "Category" prefix.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryInfo implements Serializable {
    private static final long serialVersionUID = -8494677437321671950L;

    private int code;

    private String msg;

    private String msgCn;

    private List<CategoryDetailInfo> data;

    public int getCategoryCode() {
        return code;
    }

    public String getCategoryMsg() {
        return msg;
    }

    public String getCategoryMsgCn() {
        return msgCn;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CategoryDetailInfo> getData() {
        return data;
    }

    public void setCategoryCode(int code) {
        this.code = code;
    }

    public void setCategoryMsg(String msg) {
        this.msg = msg;
    }

    public void setCategoryMsgCn(String msgCn) {
        this.msgCn = msgCn;
    }

    public void setData(List<CategoryDetailInfo> data) {
        this.data = data;
    }
}
