/*
 * A mutable holder for a login's parameters: credentials, gateway address, certificate, proxy,
 * file-encryption and tunnel options. Every field is public and has a getter and setter that read
 * or assign it directly, with no checks or conversion, so the field and its accessors always
 * agree. Fields never set keep Java's defaults: null for strings and the array, 0 for numbers,
 * false for flags.
 */
package com.huawei.svn.sdk.server;

/**
 * The parameters of a login to the VPN gateway, handed to the SDK's native tunnel.
 */
public class LoginInfo {
    public String userName;
    public String password;
    public String gatewayUrl;
    /**
     * The gateway port is kept as text, while proxyPort is a short; each setter takes its own
     * type, so callers convert before setting.
     */
    public String gatewayPort;
    public boolean onlineModeFlag;
    public String certPath;
    public String appName;
    public String deviceId;
    /**
     * Raw certificate bytes, held next to certPath; setCertContent keeps the array it is given
     * rather than a copy.
     */
    public byte[] certContent;
    public String fileEncDir;
    /**
     * caChecking, proxyType and tunnelMode are shorts and connectType an int; this class names no
     * values for them and checks no range.
     */
    public short caChecking;
    public boolean enableFsmFlag;
    public short proxyType;
    public String proxyUrl;
    public String proxyUsername;
    public String proxyPwd;
    public short proxyPort;
    public String authId;
    public boolean loginGatewayFlag;
    public boolean enableHttpFlag;
    public short tunnelMode;
    public int connectType;
    public String packagePath;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public String getGatewayPort() {
        return gatewayPort;
    }

    public void setGatewayPort(String gatewayPort) {
        this.gatewayPort = gatewayPort;
    }

    public boolean getOnlineModeFlag() {
        return onlineModeFlag;
    }

    public void setOnlineModeFlag(boolean onlineModeFlag) {
        this.onlineModeFlag = onlineModeFlag;
    }

    public String getCertPath() {
        return certPath;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public byte[] getCertContent() {
        return certContent;
    }

    /**
     * Assigns the caller's array itself, so later changes to that array show through
     * getCertContent.
     */
    public void setCertContent(byte[] certContent) {
        this.certContent = certContent;
    }

    public String getFileEncDir() {
        return fileEncDir;
    }

    public void setFileEncDir(String fileEncDir) {
        this.fileEncDir = fileEncDir;
    }

    /**
     * The accessors are spelled CAChecking while the field is caChecking.
     */
    public short getCAChecking() {
        return caChecking;
    }

    public void setCAChecking(short caChecking) {
        this.caChecking = caChecking;
    }

    public boolean getEnableFsmFlag() {
        return enableFsmFlag;
    }

    public void setEnableFsmFlag(boolean enableFsmFlag) {
        this.enableFsmFlag = enableFsmFlag;
    }

    public short getProxyType() {
        return proxyType;
    }

    public void setProxyType(short proxyType) {
        this.proxyType = proxyType;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public String getProxyUsername() {
        return proxyUsername;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public String getProxyPwd() {
        return proxyPwd;
    }

    public void setProxyPwd(String proxyPwd) {
        this.proxyPwd = proxyPwd;
    }

    public short getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(short proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public boolean getLoginGatewayFlag() {
        return loginGatewayFlag;
    }

    public void setLoginGatewayFlag(boolean loginGatewayFlag) {
        this.loginGatewayFlag = loginGatewayFlag;
    }

    public boolean getEnableHttpFlag() {
        return enableHttpFlag;
    }

    public void setEnableHttpFlag(boolean enableHttpFlag) {
        this.enableHttpFlag = enableHttpFlag;
    }

    public short getTunnelMode() {
        return tunnelMode;
    }

    public void setTunnelMode(short tunnelMode) {
        this.tunnelMode = tunnelMode;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }
}
