/*
 * Holds the settings handed to the SDK when it is created: user name, work and sandbox paths,
 * gateway address, authentication switches, device id, proxy, tunnel, production and
 * screenshot-log flags. Callers fill an instance through either constructor and the setters, then
 * pass it on. The class checks nothing; it only stores and returns values. The one static field is
 * shared by every instance, so changing it affects all option objects at once.
 */
package com.huawei.byod.sdk;

import android.content.Context;

/**
 * SDK创建需要设置的上下文环境。
 * <pre>
 * IDeskSDKContextOption context = new IDeskSDKContextOption();
 * context.setUserName("userName");
 * context.setSdkeyAuth(true);
 * context.setAppAuthen(true);
 * context.setGateWay("203.0.113.1:80");
 * </pre>
 */
public class IDeskSDKContextOption {
    public Context context = null;
    public String userName = null;
    /**
     * workPath starts as an empty string and sanboxPath as null, so code reading them before they
     * are set must handle both an empty path and a null one.
     */
    public String workPath = "";
    public String gateWay = null;
    public boolean isSdkeyAuth = false;
    public boolean isAppAuthen = false;
    /**
     * Left uninitialised, so it is false until setCreateTunnel is called.
     */
    public boolean isCreateTunnel;

    /**
     * 当前应用程序是否是华为IT模式，默认为true。
     */
    public static boolean isHuaweiIT = true;
    public String deviceId;

    /**
     * False by default, meaning WebViews use the global proxy; only the disableWebviewProxy method
     * below changes it.
     */
    public boolean disableWebviewProxy = false;
    public String sanboxPath = null;

    /**
     * Starts as true in both constructors; only setProduction changes it.
     */
    public boolean isProduction = true;
    public boolean enableScreenShotLog = false;
    
    /**
     * Unlike the field default, the no-arg constructor turns isAppAuthen on, so an option built
     * this way has app authentication enabled unless setAppAuthen(false) is called; gateWay
     * becomes an empty string rather than null.
     */
    public IDeskSDKContextOption() {
        this.userName = null;
        this.workPath = "";
        this.isSdkeyAuth = false;
        this.isAppAuthen = true;
        this.gateWay = "";
    }

    /**
     * All six values are stored as given, with no null or format check; other fields keep their
     * declared defaults, so isProduction stays true, isCreateTunnel false, and context, deviceId
     * and sanboxPath null.
     */
    public IDeskSDKContextOption(String userName, String workPath, boolean isSdkeyAuth, boolean isAppAuthen, String gateWay, boolean enableScreenShotLog) {
        this.userName = userName;
        this.workPath = workPath;
        this.isSdkeyAuth = isSdkeyAuth;
        this.isAppAuthen = isAppAuthen;
        this.gateWay = gateWay;
    	this.enableScreenShotLog = enableScreenShotLog;
    }
    
    public boolean isProduction() {
        return isProduction;
    }
    
    public void setProduction(boolean isProduction) {
        this.isProduction = isProduction;
    }
    
    /**
     * 返回当前安全策略网关地址
     * @return gateway String
     */
    public String getGateWay() {
        return gateWay;
    }

    /**
     * 设置安全策略网关地址
     * @param gateWay String
     */
    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    /**
     * 初始化SDK需要的上下文环境
     * @param context Context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * 判断SDK是否启用
     * @return boolean
     */
    public boolean isSdkeyAuth() {
        return this.isSdkeyAuth;
    }
    
    /**
     * 设置是否启用SDK
     * @param isSdkeyAuth boolean
     */
    public void setSdkeyAuth(boolean isSdkeyAuth) {
        this.isSdkeyAuth = isSdkeyAuth;
    }
    
    /**
     * 判断基于Android UID的密码管理功能是否启用
     * @return boolean
     */
    public boolean isAppAuthen() {
        return this.isAppAuthen;
    }
    
    /**
     * 是否启用基于Android UID的密码管理功能
     * @param isAppAuthen boolean
     */
    public void setAppAuthen(boolean isAppAuthen) {
        this.isAppAuthen = isAppAuthen;
    }
    
    /**
     * 获取用户当前的UserName
     * @return userName String
     */
    public String getUserName() {
        return this.userName;
    }
    
    /**
     * 设置用户当前的UserName
     * @param userName String
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * 获取工作根目录
     * @return workPath String
     */
    public String getWorkPath() {
        return this.workPath;
    }

    /**
     * 设置工作根目录
     * @param workPath String
     */
    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    /**
     * 设置Sanbox存放路径
     * @param sanboxPath String
     */
    public void setSanboxPath(String sanboxPath) {
        this.sanboxPath = sanboxPath;
    }

    /**
     * 获取Sanbox存放路径
     * @return sanboxPath String
     */
    public String getSanboxPath() {
        return this.sanboxPath;
    }

    /**
     * 是否开启WebView全局代理，ture：关闭全局代理；false：开启全局代理
     */
    public boolean isDisableWebviewProxy() {
        return disableWebviewProxy;
    }

    /**
     * 设置WebView 为只使用指定的代理，若设置为true，则所有的WebView 不使用全局配置的代理
     * @param disablewebviewproxy
     */
    public void disableWebviewProxy( boolean disablewebviewproxy){
        // This setter has no set prefix; isDisableWebviewProxy is its matching getter.
        this.disableWebviewProxy = disablewebviewproxy;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId( String deviceId)
    {
        this.deviceId = deviceId;
    }

    public boolean isCreateTunnel() {
        return isCreateTunnel;
    }
    
    public void setCreateTunnel(boolean isCreateTunnel) {
        this.isCreateTunnel = isCreateTunnel;
    }

	public void setEnableScreenShotLog(boolean enableScreenShotLog) {
		this.enableScreenShotLog = enableScreenShotLog;
	}

	public boolean isEnableScreenShotLog() {
		return enableScreenShotLog;
	}
}
