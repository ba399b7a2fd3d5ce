package com.huawei.cbg.phoenix.update.remoteconfig.bean;

import java.util.List;

/**
 * Answer of the configuration service: code and message, the values, or the gateway's error
 * (errorCode, errorMessage).
 */
public class PhxConfigDataBean {
    private String code;

    private String message;

    private List<PhxConfigItemBean> data;

    private String errorCode;

    private String errorMessage;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PhxConfigItemBean> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
