/*
 * Builds one tracking record as a JSON document with two sections, one for basic device and app
 * details and one for event details, and renders it as text through toString. The constructor
 * fills both sections with defaults via init, then nests them in statJson. The nested objects are
 * held by reference, so later addBasic and addEvent calls still show up in the output.
 * TrackerRecorder.startRecord writes a Stat out through this toString.
 */
package com.huawei.byod.sdk.hwa;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.keyspace.DeviceIdInfo;
import com.huawei.anyoffice.sdk.log.Log;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于记录HWA记录的统计对象。
 * <pre>
 * </pre>
 */
public class HWAStat extends Stat {
	public JSONObject statJson = new JSONObject();
	public JSONObject basic = new JSONObject();
	public JSONObject event = new JSONObject();
	
	/**
	 * 构造函数。
	 */
	public HWAStat() {
		super();
		init();
		try {
			statJson.put("basicdetails", basic);
			statJson.put("operationdetails", event);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加基本Key：Value。
	 * @param key 基本信息标识
	 * @param value 基本信息值
	 * @return Stat
	 */
	@Override
	public Stat addBasic(String key, String value) {
		try {
			// JSONObject.put overwrites an existing key and removes it when the value is null. A
			// JSONException is only printed, and the object is still returned for chaining.
			basic.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * 添加事件Key：Value。
	 * @param key 事件标识
	 * @param value 事件值
	 * @return Stat
	 */
	@Override
	public Stat addEvent(String key, String value) {
		try {
			event.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * HWAStat初始化。
	 */
	public void init() {
		initBasic();
		initEvent();
	}
	
	/**
	 * 基本信息初始化。
	 */
	public void initBasic() {
		// Every key is first set to an empty string, so the output always carries the full key set
		// even when the app context is null and the real values are never filled in.
		addBasic("packagename", "");
		addBasic("deviceinfo", "");
		addBasic("os", "");
		addBasic("sdkversion", "");
		addBasic("version", "");
		addBasic("deviceIP", "");
		addBasic("zone", "");
		addBasic("deviceid", "");
		addBasic("username", "");
		addBasic("network-type", "");
		addBasic("ssid", "");
		addBasic("network-operator", "");
		
		String deviceinfo = 	Build.MANUFACTURER + " " + Build.MODEL;
		String os = 			"Android " + Build.VERSION.RELEASE;
		String sdkversion = 	SDKContext.getInstance().getVersion();
		int offset =  			Calendar.getInstance().get(Calendar.ZONE_OFFSET);
		// Integer division turns the millisecond offset into whole hours, dropping minutes and
		// ignoring daylight saving: an offset of 19800000 ms (+5:30) gives "5".
		String zone = 			"" + (offset/(1000*60*60));
		String deviceid =		DeviceIdInfo.getDeviceId();
		
		addBasic("deviceinfo", deviceinfo);
		addBasic("os", os);
		addBasic("sdkversion", sdkversion);
		addBasic("zone", zone);
		addBasic("deviceid", deviceid);
		
		Context context = SDKContext.getInstance().getAppContext();
		if (null != context) {
			String packagename = 	context.getPackageName();
			String deviceIP = 		DeviceUtil.getDeviceIP(context);
			
			String networktype = DeviceUtil.getNetworkType(context);
			String ssid = DeviceUtil.getSSID(context);
			String networkoperator = DeviceUtil.getOperator(context);
			
			addBasic("packagename", packagename);
			addBasic("deviceIP", deviceIP);
			addBasic("network-type", networktype);
			addBasic("ssid", ssid);
			addBasic("network-operator", networkoperator);
			
			// version stays empty if the package lookup fails.
			String version = "";
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pi;
				pi = pm.getPackageInfo(context.getPackageName(), 0);
				version = pi.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("SDK", "Tracker: " + e.getMessage());
			}
			addBasic("version", version);
		}
	}
	
	/**
	 * 事件信息初始化。
	 */
	public void initEvent() {
		// action, category and label get fixed values; the remaining keys start empty for the
		// caller to fill through addEvent.
		addEvent("action", "gateway");
		addEvent("category", "idesk");
		addEvent("label", "switch");
		addEvent("time", "");
		addEvent("cause", "");
		addEvent("old-gateway", "");
		addEvent("first-gateway", "");
		addEvent("first-result", "");
		addEvent("second-gateway", "");
		addEvent("second-result", "");
		addEvent("result", "");
		addEvent("keep-time", "");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return statJson.toString();
	}
}
