/*
 * Carries login settings as a serializable bean: user name, password, gateway, service type, MDM
 * and SSO switches, and a third-party device id. Fields are public and also exposed through
 * getters and setters, so both ways read and write the same state.
 */
package com.huawei.byod.sdk.server;

import java.io.Serializable;

/**
 * 登录参数
 */
public class IDeskLoginParam implements Serializable{
	/**
	 * A fixed serialVersionUID lets Java serialization accept streams written before compatible
	 * field changes.
	 */
	public static final long serialVersionUID = 1L;
	/**用户名*/
	public String userName;
	/**密码*/
	public String password;
	/**服务器地址*/
	public String gateway;
	/**登录类型*/
	public String serviceType;
	/**是否启用MDM服务*/
	public boolean useMDMModule;
	/**是否开启SSO*/
	public boolean isSetSSO;
	
	/**第三方设备ID*/
	public String thirdPartDeviceID;
	
	public String getUserName() {
		return userName;
	}
	public String getPassword() {
		return password;
	}
	public String getGateway() {
		return gateway;
	}
	public String getServiceType() {
		return serviceType;
	}
	public boolean isUseMDMModule() {
		return useMDMModule;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setGateway(String gateway) {
		this.gateway = gateway;
	}
	public boolean isSetSSO() {
		return isSetSSO;
	}
	/**
	 * Setter for isSetSSO; its name doubles the set prefix.
	 */
	public void setSetSSO(boolean isSetSSO) {
		this.isSetSSO = isSetSSO;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public void setUseMDMModule(boolean useMDMModule) {
		this.useMDMModule = useMDMModule;
	}
	public String getThirdPartDeviceID() {
		return thirdPartDeviceID;
	}
	public void setThirdPartDeviceID(String thirdPartDeviceID) {
		this.thirdPartDeviceID = thirdPartDeviceID;
	}	
}
