/*
 * Holds a snapshot of device and application attributes read from PxDeviceInfo and PhX at the
 * moment an instance is constructed. Every field is filled by its initializer, so values that
 * change later are seen only by creating a new instance. The update client serializes a fresh
 * instance to JSON and sends it as a request header. It also takes the language value from the
 * same instance for the request parameters, and the setters let a caller override any field before
 * serialization.
 */
package com.huawei.cbg.phoenix.update;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;

import java.io.Serializable;

public class PhxConfigHeader implements Serializable {

    /**
     * A fixed value keeps the Java serialization identity from depending on a computed default
     * when the class changes.
     */
    private static final long serialVersionUID = -9096285084416219116L;

    /**
     * 国家地区
     */
    private String area = PxDeviceInfo.getCountry();

    /**
     * 语言
     */
    private String lang = PxDeviceInfo.getLocal();

    /**
     * 系统版本
     */
    private String sysVersion = PxDeviceInfo.getAndroidVersion();

    /**
     * 应用版本编号
     */
    private String appVersionCode = PxDeviceInfo.getVersionCode(PhX.getApplicationContext());


    /**
     * 应用版本名称
     */
    private String appVersionName = PxDeviceInfo.getVersionName(PhX.getApplicationContext());

    /**
     * 手机型号
     */
    private String deviceModel = PxDeviceInfo.getDeviceModel();

    /**
     * 设备品牌
     */
    private String deviceBrand = PxDeviceInfo.getDeViceBrand();
    /**
     * 设备ID
     */
    private String deviceId = PxDeviceInfo.getDeviceId();

    /**
     * 应用ID
     */
    private String applicationId = PhX.getAppId();

    /**
     * Returned as the string that PxDeviceInfo produced, not as a parsed number.
     */
    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Country value taken from PxDeviceInfo.getCountry when the instance was built.
     */
    public String getArea() {
        return area;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Locale value from PxDeviceInfo.getLocal; the update client copies it into its lang request
     * parameter.
     */
    public String getLang() {
        return lang;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    @Override
    public String toString() {
        // Renders every field as JSON through the shared PhX Gson instance, after the label
        // "PhXConfigHeader: ".
        return "PhXConfigHeader: " + PhX.gson().toJson(this);
    }
}
