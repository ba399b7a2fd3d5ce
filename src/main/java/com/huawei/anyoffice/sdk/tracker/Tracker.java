/*
 * Gathers device and app details into JSON and hands tracking events to native code.
 * createBasicInfo collects the package, device model, OS release, SDK and app version, device IP
 * and the time-zone offset in whole hours. reFreshInfo adds the user name and device id and stores
 * the result natively, while send rebuilds the same info for each event and passes it to
 * nativeSend with a timestamp, the event JSON and type. trackerEnable, read from SDKPolicy, gates
 * send, and static helpers format runtime and module log entries as JSON strings.
 */
package com.huawei.anyoffice.sdk.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.keyspace.DeviceIdInfo;
import com.huawei.anyoffice.sdk.log.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import org.json.JSONObject;

public class Tracker {
    public static final String VERSION_2 = "version";

    public static final String DEVICEID = "deviceid";

    public static final String OS = "os";

    public static final String SDKVERSION = "sdkversion";

    public static final String DEVICEINFO = "deviceinfo";

    public static final String PACKAGENAME = "packagename";

    public static final String DEVICEIP = "deviceIP";

    public static final String USERNAME = "username";

    public static final String TIMEZONE = "zone";

    /**
     * Lazily created shared instance behind getTracker and the static shouldGetUserInfo.
     */
    public static Tracker mTracker;

    public boolean trackerEnable = false;

    public boolean shouldGetUserInfo = false;

    /**
     * Last basic-info JSON handed to native code by setBasicInfo.
     */
    public String basicInfo = null;

    /**
     * Passed with every send and basic-info update; 0 here and 1 in SecTracker.
     */
    public int type = 0;

    /**
     * The constructor already reads policy and pushes basic info; if SDKContext has no app context
     * yet, createBasicInfo returns null and no basic info is stored.
     */
    public Tracker() {
        reFreshInfo();
    }

    /**
     * Returns null when SDKContext has no app context. A failed package lookup is only logged and
     * leaves version null, which is still added as a JSON null.
     */
    public static JsonObject createBasicInfo() {
        JsonObject info = new JsonObject();
        String packageName;
        String manufacturer;
        String deviceInfo;
        String osFlag;
        String sdkVersion;
        String version = null;
        String clientIP;
        Context context = SDKContext.getInstance().getAppContext();

        if (context == null) {
            Log.e("SDK", "Tracker: init failed ,sdk not inited");
            return null;
        }

        packageName = context.getPackageName();
        manufacturer = Build.MANUFACTURER;
        deviceInfo = Build.MODEL;
        deviceInfo = manufacturer + " " + deviceInfo;
        osFlag = Build.VERSION.RELEASE;
        sdkVersion = SDKContext.getInstance().getVersion();
        clientIP = getDeviceIP(context);


        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (Exception e) {
            Log.e("SDK", "Tracker: " + e.getMessage());
        }

        info.addProperty(PACKAGENAME, packageName);
        info.addProperty(DEVICEINFO, deviceInfo);
        info.addProperty(OS, osFlag);
        info.addProperty(SDKVERSION, sdkVersion);
        info.addProperty(VERSION_2, version);
        info.addProperty(DEVICEIP, clientIP);
        JsonElement zone;
        Calendar cal = Calendar.getInstance();
        // ZONE_OFFSET is in milliseconds and excludes daylight saving, and integer division
        // truncates toward zero: +5:30 gives 19800000 / 3600000 = 5, and -3:30 gives -3.
        Integer zoneInt = cal.get(Calendar.ZONE_OFFSET) / (60 * 60 * 1000);
        if (zoneInt == null) {
            zone = JsonNull.INSTANCE;
        } else {
            zone = new JsonPrimitive(zoneInt);
        }
        info.add(TIMEZONE, zone);
        return info;
    }

    /**
     * Builds an object with basic and operation parts. basic is createBasicInfo plus the SDK user
     * name and device id, and becomes a JSON null when there is no app context. operation holds
     * category RUNTIME with the given action, userName and run_status.
     */
    public static String createRuntimeLogInfo(String action, String run_status, String userName) {
        String resultString = null;

        JsonObject resultInfo = new JsonObject();
        JsonObject basicInfo = createBasicInfo();

        if (basicInfo != null && !basicInfo.has("username")) {
            SDKContext sdkContext = SDKContext.getInstance();
            String useName = sdkContext.getUserName();
            basicInfo.addProperty("username", useName);
        }
        if (basicInfo != null && !basicInfo.has(DEVICEID)) {
            basicInfo.addProperty(DEVICEID, DeviceIdInfo.getDeviceId());
        }

        resultInfo.add("basic", basicInfo);

        JsonObject opreation = new JsonObject();
        opreation.addProperty("category", "RUNTIME");
        opreation.addProperty("action", action);
        opreation.addProperty("userName", userName);
        opreation.addProperty("run_status", run_status);

        resultInfo.add("operation", opreation);
        resultString = resultInfo.toString();

        return resultString;
    }

