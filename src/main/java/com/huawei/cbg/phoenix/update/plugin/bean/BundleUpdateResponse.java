package com.huawei.cbg.phoenix.update.plugin.bean;

import com.huawei.cbg.phoenix.modules.IPhxAppManagement;

/**
 * Reply of the app management service to an update check: a code (200 is success), its message
 * and the update information.
 */
public class BundleUpdateResponse {
    private int code;

    private String message;

    private IPhxAppManagement.PhxUpdateInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public IPhxAppManagement.PhxUpdateInfo getData() {
        return data;
    }
}
