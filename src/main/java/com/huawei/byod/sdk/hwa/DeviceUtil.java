/*
 * Collects network facts about the device from Android system services: the current IP address,
 * the Wi-Fi SSID, the SIM operator name, and whether Wi-Fi or mobile data is connected. Each
 * static method takes a Context, reads one system service and returns a string. An empty string is
 * the fallback when nothing is found.
 */
package com.huawei.byod.sdk.hwa;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.huawei.anyoffice.sdk.log.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Tracker中的DeviceUtil类。
 * <pre>
 * </pre>
 */
public class DeviceUtil {
	/**
	 * 获取当前设备IP
	 * @param context Context
	 * @return String
	 */
	public static String getDeviceIP(Context context) {
		String ip = "";
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		// The Wi-Fi address is used only when Wi-Fi is on and reports a non-zero address;
		// otherwise the interfaces are scanned for the first non-loopback address, which may be an
		// IPv6 address.
		if (wifiManager.isWifiEnabled() && null != wifiManager.getConnectionInfo()
				&& wifiManager.getConnectionInfo().getIpAddress() != 0) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (null != wifiInfo) {
				ip = intToIp(wifiInfo.getIpAddress());
			}
		} else {
			try {
				NetworkInterface ni = null;
				Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
				// 取第一个非回环地址
				out: while (netInterfaces.hasMoreElements()) {
					ni = netInterfaces.nextElement();
					Enumeration<InetAddress> addrs = ni.getInetAddresses();
					while (addrs.hasMoreElements()) {
						InetAddress addr = addrs.nextElement();
						if (addr.isLoopbackAddress()) {
							continue;
						} else {
							ip = addr.getHostAddress().toString();
							break out;
						}
					}
				}
			} catch (SocketException e) {
				Log.e("SDK", "Tracker: IP " + "address get failed.");
			}
		}
		return ip;
	}
	
	/**
	 * 获取当前设备的SSID
	 * @param context Context
	 * @return String
	 */
	public static String getSSID(Context context) {
		String ssid = "";
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// When Wi-Fi is off the result stays empty; when it is on, the SSID is returned exactly as
		// the system reports it.
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ssid = wifiInfo.getSSID();
		}
		return ssid;
	}
	
	/**
	 * 获取当前设备的运营商
	 * @param context Context
	 * @return String
	 */
	public static String getOperator(Context context) {
		String operator = "";
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);	
		operator = telManager.getSimOperatorName();
		return operator;
	}
	
	/**
	 * 获取当前网络的类型，是wifi网络，还是移动网络
	 * @param context Context
	 * @return String
	 */
	public static String getNetworkType(Context context) {
		String getNetworktype ="";
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		//first get current network state is the wifi  online?
		if (null != wifiNetInfo && wifiNetInfo.isConnected()) {
			// wifi is online
			Log.e("NetworkReceiver", "the network wifiNetInfo is " + " online");
			getNetworktype += "wifi " + "network";
		}
		//second ,get current network state is the mobile erternet online?
		if (null != mobNetInfo && mobNetInfo.isConnected()) {
			// erternet is online
			Log.e("NetworkReceiver", "the network mobNetInfo is " + " online");
			// Plain assignment replaces any earlier Wi-Fi text, so with both networks connected
			// the result is "mobile network"; with neither connected it is an empty string.
			getNetworktype = "mobile " + "network";
		}
		return getNetworktype;
	}
	
	/**
	 * 转换整型IP地址为点分的格式化IP地址。
	 * @param ip 整型的IP地址
	 * @return 点分的IP地址
	 */
	public static String intToIp(int ip) {
		// WifiInfo keeps the first octet in the low byte, so the bytes are read from low to high;
		// for example, 0x0100A8C0 yields 192.168.0.1.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
				+ (ip >> 24 & 0xFF);
	}

}
