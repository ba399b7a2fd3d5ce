/*
 * Holds the parameters of an mtoken authentication request. The constructor takes the device id,
 * client IP and version from the caller and fills the token, app id and tenant id from TokenUtil.
 * The token is read at construction time, so a token stored afterwards is only used if setMtoken
 * is called.
 */
package com.huawei.partner360library.mvvmbean;

import com.huawei.partner360library.util.TokenUtil;

public class MtokenAuthParams {
    /**
     * appId
     */
    private String xAppId;

    private String mtoken;

    private String deviceId;

    private String clientIp;

    /**
     * The constructor leaves this null; it holds a value only after setAuthDomain.
     */
    private String authDomain;

    private String tenantId;

    private String version;

    public MtokenAuthParams(String deviceId, String clientIp, String version) {
        this.mtoken = TokenUtil.getMtokenFromSp();
        this.deviceId = deviceId;
        this.clientIp = clientIp;
        this.version = version;
        this.xAppId = TokenUtil.getAppId();
        // A fixed tenant id from TokenUtil, which setTenantId can replace.
        this.tenantId = TokenUtil.TENANT_ID;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMtoken() {
        return mtoken;
    }

    public String getAuthDomain() {
        return authDomain;
    }

    public void setAuthDomain(String authDomain) {
        this.authDomain = authDomain;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMtoken(String mtoken) {
        this.mtoken = mtoken;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getxAppId() {
        return xAppId;
    }

    public void setxAppId(String xAppId) {
        this.xAppId = xAppId;
    }


}
