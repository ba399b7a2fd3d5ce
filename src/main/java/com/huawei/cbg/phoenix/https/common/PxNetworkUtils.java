/*
 * Static network helpers for the PhX runtime. They rewrite a URL's host by the domain rules from
 * PhX.domain(), read the device's IPv4 address and carrier name, and sort the current connection
 * into the WIFI/2G/3G/4G/5G/unknown labels. They also escape the default user agent, check
 * connectivity and locate the network cache directory. convertUrl relies on parseURL and
 * getMappingHost, getIPAddress picks an interface scan or WifiManager by the active network type,
 * and getNetworkType falls back to getNetworkStatusBySubType for mobile links. No state is kept
 * between calls.
 */
package com.huawei.cbg.phoenix.https.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.domain.PhxDomainRule;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

/**
 * 网络工具类
 *
 */
public class PxNetworkUtils {
    public static final String NETWORK_STATUS_WIFI = "WIFI";

    public static final String NETWORK_STATUS_2G = "2G";

    public static final String NETWORK_STATUS_3G = "3G";

    public static final String NETWORK_STATUS_4G = "4G";

    public static final String NETWORK_STATUS_5G = "5G";

    public static final String NETWORK_STATUS_UNKNOWN = "unknown";

    public static final String META_DATA_UNIPORTAL = "uniportal";

    public static final String CACHE_DIR = "networkCache";

    private static final String TAG = "phx:core:PxNetworkUtils";

    /**
     * uniportal 元数据的默认值
     */
    private static final boolean DEFAULT_IS_UNIPORTAL = true;

    /**
     * Throwing here keeps the class usable only through its static methods, even when it is
     * instantiated by reflection.
     */
    private PxNetworkUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static String convertUrl(String link) {
        if (PhX.environment().isDebug()) {
            PhX.log().i(TAG, "convert link : " + link);
        }

        // 解析url
        URL url = parseURL(link);

        if (url == null) {
            return link;
        }

        String oldHost = url.getHost();

        String newHost = getMappingHost(oldHost);

        if (TextUtils.isEmpty(newHost)) {
            return link;
        }

        String oldAddress = url.getProtocol() + "://" + oldHost;

        if (!link.startsWith(oldAddress)) {
            PhX.log().e(TAG, "error oldAddress " + link + ", " + oldAddress);
            return link;
        }

        String newAddress = url.getProtocol() + "://" + newHost;

        String newUrl = newAddress + link.substring(oldAddress.length());

        PhX.log().i(TAG, "convert to --> " + newUrl);

        return newUrl;
    }

