/*
 * Pairs a numeric code with a list of attribute entries; nothing initialises the list, so getData
 * may return null.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Attributes of one resource.
 */
public class ResourceAttribute implements Serializable {
    private static final long serialVersionUID = -3174486063798310226L;

    private int code;

    private List<ResourceAttributeInfo> data;

    public int getCode() {
        return code;
    }

    public List<ResourceAttributeInfo> getData() {
        return data;
    }
}
