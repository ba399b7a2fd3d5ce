package com.huawei.cbg.phoenix.update.plugin.bean;

import com.huawei.cbg.phoenix.modules.IPhxAppManagement;

import java.util.List;

/**
 * Reply of the app management service to the mini-app list: a code (200 is success), its message
 * and the applications.
 */
public class BundleListResponse {
    private int code;

    private String message;

    private List<IPhxAppManagement.PhxApplicationInfo> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<IPhxAppManagement.PhxApplicationInfo> getData() {
        return data;
    }
}
