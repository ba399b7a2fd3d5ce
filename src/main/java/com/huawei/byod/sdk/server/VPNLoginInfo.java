package com.huawei.byod.sdk.server;

import com.huawei.svn.sdk.server.LoginInfo;

/**
 * 登录信息
 */
public class VPNLoginInfo {

    /**
     * Every accessor below reads or writes this one LoginInfo, and the wrapper keeps no state of
     * its own. The field is public: replacing it redirects all accessors, and setting it to null
     * makes each of them throw NullPointerException.
     */
    public LoginInfo loginInfo = null;

    public VPNLoginInfo() {
        // Each wrapper starts with its own new LoginInfo, so two wrappers share settings only if
        // loginInfo is reassigned.
        loginInfo = new LoginInfo();
    }

    /**
     * 获取当前用户名称
     * 
     * @return userName
     */
    public String getUserName() {
        return loginInfo.getUserName();
    }

    /**
     * 设置当前用户名称
     * 
     * @param userName 用户名称
     */
    public void setUserName(String userName) {
        loginInfo.setUserName(userName);
    }

    /**
     * 获取当前密码
     * 
     * @return password
     */
    public String getPassword() {
        return loginInfo.getPassword();
    }

    /**
     * 设置当前密码
     * 
     * @param pwd  用户密码
     */
    public void setPassword(String pwd) {
        loginInfo.setPassword(pwd);
    }

    /**
     * 获取网关 URL
     * 
     * @return gatewayUrl 网关URL
     */
    public String getGatewayUrl() {
        return loginInfo.getGatewayUrl();
    }

    /**
     * 设置网关 URL
     * 
     * @param url 网关URL
     */
    public void setGatewayUrl(String url) {
        loginInfo.setGatewayUrl(url);
    }

    /**
     * 获取网关 端口
     * 
     * @return gatewayport 网关端口
     */
    public String getGatewayPort() {
        // The gateway port is a String here, while the proxy port is a short.
        return loginInfo.getGatewayPort();
    }

    /**
     * 设置网关 端口
     * 
     * @param port 网关端口
     */
    public void setGatewayPort(String port) {
        loginInfo.setGatewayPort(port);
    }

    /**
     * 获取在线模式标志
     * 
     * @return OnlineModeFlag
     */
    public boolean isOnlineModeFlag() {
        // Boolean flags use is names here but call get names on LoginInfo, such as
        // getOnlineModeFlag.
        return loginInfo.getOnlineModeFlag();
    }

    /**
     * 设置在线模式标志
     * 
     * @param onlineModeFlag
     *            在线模式标志
     */
    public void setOnlineModeFlag(boolean onlineModeFlag) {
        loginInfo.setOnlineModeFlag(onlineModeFlag);
    }

    /**
     * 获取证书路径
     * 
     * @return certPath
     */
    public String getCertPath() {
        return loginInfo.getCertPath();
    }

    /**
     * 设置证书路径
     * 
     * @param certPath 证书路径
     */
    public void setCertPath(String certPath) {
        loginInfo.setCertPath(certPath);
    }

    /**
     * 获取当前应用程序名称
     * 
     * @return AppName
     */
    public String getAppName() {
        return loginInfo.getAppName();
    }

    /**
     * 设置当前应用程序名称
     * 
     * @param appName 应用程序名称
     */
    public void setAppName(String appName) {
        loginInfo.setAppName(appName);
    }

    /**
     * 获取设备ID
     * 
     * @return DeviceId
     */
    public String getDeviceId() {
        return loginInfo.getDeviceId();
    }

    /**
     * 设置设备ID
     */
    public void setDeviceId(String deviceId) {
        loginInfo.setDeviceId(deviceId);
    }

    /**
     * 获取 证书内容
     * 
     * @return certContent
     */
    public byte[] getCertContent() {
        return loginInfo.getCertContent();
    }

    /**
     * 设置 证书内容
     * 
     * @param content
     *            证书文件内容 byte[]
     */
    public void setCertContent(byte[] content) {
        loginInfo.setCertContent(content);
    }

    /**
     * 获取加密文件的存储路径
     * 
     * @return FileEncDir
     */
    public String getFileEncDir() {
        return loginInfo.getFileEncDir();
    }

    /**
     * 设置加密文件的存储路径
     * 
     * @param path
     *            加密文件的存储路径
     */
    public void setFileEncDir(String path) {
        loginInfo.setFileEncDir(path);
    }

    /**
     * 获取CAChecking
     * 
     * @return CaChecking
     */
    public short getCaChecking() {
        // Calls getCAChecking on LoginInfo, and the short value passes through unchecked.
        return loginInfo.getCAChecking();
    }

    /**
     * 设置CAChecking
     * 
     * @param caChecking CA 证书校验标志
     */
    public void setCaChecking(short caChecking) {
        loginInfo.setCAChecking(caChecking);
    }

