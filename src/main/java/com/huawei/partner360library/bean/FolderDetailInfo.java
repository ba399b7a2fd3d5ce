/*
 * Read-only holder of an id and two names, filled only through deserialization or reflection.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * A folder of an app.
 */
public class FolderDetailInfo implements Serializable {
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1315103741869886279L;

    private String id;

    private String nameCN;

    private String nameEN;

    public String getId() {
        return id;
    }

    public String getNameCN() {
        return nameCN;
    }

    public String getNameEN() {
        return nameEN;
    }
}
