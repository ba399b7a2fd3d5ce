/*
 * Collects device, app and user identifiers through Builder and renders them as one
 * ampersand-joined key=value string. The private constructor means instances come only from
 * Builder.build, which copies all eight fields.
 */
package com.huawei.mobile.weaccess.login;

public class MultifactorialParam {

    public String deviceName;
    public String version;
    public String deviceId;
    public String guid;
    public String lang;
    public String osType;
    public String appId;
    public String userName;

    private MultifactorialParam() {
    }

    /**
     * Values are appended as given with no URL encoding, and an unset field appears as the text
     * null, so deviceName A with no version gives devicename=A&version=null& and so on; keys come
     * in a fixed order ending with uid.
     */
    public String toParamString() {
        StringBuilder builder = new StringBuilder();

        builder.append("devicename=").append(this.deviceName).append("&");
        builder.append("version=").append(this.version).append("&");
        builder.append("deviceid=").append(this.deviceId).append("&");
        builder.append("guid=").append(this.guid).append("&");
        builder.append("lang=").append(this.lang).append("&");
        builder.append("ostype=").append(this.osType).append("&");
        builder.append("appid=").append(this.appId).append("&");
        builder.append("pwd=").append("123").append("&");
        builder.append("uid=").append(this.userName);

        return builder.toString();
    }

    public static class Builder {
        public String deviceName;
        public String version;
        public String deviceId;
        public String guid;
        public String lang;
        public String osType;
        public String appId;
        public String userName;

        /**
         * Each call returns a new object, so the builder can be reused.
         */
        public MultifactorialParam build() {
            MultifactorialParam param = new MultifactorialParam();
            param.deviceName = this.deviceName;
            param.version = this.version;
            param.deviceId = this.deviceId;
            param.guid = this.guid;
            param.lang = this.lang;
            param.osType = this.osType;
            param.appId = this.appId;
            param.userName = this.userName;
            return param;
        }

        public Builder buildDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder buildVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * The value passed as code is stored as deviceId and rendered under the deviceid key.
         */
        public Builder buildDeviceId(String code) {
            this.deviceId = code;
            return this;
        }

        public Builder buildGUID(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder buildLang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder buildOsType(String osType) {
            this.osType = osType;
            return this;
        }

        public Builder buildAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder buildUserName(String userName) {
            this.userName = userName;
            return this;
        }
    }
}
