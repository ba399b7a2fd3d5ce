/*
 * Holds what the SDK needs at login: an app key and secret, a cookie string, and a callback the
 * SDK can ask for fresh cookies. Each getter and setter reads or writes the matching public field
 * directly, with no checking or copying.
 */
package com.huawei.mobile.idesk;

public class LoginParams {
    public String appKey;
    public String appSec;
    public String w3Cookies;
    public SsoCallback ssoCallback;

    public String getAppKey() {
        return appKey;
    }

    public String getAppSec() {
        return appSec;
    }

    public SsoCallback getSsoCallback() {
        return ssoCallback;
    }

    public String getW3Cookies() {
        return w3Cookies;
    }


    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSec(String appSec) {
        this.appSec = appSec;
    }

    public void setSsoCallback(SsoCallback ssoCallback) {
        this.ssoCallback = ssoCallback;
    }

    public void setW3Cookies(String w3Cookies) {
        this.w3Cookies = w3Cookies;
    }

    /**
     * 用于向SDK提供登录cookies的回调。<br>
     * 
     */
    public interface SsoCallback {
        /**
         * 返回登录cookies；返回为空时SDK改用WebView中保存的cookies
         * 
         * @return
         */
        public String getW3Cookies(boolean isRefresh);
    }
}
