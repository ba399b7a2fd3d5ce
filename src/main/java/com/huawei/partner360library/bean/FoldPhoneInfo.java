/*
 * Holds a String result code, two message strings and a list of FoldPhoneDetailInfo entries. The
 * accessors add no checks, so any field may be null until its setter runs.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fold phone details list.
 */
public class FoldPhoneInfo implements Serializable {
    /**
     * Changing this number makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3361628498363233017L;

    private String code;

    private String msgCn;

    private String msgEn;

    private List<FoldPhoneDetailInfo> data;

    public String getFoldPhoneCode() {
        return code;
    }

    public List<FoldPhoneDetailInfo> getFoldPhoneData() {
        return data;
    }

    public String getFoldPhoneMsgCn() {
        return msgCn;
    }

    public String getFoldPhoneMsgEn() {
        return msgEn;
    }

    public void setFoldPhoneCode(String code) {
        this.code = code;
    }

    public void setFoldPhoneData(List<FoldPhoneDetailInfo> data) {
        this.data = data;
    }

    public void setFoldPhoneMsgCn(String msgCn) {
        this.msgCn = msgCn;
    }

    public void setFoldPhoneMsgEn(String msgEn) {
        this.msgEn = msgEn;
    }

}
