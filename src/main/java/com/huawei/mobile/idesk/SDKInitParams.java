/*
 * Carries the settings used to start the SDK: an Android context, a device id, environment and
 * gateway switches, and three file paths. Each field is public and also has a plain getter and
 * setter, so both routes read and write the same value. Nothing here validates a value.
 */
package com.huawei.mobile.idesk;

import android.content.Context;

public class SDKInitParams {

    public Context context;
    public String deviceId;
    /**
     * Java leaves this false until it is set, as it does weaccessEnable; only the old-gateway flag
     * states its default explicitly.
     */
    public boolean isProEnvironment;
    public boolean weaccessEnable;
    public boolean weaccessOldGatewayEnable = false;
    /**
     * The paths are stored as plain strings; nothing here creates, normalizes or checks them.
     */
    public String workPath;
    public String logPath;
    public String sanboxPath;

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getSanboxPath() {
        return sanboxPath;
    }

    public String getWorkPath() {
        return workPath;
    }

    public boolean isProEnvironment() {
        return isProEnvironment;
    }

    public boolean isWeaccessEnable() {
        return weaccessEnable;
    }

    /**
     * 是否为旧网关，默认为否
     * 
     * @return
     */
    public boolean isWeaccessOldGatewayEnable() {
        return weaccessOldGatewayEnable;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setProEnvironment(boolean isProEnvironment) {
        this.isProEnvironment = isProEnvironment;
    }

    public void setSanboxPath(String sanboxPath) {
        this.sanboxPath = sanboxPath;
    }

    public void setWeaccessEnable(boolean weaccessEnable) {
        this.weaccessEnable = weaccessEnable;
    }

    /**
     * 设置当前网关是否为旧网关，默认为false
     * 
     * @param weaccessOldGatewayEnable
     */
    public void setWeaccessOldGatewayEnable(boolean weaccessOldGatewayEnable) {
        this.weaccessOldGatewayEnable = weaccessOldGatewayEnable;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }
}
