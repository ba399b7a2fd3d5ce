/*
 * Answers network questions through static methods. The three connection checks share
 * getActiveNetwork, which takes the application context from BrowserSDK.api() and asks the
 * connectivity service for the active network. It returns null at any missing step, and each of
 * those checks then reports no network. getDeviceIP walks the network interfaces directly.
 * getWifiSSID needs the Wi-Fi check to pass before it reads the Wi-Fi service, while getOperator
 * uses the context it is given instead of the SDK's.
 */
package com.huawei.safebrowser.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.huawei.safebrowser.api.BrowserSDK;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network state of the device, read through the application context the host gives the SDK.
 */
public class NetStatusUtils {
    public static final String NETWORK_WIFI = "wifi";

    public static final String NETWORK_MOBILE = "mobile";

    public static final String NETWORK_NONE = "none";

    /**
     * Returns null when the host gives no context, the service is missing or no network is active.
     */
    private static NetworkInfo getActiveNetwork() {
        Context context = BrowserSDK.api().getApplicationContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        // A network that is active but not connected counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkWifi() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return "wifi", "mobile" or "none"
     */
    public static String getNetworkStatus() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * @return the first IPv4 address of an interface that is up and not loopback, or ""
     */
    public static String getDeviceIP() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte raw address is IPv4; 16-byte IPv6 addresses are skipped.
                    if (address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // getNetworkInterfaces returns null when the device has no interfaces, and
            // Collections.list then throws NullPointerException. That case and a socket error both
            // give "".
            return "";
        }
        return "";
    }

    /**
     * @return the SSID of the connected Wi-Fi network, or "" when not on Wi-Fi
     */
    public static String getWifiSSID() {
        Context context = BrowserSDK.api().getApplicationContext();
        if (context == null || !isNetworkWifi()) {
            return "";
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        // Android wraps an SSID in double quotes when it is valid UTF-8. Every quote is removed,
        // so "\"Office\"" becomes Office.
        return info.getSSID().replace("\"", "");
    }

    /**
     * @return the name of the mobile network operator, or ""
     */
    public static String getOperator(Context context) {
        // This method uses the caller's context instead of the SDK's, so that context must not be
        // null.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getNetworkOperatorName() == null) {
            return "";
        }
        return manager.getNetworkOperatorName();
    }
}
