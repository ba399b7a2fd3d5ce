/*
 * Carries the login page settings, built through a nested Builder. The builder's setters collect
 * appId, redirect, lang and tenantId. build checks that appId and redirect are non-empty, and the
 * private constructor copies the values. The class has no setters, so a built config keeps its
 * values, and the login fragment reads them through the getters when it composes its URL query.
 */
package com.huawei.partner360library.login;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 登录页面相关的配置信息, build构造.
 *
 */
@Keep
public class PhxSaaSLoginConfig {
    private String appId;

    private String redirect;

    private String lang;

    private String tenantId;

    private PhxSaaSLoginConfig(Builder builder) {
        appId = builder.appId;
        redirect = builder.redirect;
        // A null or empty lang leaves the field null, so getLang returns null and the fragment's
        // URL builder omits the lang parameter.
        if (!TextUtils.isEmpty(builder.lang)) {
            lang = builder.lang;
        }
        tenantId = builder.tenantId;
    }

    /**
     * getter
     *
     * @return appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * getter
     *
     * @return lang
     */
    public String getLang() {
        return lang;
    }

    /**
     * getter
     *
     * @return redirect
     */
    public String getRedirect() {
        return redirect;
    }

    /**
     * getter
     *
     * @return tenantId
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * Mutable collector whose setters each return this for chaining. Repeated calls overwrite the
     * value, and the last one wins.
     */
    public static class Builder {
        private String appId;

        private String redirect;

        private String lang;

        private String tenantId;

        /**
         * 默认构造
         */
        public Builder() {

        }

        /**
         * setter
         *
         * @param redirect 登录后的重定向地址
         * @return 当前 Builder
         */
        public Builder setRedirect(String redirect) {
            this.redirect = redirect;
            return this;
        }

        /**
         * setter
         *
         * @param appId 应用ID
         * @return 当前 Builder
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * setter
         *
         * @param lang 语言
         * @return 当前 Builder
         */
        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        /**
         * setter
         *
         * @param tenantId 租户ID
         * @return 当前 Builder
         */
        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * 构建 PhxSaasLoginConfig
         *
         * @return PhxSaasLoginConfig
         */
        public PhxSaaSLoginConfig build() {
            // TextUtils.isEmpty treats null and "" alike, so a builder that never called setAppId
            // or setRedirect fails here. lang and tenantId remain optional.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(redirect)) {
                throw new IllegalArgumentException("AppId and redirect are mandatory.");
            }
            return new PhxSaaSLoginConfig(this);
        }

    }
}