    /**
     * 获取EnableFsmFlag
     * 
     * @return EnableFsmFlag
     */
    public boolean isEnableFsmFlag() {
        return loginInfo.getEnableFsmFlag();
    }

    /**
     * 设置EnableFsmFlag
     */
    public void setEnableFsmFlag(boolean flag) {
        loginInfo.setEnableFsmFlag(flag);
    }

    /**
     * 获取 代理服务器 的类型
     * 
     * @return ProxyType
     */
    public short getProxyType() {
        return loginInfo.getProxyType();
    }

    /**
     * 设置 代理服务器 的类型
     * 
     * @param proxyType
     *            代理类型
     */
    public void setProxyType(short proxyType) {
        loginInfo.setProxyType(proxyType);
    }

    /**
     * 获取代理ip或url
     * 
     * @return proxyUrl
     */
    public String getProxyUrl() {
        return loginInfo.getProxyUrl();
    }

    /**
     * 设置代理ip或url
     * 
     * @param proxyurl
     *            代理ip或url
     */
    public void setProxyUrl(String proxyurl) {
        loginInfo.setProxyUrl(proxyurl);
    }

    /**
     * 获取代理服务器用户名
     * 
     * @return proxyUsername
     */
    public String getProxyUsername() {
        return loginInfo.getProxyUsername();
    }

    /**
     * 设置代理服务器用户名
     * 
     * @param proxyname
     *            代理服务器用户名
     */
    public void setProxyUsername(String proxyname) {
        loginInfo.setProxyUsername(proxyname);
    }

    /**
     * 获取代理服务器密码
     * 
     * @return proxyPassword
     */
    public String getProxyPassword() {
        // Calls getProxyPwd on LoginInfo, whose name differs from this accessor's.
        return loginInfo.getProxyPwd();
    }

    /**
     * 设置代理服务器密码
     * 
     * @param proxypass 代理服务器密码
     */
    public void setProxyPassword(String proxypass) {
        loginInfo.setProxyPwd(proxypass);
    }

    /**
     * 获取代理服务器端口
     * 
     * @return proxyport
     */
    public short getProxyPort() {
        return loginInfo.getProxyPort();
    }

    /**
     * 设置代理服务器端口
     * 
     * @param port 代理服务器端口
     */
    public void setProxyPort(short port) {
        // The port travels as a Java short, range -32768 to 32767. A port such as 50000 fits only
        // as (short) 50000, which is -15536, and is passed on unchanged.
        loginInfo.setProxyPort(port);
    }

    /**
     * 获取 authId
     * 
     * @return AuthId
     */
    public String getAuthId() {
        return loginInfo.getAuthId();
    }

    /**
     * 设置 authId
     */
    public void setAuthId(String authId) {
        loginInfo.setAuthId(authId);
    }

    /**
     * 获取 登录网关 标志
     * 
     * @return LoginGatewayFlag
     */
    public boolean isLoginGatewayFlag() {
        return loginInfo.getLoginGatewayFlag();
    }

    /**
     * 设置 登录网关 标志
     * 
     * @param loginGatewayFlag
     *            登录网关标志
     */
    public void setLoginGatewayFlag(boolean loginGatewayFlag) {
        loginInfo.setLoginGatewayFlag(loginGatewayFlag);
    }

    /**
     * 获取http请求标志
     * 
     * @return EnableHttpFlag
     */
    public boolean isEnableHttpFlag() {
        return loginInfo.getEnableHttpFlag();
    }

    /**
     * 设置 http请求标志
     * 
     * @param enableHttpFlag
     *            http请求标志
     */
    public void setEnableHttpFlag(boolean enableHttpFlag) {
        loginInfo.setEnableHttpFlag(enableHttpFlag);
    }

    /**
     * 获取Agent通道模式
     * 
     * @return TunnelMode
     */
    public short getTunnelMode() {
        return loginInfo.getTunnelMode();
    }

    /**
     * 设置Agent通道模式
     * 
     * @param mode 通道模式
     */
    public void setTunnelMode(short mode) {
        loginInfo.setTunnelMode(mode);
    }

    /**
     * 获取连接的类型
     * 
     * @return ConnectType
     */
    public int getConnectType() {
        // Connect type is an int, while proxy type and tunnel mode are shorts. All are passed
        // through unchecked.
        return loginInfo.getConnectType();
    }

    /**
     * 设置 连接的类型
     * 
     * @param connectType
     *            连接类型
     */
    public void setConnectType(int connectType) {
        loginInfo.setConnectType(connectType);
    }

    /**
     * 获取包的路径
     * 
     * @return strPackagePath
     */
    public String getStrPackagePath() {
        // Calls getPackagePath and setPackagePath on LoginInfo.
        return loginInfo.getPackagePath();
    }

    /**
     * 设置 包路径
     * 
     * @param strPackagePath
     *            包的路径
     */
    public void setStrPackagePath(String strPackagePath) {
        loginInfo.setPackagePath(strPackagePath);
    }

}
