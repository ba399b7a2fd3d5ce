/*
 * Holds three strings for a device: brand, device model and model prefix. Each has a plain getter
 * and setter. No value is checked or changed on the way in or out.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

public class FoldPhoneDetailInfo implements Serializable {
    private static final long serialVersionUID = -3119328871231185741L;

    private String brand;

    private String deviceModel;

    private String modelPrefix;

    public String getBrand() {
        return brand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getModelPrefix() {
        return modelPrefix;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setModelPrefix(String modelPrefix) {
        this.modelPrefix = modelPrefix;
    }
}
