/*
 * Holds a String code, two message strings and a FolderDetailInfo list, the same shape as the fold
 * phone result holder. Its accessor names carry a Folder prefix while the fields keep their short
 * names.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Folder list.
 */
public class FolderInfo implements Serializable {

    private static final long serialVersionUID = -3975335206785127865L;

    private String code;

    private String msgCn;

    private String msgEn;

    /**
     * Serializing this object also needs the runtime List implementation and each of its elements
     * to be serializable.
     */
    private List<FolderDetailInfo> data;

    public String getFolderCode() {
        return code;
    }

    public List<FolderDetailInfo> getFolderData() {
        return data;
    }

    public String getFolderMsgCn() {
        return msgCn;
    }

    public String getFolderMsgEn() {
        return msgEn;
    }

    public void setFolderCode(String code) {
        this.code = code;
    }

    public void setFolderData(List<FolderDetailInfo> data) {
        this.data = data;
    }

    public void setFolderMsgCn(String msgCn) {
        this.msgCn = msgCn;
    }

    public void setFolderMsgEn(String msgEn) {
        this.msgEn = msgEn;
    }

}
