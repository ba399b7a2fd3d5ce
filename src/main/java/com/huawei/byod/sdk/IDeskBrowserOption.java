package com.huawei.byod.sdk;

import android.content.Context;

import java.util.HashMap;

/**
 *  SDK提供的公有浏览器的url包装类。
 */
public class IDeskBrowserOption {
    /**
     * All fields are public, so writing a field directly has the same effect as calling its
     * setter. Single sign-on and screenshot blocking both default to off.
     */
    public boolean isSingleSignOn = false;

    public boolean isDisableScreenShot = false;
    public Context context;
    public String url;
    /**
     * Stays null until setHeaders is called. The map is kept by reference, so later changes the
     * caller makes to it show through getHeaders.
     */
    public HashMap<String, String> headers;
    /**
     * Defaults to true, unlike the other boolean switches here, which default to false.
     */
    public boolean usememory = true;
    /**
     * Null unless set.
     */
    public String title = null;          //SDK使用者指定地址的title。

    /**
     * 设置当前上下文环境
     * @param context Context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取当前上下文环境
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 设置url
     * @param url String
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取url
     * @return url  String
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置单点登录
     * @param isSingleSignOn boolean
     */
    public void setSingleSignOn(boolean isSingleSignOn) {
        this.isSingleSignOn = isSingleSignOn;
    }

    /**
     * 获取是否单点登录
     * @return isSingleSignOn boolean
     */
    public boolean isSingleSignOn() {
        return isSingleSignOn;
    }
    
    /**
     * 设置http头部信息
     * @param headers Map<String, String>
     */
    public void setHeaders(HashMap<String, String> headers) {
     	this.headers = headers;
    }

    /**
     * 获取http头部信息
     * @return headers Map<String, String>
     */
    public HashMap<String, String> getHeaders() {
    	return headers;
    }

    /**
     * 设置是否禁止截屏
     * 
     * @param isScreenshotForbid boolean
     */
    public void setDisableScreenShot(boolean isScreenshotForbid) {
    	isDisableScreenShot = isScreenshotForbid;
    }

    /**
     * 查询是否禁止截屏
     * 
     * @return isDisableScreenShot boolean
     */
    public boolean isDisableScreenShot() {
    	return isDisableScreenShot;
    }

    /**
     * 设置usememory开关
     * @param usememory boolean
     */
    public void setUsememory(boolean usememory) {
     	this.usememory = usememory;
    }

    /**
     * 获取usememory开关
     * @return usememory boolean
     */
    public boolean isUsememory() {
    	return usememory;
    }

    /**
     * 设置页面的title
     */
    public void setTitle(String title) {
    	this.title = title;
    }
    
    /**
     * 获取页面的title
     */
    public String getTitle() {
    	return title;
    }
}
