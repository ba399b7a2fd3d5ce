/*
 * Pairs an app id with an offLineUrl string, both stored and returned unchanged.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;

public class PortalDownloadAppItem implements Serializable {
    private String offLineUrl;

    private String appid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOffLineUrl() {
        return offLineUrl;
    }

    public void setOffLineUrl(String offLineUrl) {
        this.offLineUrl = offLineUrl;
    }

    /**
     * Its place after the methods does not affect serialization, since only this value is checked
     * against older streams.
     */
    private static final long serialVersionUID = 1534546427064004595L;
}
