/*
 * Wraps one resource's details with an integer code; the getters have resource-prefixed names
 * instead of plain getCode and getData.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

/**
 * Details of one resource.
 */
public class ResourceInfo implements Serializable {
    private static final long serialVersionUID = -1984708450690447265L;

    private int code;

    private ResourceDetailInfo data;

    public int getResourceCode() {
        return code;
    }

    public ResourceDetailInfo getResourceData() {
        return data;
    }
}
