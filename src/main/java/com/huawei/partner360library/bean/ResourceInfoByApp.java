/*
 * The code is a String here, unlike the int code of ResourceInfo, so compare it as text; data
 * lists the app's resource entries.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Resources of an app.
 */
public class ResourceInfoByApp implements Serializable {
    private static final long serialVersionUID = -4490576318270750798L;

    private String code;

    private List<ResourceDetailInfoByApp> data;

    public String getCode() {
        return code;
    }

    public List<ResourceDetailInfoByApp> getData() {
        return data;
    }
}