    /**
     * With Wi-Fi off, returns the first address that is not loopback from any interface, which may
     * be IPv6; with Wi-Fi on, converts the int address of the Wi-Fi connection. It returns null
     * when nothing is found, when the connection info is null, or when listing interfaces fails.
     */
    public static String getDeviceIP(Context context) {
        String ip = null;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifi.isWifiEnabled()) {
            try {
                Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (enumNetworkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
                    Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
                    while (enumInetAddress.hasMoreElements()) {
                        InetAddress inetAddress = enumInetAddress.nextElement();

                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("SDK", "Tracker: IP address get failed.");
            }
        } else {
            WifiInfo info = wifi.getConnectionInfo();
            if (info == null) {
                return null;
            }
            int deviceIP = info.getIpAddress();
            ip = intToIp(deviceIP);

        }
        return ip;
    }

    public static Tracker getTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }

    public static String getUTCTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        return df.format(curDate);
    }

    /**
     * The int holds the first octet in its lowest byte: 0x0100A8C0 becomes 192.168.0.1. The final
     * & 0xFF keeps the sign-extended top byte in 0 to 255.
     */
    public static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Wraps a JSON log string as an object with logtype MODULE_LOG, time and log, then appends a
     * trailing comma. If log is not valid JSON, the exception is printed and the result has no log
     * field.
     */
    public static String modulelogConvertjson(String log) {
        JSONObject reObject = new JSONObject();
        String reString = null;
        try {
            reObject.put("logtype", "MODULE_LOG");
            reObject.put("time", getUTCTime());
            JSONObject logObject = new JSONObject(log);
            reObject.put("log", logObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reString = reObject.toString() + ",";
        return reString;
    }

    /**
     * Acts on the base Tracker singleton only; true also refreshes policy and basic info at once,
     * while false just clears the flag.
     */
    public static void shouldGetUserInfo(boolean should) {
        getTracker().shouldGetUserInfo = should;
        if (should) {
            getTracker().reFreshInfo();
        }
    }

    public boolean getEnable() {
        Log.e("SDK", " getenable=" + trackerEnable);
        return trackerEnable;
    }

    /**
     * Policy is refreshed first, so trackerEnable is current even when basic info cannot be built
     * for lack of an app context.
     */
    public void reFreshInfo() {
        reFreshPolicy();
        JsonObject basic = createBasicInfo();
        if (basic == null) {
            return;
        }

        SDKContext sdkContext = SDKContext.getInstance();
        String userName = sdkContext.getUserName();//获取用户名
        basic.addProperty(USERNAME, userName);
        basic.addProperty(DEVICEID, DeviceIdInfo.getDeviceId());

        setBasicInfo(basic.toString());
    }

    public void reFreshPolicy() {
        try {
            trackerEnable = SDKPolicy.getInstance().trackerEnable();
        } catch (UserNotAuthenticatedException e) {
            //user not auth ,skip reFreshPolicy
        }
    }

    /**
     * Drops the event when tracking is disabled or there is no app context. Basic info is rebuilt
     * for each event instead of reusing basicInfo, so the IP and user name are those at the time
     * of sending.
     */
    public void send(Event event) {
        String utcTime;
        JsonObject basicInfo;

        if (!this.trackerEnable) {
            return;
        }

        // The timestamp is formatted as yyyy-MM-dd HH:mm:ss in the default time zone of
        // SimpleDateFormat.
        utcTime = getUTCTime();
        basicInfo = createBasicInfo();
        if (basicInfo == null) {
            return;
        }

        SDKContext sdkContext = SDKContext.getInstance();
        String userName = sdkContext.getUserName();//获取用户名
        basicInfo.addProperty(USERNAME, userName);
        basicInfo.addProperty(DEVICEID, DeviceIdInfo.getDeviceId());

        this.nativeSend(utcTime, basicInfo.toString(), event.toString(), type);
    }

    public void setBasicInfo(String basicInfo) {

        this.basicInfo = basicInfo;
        nativeSetBasicInfo(basicInfo, type);
    }

    public void setUploadDisable(int hours, int minutes) {
        nativeSetUploadDisable(hours, minutes);
    }

    private native void nativeSend(String ts, String clientAttr, String logMsg, int type);

    private native void nativeSetUploadDisable(int hours, int minutes);

    public native void nativeSetBasicInfo(String basicInfo, int type);
}
