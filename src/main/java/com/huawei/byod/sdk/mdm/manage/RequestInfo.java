/*
 * Carries device and user details, set through the setters, and turns them into the JSON body of a
 * server request with ToJsonStr. The type argument picks one of four bodies. Types 1 and 2 embed
 * the text of an XML report file from the app's files directory, read with XMLController, so they
 * need the Context given to the constructor. Type 3 builds a small XML snippet from packageName,
 * and type 4 sends only the identity fields. Any other type gives "{}".
 */
package com.huawei.byod.sdk.mdm.manage;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

public class RequestInfo {
    public String username;  // 用户名
    public String register_time; // 注册时间
    public String mac; // MAC地址
    public String emei; // 设备识别码
    public String deviceType; // 终端类型
    public String device_name; // 设备型号
    public String app_name; // 应用名称
    public String app_version; // 版本号
    public String clientVersion; // 客户端版本号
    public String last_login_time;  //上次登录时间
    public String curIP; // 本次登录IP
    /**
     * Starts at -200, and no ToJsonStr body includes it.
     */
    public int device_state = -200; // 设备状态
    public String deviceID; // 设备ID
    public String data; // 业务数据
    public String packageName; // 包名
    /**
     * state, isRoot and the fields below them, like mac, curIP and register_time above, appear in
     * no ToJsonStr body. They are read only through getters and toString.
     */
    public int state;
    public boolean isRoot = false;
    public String carrieroperator; // 运营商
    public String deviceCapactity; // 存储容量
    public String availableSpace; // 可用空间

    /**
     * Used only by ToJsonStr types 1 and 2. The no-argument constructor leaves it null.
     */
    public Context context;

    public RequestInfo() {
    }

    public RequestInfo(Context context) {
        this.context = context;
    }

    /**
     * Each case catches its own exceptions, so a failure part-way returns only the keys put so
     * far. In org.json, put with a null value removes the key, so an unset username, emei or
     * deviceType is left out rather than sent as null.
     */
    public String ToJsonStr(int type) {
        JSONObject jsonObject = new JSONObject();
        switch (type) {
            // Sends the device id twice, as computerCode and as emei, with operationtype
            // mdmappinfo and the contents of device_report.xml as strategy.
            case 1:
                String data = "";
                try {
                    // With a null context the path cannot be built, so the catch runs before any
                    // put and the result is "{}". The same holds if fileToString throws.
                    File file = new File(context.getApplicationContext().getFilesDir().getAbsolutePath()
                            + "/device_report.xml");
                    // The file is read as UTF-8, and its whole text becomes the strategy value,
                    // which JSONObject escapes when the body is serialized.
                    data = XMLController.fileToString(file, "UTF-8");
                    jsonObject.put("action", "appinforofmdm");
                    jsonObject.put("operationtype", "mdmappinfo");
                    jsonObject.put("computerCode", getEmei());
                    jsonObject.put("username", getUsername());
                    jsonObject.put("emei", getEmei());
                    jsonObject.put("deviceType", getDeviceType());
                    jsonObject.put("strategy", data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Like type 1, but with operationtype mdmquerystate, device_query_report.xml and no
            // computerCode.
            case 2:
                String data2 = "";
                try {
                    File file2 = new File(context.getApplicationContext().getFilesDir().getAbsolutePath()
                            + "/device_query_report.xml");
                    data2 = XMLController.fileToString(file2, "UTF-8");
                    jsonObject.put("username", getUsername());
                    jsonObject.put("emei", getEmei());
                    jsonObject.put("deviceType", getDeviceType());
                    jsonObject.put("operationtype", "mdmquerystate");
                    jsonObject.put("action", "appinforofmdm");
                    jsonObject.put("strategy", data2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                String sGX = "";
                // The state is fixed at 4, and packageName is concatenated as-is, so a null
                // packageName yields the text "null" inside the element.
                sGX += "<info id=\"id\"><packagename>" + getPackageName() + "</packagename><state>4</state></info>";
                try {
                    jsonObject.put("username", getUsername());
                    jsonObject.put("deviceType", getDeviceType());
                    jsonObject.put("emei", getEmei());
                    jsonObject.put("action", "updatebyodstate");
                    jsonObject.put("strategy", sGX);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sends only the three identity fields and the action, with no strategy, and needs no
            // context.
            case 4:
                try {
                    jsonObject.put("username", getUsername());
                    jsonObject.put("deviceType", getDeviceType());
                    jsonObject.put("emei", getEmei());
                    jsonObject.put("action", "getbyodinfo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // An unknown type leaves the object empty, so the result is "{}".
            default:
                break;
        }
        return jsonObject.toString();
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getAvailableSpace() {
        return availableSpace;
    }

    public String getCarrieroperator() {
        return carrieroperator;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCurIP() {
        return curIP;
    }

    public String getData() {
        return data;
    }

    public String getDeviceCapactity() {
        return deviceCapactity;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDevice_name() {
        return device_name;
    }

    public int getDevice_state() {
        return device_state;
    }

    public String getEmei() {
        return emei;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMac() {
        return mac;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRegister_time() {
        return register_time;
    }

    public int getState() {
        return state;
    }

    public String getUsername() {
        return username;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setAvailableSpace(String availableSpace) {
        this.availableSpace = availableSpace;
    }

    public void setCarrieroperator(String carrieroperator) {
        this.carrieroperator = carrieroperator;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCurIP(String curIP) {
        this.curIP = curIP;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeviceCapactity(String deviceCapactity) {
        this.deviceCapactity = deviceCapactity;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_state(int device_state) {
        this.device_state = device_state;
    }

    public void setEmei(String emei) {
        this.emei = emei;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists every field except context.
     */
    @Override
    public String toString() {
        return "RequestInfo [username=" + username + ", register_time="
                + register_time + ", mac=" + mac + ", emei=" + emei
                + ", deviceType=" + deviceType + ", device_name=" + device_name
                + ", app_name=" + app_name + ", app_version=" + app_version
                + ", clientVersion=" + clientVersion
                + ", last_login_time=" + last_login_time + ", curIP=" + curIP
                + ", device_state=" + device_state + ", deviceID=" + deviceID
                + ", data=" + data + ", packageName=" + packageName + ", state="
                + state + ", isRoot=" + isRoot + ", carrieroperator="
                + carrieroperator + ", deviceCapactity=" + deviceCapactity
                + ", availableSpace=" + availableSpace + "]";
    }
}
