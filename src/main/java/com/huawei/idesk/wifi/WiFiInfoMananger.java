/*
 * Decides whether to prompt the user to set up the Wi-Fi profile named by HUAWEI_EMPLOYEE_WIFI.
 * getWiFiConfigStatus asks WifiManager whether Wi-Fi is on and, through checkConfiguredWiFi,
 * whether any saved network has that SSID. needWiFiConfigTip combines that status with a boolean
 * that setWiFiLoaded writes and wifiLoaded reads in private SharedPreferences. Every method needs
 * the constructor's Context and returns a fixed fallback when it is null.
 */
package com.huawei.idesk.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public class WiFiInfoMananger{
    //公共属性
    //WiFi对应的SSID
    public static final String HUAWEI_EMPLOYEE_WIFI        = "\"Huawei-Employee\"";

    //公共常量
    //配置状态
    public static final int WIFI_CONFIG_STATE_INSTALLED = 0;	//已安装
    /**
     * getWiFiConfigStatus returns only UNINSTALLED, WIFI_NOT_ENABLED or INSTALLED_BY_OTHERS; the
     * other codes are tested by needWiFiConfigTip or left for callers.
     */
    public static final int WIFI_CONFIG_STATE_UNINSTALLED = 1;	//未安装
    public static final int WIFI_CONFIG_STATE_UPDATE = 2;       //证书需要升级
    public static final int WIFI_CONFIG_STATE_UNCONFIG = 3;     //不需要配置
    public static final int WIFI_CONFIG_STATE_CERT_UNFOUND = 4; //证书文件没有找到
    public static final int WIFI_CONFIG_WIFI_NOT_ENABLED = 13;  //WiFi没有开启
    public static final int WIFI_CONFIG_STATE_INSTALLED_BY_OTHERS = 11;//配置已被其他应用程序安装

    /**
     * Serves both as the preferences file name and as the boolean key inside that file.
     */
    public static final String HUAWEI_WIFI_PREF_KEY    = "com.huawei.it.wifi.preferences";    //WiFi配置状态

    //公共属性
    public Context context                             = null;

    /**
     * A null Context leaves context null, so status reads as UNINSTALLED and the preference
     * methods return false.
     */
    public WiFiInfoMananger(Context c) {
        if (null != c) {
            this.context = c;
        }
    }

    /***************************************************************************
     ******************************  获取WiFi配置状态  ***********************
     ****************************************************************************/

    // 通过android自带的wifi配置接口获取信息
    public int getWiFiConfigStatus() {
        if (null == context) {
            return WIFI_CONFIG_STATE_UNINSTALLED;
        }

        WifiManager wifiMgr = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Tested before the saved-network lookup, so with Wi-Fi off the result is WIFI_NOT_ENABLED
        // even if the profile is saved.
        if (null == wifiMgr || !wifiMgr.isWifiEnabled()) {
            return WIFI_CONFIG_WIFI_NOT_ENABLED;
        }

        if (checkConfiguredWiFi()) {
            return WIFI_CONFIG_STATE_INSTALLED_BY_OTHERS;
        }
        return WIFI_CONFIG_STATE_UNINSTALLED;
    }

    public boolean needWiFiConfigTip() {
        int configState = getWiFiConfigStatus();

        // Example: with Wi-Fi on and no matching saved network the status is UNINSTALLED, which
        // passes this test, so the tip shows until setWiFiLoaded(true) is stored.
        if (WIFI_CONFIG_STATE_INSTALLED == configState
                || WIFI_CONFIG_STATE_INSTALLED_BY_OTHERS == configState
                || WIFI_CONFIG_WIFI_NOT_ENABLED == configState) {
            return false;
        }

        return !wifiLoaded();
    }


    private boolean checkConfiguredWiFi() {
        if (context == null) {
            return false;
        }

        WifiManager wifiMgr = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // A null manager and a null network list both count as no match; null SSIDs are skipped
        // and the first match ends the scan.
        List<WifiConfiguration> listConf = (wifiMgr != null) ? wifiMgr.getConfiguredNetworks() : null;
        if (listConf != null) {
            for (WifiConfiguration conf : listConf) {
                String ssid = conf.SSID;
                if (ssid != null && ssid.equalsIgnoreCase(HUAWEI_EMPLOYEE_WIFI)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true once the preferences are obtained; commit() writes synchronously before that.
     */
    public boolean setWiFiLoaded(boolean isLoad) {
        if (null == context) {
            return false;
        }

        SharedPreferences pref = context.getSharedPreferences(
                HUAWEI_WIFI_PREF_KEY, Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor ed = pref.edit();
            ed.putBoolean(HUAWEI_WIFI_PREF_KEY, isLoad);
            ed.commit();
            return true;
        }
        return false;
    }

    public boolean wifiLoaded() {
        if (null == context) {
            return false;
        }

        SharedPreferences pref = context.getSharedPreferences(
                HUAWEI_WIFI_PREF_KEY, Context.MODE_PRIVATE);
        if (null != pref) {
            // Gives false when nothing has been stored yet, so a first run counts as not loaded.
            boolean isLoaded = pref.getBoolean(HUAWEI_WIFI_PREF_KEY, false);
            return isLoaded;
        }
        return false;
    }

}
