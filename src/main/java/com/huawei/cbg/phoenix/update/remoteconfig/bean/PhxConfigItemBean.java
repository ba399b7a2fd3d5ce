package com.huawei.cbg.phoenix.update.remoteconfig.bean;

/**
 * One configuration value of the configuration service's answer.
 */
public class PhxConfigItemBean {
    private String key;

    private String val;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
