/*
 * Same shape as the app variant, with a String code and a list of folder resource entries.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Resources of a folder.
 */
public class ResourceInfoByFolder implements Serializable {
    private static final long serialVersionUID = 519164707084650263L;

    private String code;

    private List<ResourceDetailInfo> data;

    public String getCode() {
        return code;
    }

    public List<ResourceDetailInfo> getData() {
        return data;
    }
}
