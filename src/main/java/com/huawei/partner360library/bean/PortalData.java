/*
 * Holds an int result code, two message strings and a list of PortalDataBean catalog nodes.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortalData implements Serializable{
    private static final long serialVersionUID = 616034366726289138L;

    private int code;
    private String msgCN;
    private String msgEN;
    private ArrayList<PortalDataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored ArrayList typed as List, not a copy, while setData accepts only an
     * ArrayList, so a caller must build an ArrayList to replace the data.
     */
    public List<PortalDataBean> getData() {
        return data;
    }

    public String getMsgCN() {
        return msgCN;
    }

    public String getMsgEN() {
        return msgEN;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<PortalDataBean> data) {
        this.data = data;
    }

    public void setMsgCN(String msgCN) {
        this.msgCN = msgCN;
    }

    public void setMsgEN(String msgEN) {
        this.msgEN = msgEN;
    }

}
