/*
 * Builds a nested JSON statistics record with two parts: basic details filled in at construction
 * (device, OS, time zone, user, package, network and app version) and operation details seeded
 * with a default action, category and label plus empty event fields. Both objects are placed under
 * statJson in the constructor, so later addEvent calls still show up in getEventData, which
 * serializes the whole record. The event id and label are kept outside the JSON and set through
 * setters. JSON put errors are printed and otherwise ignored, and each add returns this for
 * chaining.
 */
package com.huawei.safebrowser.hwa;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.NetStatusUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppStat extends Stat {
    public JSONObject basic = new JSONObject();
    public JSONObject event = new JSONObject();
    public String eventID = "";
    public String eventLable = "";
    public JSONObject statJson = new JSONObject();

    public WebAppStat() {
        init();
        try {
            // statJson holds references to basic and event, not copies, so changes made to them
            // later are part of the serialized output.
            this.statJson.put("basicdetails", this.basic);
            this.statJson.put("operationdetails", this.event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Stat addBasic(String key, String value) {
        try {
            this.basic.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    private void init() {
        initBasic();
        initEvent();
    }

    private void initBasic() {
        // Every key first gets an empty value, so it appears in the output even when its source
        // below is unavailable, for example with no application context or a null user name.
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
        String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL;
        StringBuilder osBuilder = new StringBuilder();
        osBuilder.append("Android ");
        osBuilder.append(Build.VERSION.RELEASE);
        String os = osBuilder.toString();
        // Calendar.ZONE_OFFSET in milliseconds, reported in whole hours
        int offset = Calendar.getInstance().get(15);
        StringBuilder zoneBuilder = new StringBuilder();
        zoneBuilder.append("");
        // Integer division truncates toward zero: an offset of 19800000 ms (+5:30) gives "5", and
        // -12600000 ms (-3:30) gives "-3".
        zoneBuilder.append(offset / 3600000);
        String zone = zoneBuilder.toString();
        String deviceID = BrowserSDK.MDMApi().getDeviceID();
        // Putting a key again replaces its empty placeholder.
        addBasic("deviceinfo", deviceInfo);
        addBasic("os", os);
        addBasic("sdkversion", "1.0.0");
        addBasic("zone", zone);
        addBasic("deviceid", deviceID);
        String userName = BrowserSDK.userApi().getUserName();
        // A null user name leaves the empty placeholder in place.
        if (userName != null) {
            addBasic("username", userName);
        }
        Context applicationContext = BrowserSDK.api().getApplicationContext();
        // Without an application context, the package, IP, network, SSID, operator and version
        // fields stay empty.
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            String deviceIP = NetStatusUtils.getDeviceIP();
            String networkStatus = NetStatusUtils.getNetworkStatus();
            String wifiSSID = NetStatusUtils.getWifiSSID();
            String operator = NetStatusUtils.getOperator(applicationContext);
            addBasic("packagename", packageName);
            addBasic("deviceIP", deviceIP);
            addBasic("network-type", networkStatus);
            addBasic("ssid", wifiSSID);
            addBasic("network-operator", operator);
            try {
                // If the package lookup fails, the error is logged and version keeps its empty
                // value.
                addBasic("version", applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("SDK", "Tracker: " + e.getMessage());
            }
        }
    }

    private void initEvent() {
        // Defaults for a URL-open event; callers fill or overwrite the empty fields through
        // addEvent, and a later put on the same key wins.
        addEvent("action", "url");
        addEvent("category", "idesk");
        addEvent("label", "open");
        addEvent("start-time", "");
        addEvent("finish-time", "");
        addEvent("url", "");
        addEvent("url-type", "");
        addEvent("status", "");
        addEvent("keep-time", "");
        addEvent("operation", "");
        addEvent("gateway", "");
    }

    public Stat addEvent(String key, String value) {
        try {
            this.event.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String getEventData() {
        return this.statJson.toString();
    }

    @Override
    public String getEventId() {
        return this.eventID;
    }

    @Override
    public String getEventLable() {
        return this.eventLable;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setEventLable(String eventLable) {
        this.eventLable = eventLable;
    }
}
