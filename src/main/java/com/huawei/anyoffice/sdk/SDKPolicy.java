/*
 * Exposes policy values held in native code. Each public query is a thin wrapper around a private
 * native method, and the class keeps no state of its own. Two queries turn native integer codes
 * into Java values, a WebView zoom density and an encoding name, and each falls back to a default
 * on an unknown code. setPolicytoNative hands a policy file name to native code, and
 * setWScreenShotLog switches screenshot logging on or off there. One shared instance is created on
 * the first getInstance call.
 */
package com.huawei.anyoffice.sdk;

import android.webkit.WebSettings;

import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;

public class SDKPolicy {

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static SDKPolicy getInstance() throws UserNotAuthenticatedException {
        if (instance == null) {
            instance = new SDKPolicy();
        }
        return instance;
    }

    public boolean blockPopupWindow() {
        return nativeBlockPopupWindow();
    }

    public boolean clearCookie() {
        return nativeClearCookie();
    }

    public boolean useSecureTransfer() {
        return nativeUsel4vpn();
    }

    public boolean enableDataIsolation() {
        return nativeEnableDataIsolation();
    }

    public boolean webappEnable() {
        return nativeGetWebappEnable();
    }

    public boolean trackerEnable() {
        return nativeTrackerEnable();
    }

    public boolean enableLocation() {
        return nativeEnableLocation();
    }

    /**
     * Codes 0, 1 and 2 map to MEDIUM, FAR and CLOSE; any other code, for example 5, falls through
     * to MEDIUM, the same result as 0.
     */
    public WebSettings.ZoomDensity getDefaultZoom() {
        int ret = nativeGetDefaultZoom();
        switch (ret) {
            case 0:
                return WebSettings.ZoomDensity.MEDIUM;
            case 1:
                return WebSettings.ZoomDensity.FAR;
            case 2:
                return WebSettings.ZoomDensity.CLOSE;
        }
        return WebSettings.ZoomDensity.MEDIUM;
    }

    /**
     * Codes 0 to 6 each select a charset name; any other code leaves the initial UTF-8, so an
     * unknown code and code 0 give the same result.
     */
    public String defaultEncoding() {
        String encoding = "UTF-8";
        switch (nativeGetDefaultEncoding()) {
            case 0:
                encoding = "UTF-8";
                break;
            case 1:
                encoding = "Latin-1";
                break;
            case 2:
                encoding = "GBK";
                break;
            case 3:
                encoding = "Big5";
                break;
            case 4:
                encoding = "ISO-2022-JP";
                break;
            case 5:
                encoding = "SHIFT_JIS";
                break;
            case 6:
                encoding = "EUC-JP";
                break;
        }
        return encoding;
    }

    public boolean secTrackerEnable() {
        return nativeSecTrackerEnable();
    }

    public boolean reduceFlow() {
        return nativeReduceFlow();
    }

    private native boolean nativeBlockPopupWindow();

    private native boolean nativeClearCookie();

    private native boolean nativeUsel4vpn();

    private native boolean nativeEnableDataIsolation();

    private native boolean nativeGetWebappEnable();

    private native boolean nativeTrackerEnable();

    private native boolean nativeEnableLocation();

    private native int nativeGetDefaultZoom();

    private native int nativeGetDefaultEncoding();

    private native boolean nativeSecTrackerEnable();

    private native boolean nativeReduceFlow();

    public boolean shouldDisableScreenShot() {
        return nativeShouldDisableScreenShot();
    }

    public boolean screenShotPicEnable() {
        return nativeScreenShotPicEnable();
    }

    public boolean screenShotLogEnable() {
        return nativeScreenShotLogEnable();
    }

    private native boolean nativeShouldDisableScreenShot();

    private native boolean nativeScreenShotPicEnable();

    private native boolean nativeScreenShotLogEnable();

    private native void setPolicy(String filename);

    /**
     * Passes only the file name, so reading the file is done natively; the query methods then
     * return whatever the native side holds.
     */
    public void setPolicytoNative(String filename) {
        setPolicy(filename);
    }

    private native boolean nativeGetScreenShotLog();

    private native void nativeCloseScreenShot();

    private native void nativeOpenScreenShot();

    /**
     * true calls the native open routine and false calls the close routine; getWScreenShotLog asks
     * native code for the current value.
     */
    public void setWScreenShotLog(boolean access) {
        if (access) {
            nativeOpenScreenShot();
        } else {
            nativeCloseScreenShot();
        }
    }

    public boolean getWScreenShotLog() {
        return nativeGetScreenShotLog();
    }


    /**
     * Public and mutable, so assigning it from outside replaces the object that getInstance
     * returns.
     */
    public static SDKPolicy instance = null;

}
