/*
 * Collects device and network facts: a formatted timestamp, this app's package info, model and OS
 * release, an IPv4 address, the telephony device id and the Wi-Fi MAC address. The instance
 * methods read from the Context passed to them rather than the stored mContext.
 */
package com.huawei.byod.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

public class NetManager {

	public static final String TAG = "NetManager";
	public boolean internetState = false;

	public Context mContext;

	public NetManager(Context context) {
		mContext = context;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTimeFormatStr() {
		String result = "";
		try {
			long currentTime = System.currentTimeMillis();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			// Empty string if the clock reads zero or formatting throws; otherwise minute
			// precision in yyyy/MM/dd HH:mm.
			if (currentTime != 0) {
				result = sdf.format(new Date(currentTime));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;

		try {
			// Flag 0 asks for the basic package info only; null comes back if the package name is
			// not found.
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return info;
	}

	public String getDeviceInfo() {
		String model = Build.MODEL; 
		if(model!=null) {
			// The result is the model, two spaces, then the release string.
			model +=  "  "+Build.VERSION.RELEASE;
		} else {
			model = "unknown";
		}
		return model;
	}
	
	public String getIpAddress() {
		String ipaddress = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			// 遍历所用的网络接口
			if (en != null) {
				while (en.hasMoreElements()) {
					// 得到每一个网络接口绑定的所有ip
					Enumeration<InetAddress> ads = en.nextElement()
							.getInetAddresses();
					// 取每个接口的第一个非回环IPv4地址
					if (ads != null) {
						while (ads.hasMoreElements()) {
							InetAddress ad = ads.nextElement();
							if (!ad.isLoopbackAddress()
									&& (ad instanceof Inet4Address)) {
								ipaddress = ad.getHostAddress().toString();
								// break leaves only the inner loop, so the outer loop keeps going
								// and the address from the last interface that has one wins; any
								// exception yields an empty string.
								break;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ipaddress = "";
		}
		return ipaddress;
	}
	
	public String getImei(Context context, final String defaultValue) {
		TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
		
		// Falls back to defaultValue when no device id is available.
		if(null != tm.getDeviceId()){
			return tm.getDeviceId();
		}else{
			return defaultValue;
		}
		
	}
	
	public String getLocalMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		return info.getMacAddress();
	}
}
