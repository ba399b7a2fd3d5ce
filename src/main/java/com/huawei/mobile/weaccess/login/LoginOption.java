/*
 * Carries the inputs for a login: identifiers, app key and secret, token, SSO cookie, login URL
 * and two gateway flags. The private constructor means instances come only from Builder, whose
 * setters each store one value and return the builder for chaining. build copies all ten fields
 * into a fresh LoginOption, so later changes to the builder do not touch options already built.
 */
package com.huawei.mobile.weaccess.login;

public class LoginOption {

    public String SSOCookie;
    public String guid;
    public String userName;
    public boolean autoRoute;
    public String appSec;
    public String authToken;
    public boolean authGateway;
    public String loginUrl;
    public String appKey;
    public String deviceId;

    /**
     * Private so build is the only way to create an option, which is why autoRoute's default comes
     * from the builder rather than this class.
     */
    private LoginOption() {}

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppSec() {
        return this.appSec;
    }


    public String getAuthToken() {
        return authToken;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getGuid() {
        return this.guid;
    }


    public String getLoginUrl() {
        return this.loginUrl;
    }

    public String getSSOCookie() {
        return this.SSOCookie;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isAuthGateway() {
        return authGateway;
    }

    public boolean isAutoRoute() {
        return this.autoRoute;
    }

    public static class Builder {
        public String SSOCookie;
        public String guid;
        public String userName;
        /**
         * Defaults to true, so options built without buildAutoRoute have auto routing on, while
         * authGateway defaults to false.
         */
        public boolean autoRoute = true;
        public String appSec;
        public String authToken;
        public boolean authGateway;
        public String loginUrl;
        public String appKey;
        public String deviceId;

        /**
         * Each call returns a new object, so one builder can produce several options, for instance
         * with a different user name each time.
         */
        public LoginOption build() {
            LoginOption loginOption = new LoginOption();
            loginOption.SSOCookie = this.SSOCookie;
            loginOption.guid = this.guid;
            loginOption.userName = this.userName;
            loginOption.autoRoute = this.autoRoute;
            loginOption.appSec = this.appSec;
            loginOption.authToken = this.authToken;
            loginOption.authGateway = this.authGateway;
            loginOption.loginUrl = this.loginUrl;
            loginOption.appKey = this.appKey;
            loginOption.deviceId = this.deviceId;
            return loginOption;
        }

        public Builder buildUser(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder buildGUID(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder buildDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder buildAppKey(String key) {
            this.appKey = key;
            return this;
        }

        public Builder buildAutoRoute(boolean autoRoute) {
            this.autoRoute = autoRoute;
            return this;
        }

        public Builder buildAppSec(String appSec) {
            this.appSec = appSec;
            return this;
        }

        public Builder buildAuthToken(String token) {
            this.authToken = token;
            return this;
        }

        public Builder buildAuthGateway(boolean authGateway) {
            this.authGateway = authGateway;
            return this;
        }

        public Builder buildLoginUrl(String loginUrl) {
            this.loginUrl = loginUrl;
            return this;
        }

        public Builder buildSSOCookie(String SSOCookie) {
            this.SSOCookie = SSOCookie;
            return this;
        }
    }
}
