/*
 * Carries the SDK start-up settings: application context, log and data paths, current and previous
 * gateway, and the isHuaweiIT flag. A fluent Builder collects them, and the private constructor
 * copies its fields one for one.
 */
package com.huawei.mobile.weaccess.sdk;

import android.content.Context;

/**
 * SDK 初始化配置项
 */
public class InitOption {
    public Context applicationContext;
    public String logPath;
    public String weaccessPath;
    public String gateway;
    public String oldGateway;
    public boolean isHuaweiIT;

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private InitOption(Builder builder) {
        this.applicationContext = builder.context;
        this.gateway = builder.gateWay;
        this.logPath = builder.logPath;
        this.weaccessPath = builder.weaccessPath;
        this.isHuaweiIT = builder.isHuaweiIT;
        this.oldGateway = builder.oldGateWay;
    }

    public boolean isHuaweiIT() {
        return isHuaweiIT;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getGateway() {
        return gateway;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getWeaccessPath() {
        return weaccessPath;
    }

    public String getOldGateway() {
        return oldGateway;
    }

    public static class Builder {
        public Context context;
        public String gateWay;
        public String oldGateWay;
        public String logPath;
        public String weaccessPath;
        /**
         * Stays true unless buildIsHuaweiIT(false) is called.
         */
        public boolean isHuaweiIT = true;

        public Builder() {

        }

        public Builder buildContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder buildGateway(String gateway) {
            this.gateWay = gateway;
            return this;
        }

        public Builder buildOldGateway(String oldGateway) {
            this.oldGateWay = oldGateway;
            return this;
        }

        public Builder buildLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder buildWeaccessPath(String weaccessPath) {
            this.weaccessPath = weaccessPath;
            return this;
        }

        public Builder buildIsHuaweiIT(boolean isHuaweiIT) {
            this.isHuaweiIT = isHuaweiIT;
            return this;
        }

        /**
         * Performs no validation, so an unset context or path stays null in the result; each call
         * makes a new InitOption from the builder's current values.
         */
        public InitOption build() {
            return new InitOption(this);
        }
    }
}