    /**
     * Null means one of three things: no active or connected network, a network type other than
     * mobile or Wi-Fi, or a mobile link with no non-loopback IPv4 address.
     */
    public static String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            return null;
        }

        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String result = getIpAddressFromMobileNet();

            if (result != null) {
                return result;
            }
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return getIpAddressFromWifiNet(context);
        }

        return null;
    }

    /**
     * Each loop pass consumes exactly one interface through getInetAddress, so the first
     * non-loopback IPv4 address on any interface wins. A SocketException is logged and yields
     * null.
     */
    @Nullable
    private static String getIpAddressFromMobileNet() {
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();

            while (enumeration.hasMoreElements()) {
                String result = getInetAddress(enumeration);
                if (result != null) {
                    return result;
                }
            }
        } catch (SocketException ex) {
            PhX.log().e(TAG, "getIpAddressFromMobileNet", ex);
        }

        return null;
    }

    /**
     * Advances the caller's enumeration by one, so the caller must check hasMoreElements first.
     * IPv6 and loopback addresses are skipped, and null means this interface had no usable
     * address.
     */
    @Nullable
    private static String getInetAddress(Enumeration<NetworkInterface> enumeration) {
        NetworkInterface networkInterface = enumeration.nextElement();
        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

        while (inetAddresses.hasMoreElements()) {
            InetAddress inetAddress = inetAddresses.nextElement();

            if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                return inetAddress.getHostAddress();
            }
        }

        return null;
    }

    /**
     * WifiManager reports the address as a packed int, which intIP2StringIP converts to dotted
     * form.
     */
    private static String getIpAddressFromWifiNet(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        //这里获取的IP地址是int型的
        int ipAdress = wifiManager.getConnectionInfo().getIpAddress();
        return intIP2StringIP(ipAdress);
    }

    /**
     * An empty operator name, as when no SIM is present, is reported as the fixed text "SIM
     * non-existent".
     */
    public static String getISP(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getNetworkOperatorName();
        if (TextUtils.isEmpty(operatorName)) {
            operatorName = "SIM non-existent";
        }
        return operatorName;
    }

    /**
     * The host must match a rule key exactly, and the rule's destination becomes the new host.
     * Empty or unmatched hosts give null, so convertUrl keeps the link.
     */
    private static String getMappingHost(String oldHost) {
        if (TextUtils.isEmpty(oldHost)) {
            PhX.log().w(TAG, "empty host : " + oldHost);
            return null;
        }

        Map<String, PhxDomainRule> ruleMap = PhX.domain().getDomainRules();

        if (ruleMap.containsKey(oldHost)) {
            PhxDomainRule rule = ruleMap.get(oldHost);
            return rule.getDst();
        }

        PhX.log().i(TAG, "not mapping : " + oldHost);
        return null;
    }

    /**
     * getExternalFilesDir(null) can return null when external storage is unavailable, and
     * java.io.File then yields the relative path "networkCache".
     */
    public static File getNetworkCachePath() {
        return new File(PhX.getApplicationContext().getExternalFilesDir(null), CACHE_DIR);
    }

    /**
     * Subtypes not listed here give null, which getNetworkType turns into the unknown label.
     */
    @Nullable
    private static String getNetworkStatusBySubType(int subType) {

        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_STATUS_2G;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_STATUS_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_STATUS_4G;

            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_STATUS_5G;
            default:
                return null;
        }
    }

    /**
     * 获取网络类型信息.
     *
     * @return {{@link #NETWORK_STATUS_WIFI}, {@link #NETWORK_STATUS_2G}, {@link #NETWORK_STATUS_3G}, {@link #NETWORK_STATUS_4G}, {@link #NETWORK_STATUS_5G}, {@link #NETWORK_STATUS_UNKNOWN}
     */
    public static String getNetworkType() {
        return getNetworkType(PhX.getApplicationContext());
    }

    /**
     * Falls back to the http.agent system property when WebSettings throws, and a null agent gives
     * an empty string. Each character outside printable ASCII becomes a backslash, the letter u
     * and four lowercase hex digits: a tab (0x09) turns into backslash-u0009 and 0xe9 into
     * backslash-u00e9.
     */
    public static String getUserAgent() {
        String ua;

        try {
            ua = WebSettings.getDefaultUserAgent(PhX.getApplicationContext());
        } catch (Exception ex) {
            ua = System.getProperty("http.agent");
        }

        // 转义字符.
        StringBuilder sb = new StringBuilder();

        int i = 0;
        int length = null == ua ? 0 : ua.length();

        for (; i < length; i++) {
            char c = ua.charAt(i);

            // Characters from 0x20 (space) through 0x7e (tilde) pass through, while control
            // characters, DEL and all non-ASCII take the escape branch.
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            }
        }

        return sb.toString();
    }

    /**
     * 检测是否存在网络
     *
     * @param context 上下文
     * @return 网络连接状态, true 为成功，false 为失败
     */
    public static Boolean hasInternet(Context context) {
        // A missing ConnectivityManager or no active network gives false.
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;

        if (null == info) {
            return false;
        } else {
            // A network that is available but not yet connected still counts as true.
            return (info.isConnected() || info.isAvailable());
        }
    }

    /**
     * Unpacks an address stored least significant byte first, so 0x0100A8C0 gives 192.168.0.1.
     * Masking each shifted value with 0xFF keeps every part within 0 to 255, even when the int is
     * negative.
     */
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * An absent "uniportal" meta-data entry counts as true.
     */
    public static boolean isUniportal() {
        return PxMetaData.getMetaDataBoolean(META_DATA_UNIPORTAL, DEFAULT_IS_UNIPORTAL);
    }

    public static URL parseURL(String link) {
        if (TextUtils.isEmpty(link)) {
            PhX.log().w(TAG, "empty link");
            return null;
        }

        if (link.startsWith("content://")) {
            PhX.log().i(TAG, "content not need convert");
            return null;
        }

        try {
            return new URL(link);
        } catch (MalformedURLException e) {
            PhX.log().e(TAG, "error link", e);
        }
        return null;
    }

    /**
     * 获取网络类型信息.
     *
     * @param context 上下文
     * @return {{@link #NETWORK_STATUS_WIFI}, {@link #NETWORK_STATUS_2G}, {@link #NETWORK_STATUS_3G}, {@link #NETWORK_STATUS_4G}, {@link #NETWORK_STATUS_5G}, {@link #NETWORK_STATUS_UNKNOWN}
     */
    public static String getNetworkType(Context context) {
        // A null context gives null, not the unknown label, so callers must handle both.
        if (context == null) {
            return null;
        }

        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi wins when it is connected or connecting, even if mobile data is also up.
        if (mWifi != null && (mWifi.getState() == NetworkInfo.State.CONNECTED ||
                mWifi.getState() == NetworkInfo.State.CONNECTING)) {
            return NETWORK_STATUS_WIFI;
        }

        NetworkInfo mMobileNetwork = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Without mobile network info the result is unknown; otherwise the subtype decides.
        if (mMobileNetwork == null) {
            return NETWORK_STATUS_UNKNOWN;
        }

        String networkStatus = getNetworkStatusBySubType(mMobileNetwork.getSubtype());

        return null != networkStatus ? networkStatus : NETWORK_STATUS_UNKNOWN;
    }
}
