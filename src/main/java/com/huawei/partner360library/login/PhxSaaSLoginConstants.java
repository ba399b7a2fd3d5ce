/*
 * Holds the string keys shared by the login fragment and utilities. These are the JavaScript
 * bridge name, the keys read from the decoded login result JSON, the fallback error text, and the
 * query parameter names appended to the login URL. The "rememberAccountNameMobile" key also serves
 * as the shared preference key for the remembered account.
 */
package com.huawei.partner360library.login;

import androidx.annotation.Keep;

/**
 * Phx SaaS 登录框架常量
 *
 */
@Keep
public class PhxSaaSLoginConstants {

    /**
     * 用于登录页面JS通信的的BridgeName
     */
    public static final String PHX_IDAAS_LOGIN_JSBRIDGE_NAME = "webLoader";

    /**
     * 默认的无法获取错误code时，展示的错误信息
     */
    public static final String ERROR_MESSAGE_UNKNOWN = "unknown error";

    /**
     * 登录结果页面中的返回值key（返回对外API结果一致：errorCode）
     */
    public static final String KEY_ERROR_CODE = "errorCode";

    /**
     * 登录结果页面中的返回值key（返回对外API结果一致：errorMsg）
     */
    public static final String KEY_ERROR_MSG = "errorMsg";

    /**
     * 登录结果页面中的返回值key（返回对外API结果一致: mtoken）
     */
    public static final String KEY_MTOKEN = "mtoken";

    /**
     * 登录结果页面中的返回值key（返回对外API结果一致：token）
     */
    public static final String KEY_TOKEN = "token";

    /**
     * 登录结果页面中的返回值key（返回对外API结果一致：rememberAccountNameMobile）
     */
    public static final String KEY_REMEMBER_ACCOUNT = "rememberAccountNameMobile";

    /**
     * redirect跳转的url的参数key值
     */
    public static final String PARAM_KEY_REDIRECT = "redirect";

    /**
     * 参数key：wap
     */
    public static final String PARAM_KEY_WAP = "wap";

    /**
     * 参数key：lang
     */
    public static final String PARAM_KEY_LANG = "lang";

    /**
     * 参数key：tenantId
     */
    public static final String PARAM_KEY_TENANT_ID = "tenantId";

    /**
     * 参数key：authDomain
     */
    public static final String PARAM_KEY_TENANT_AUTH_DOMAIN = "authDomain";

    /**
     * 参数key：x_app_id
     */
    public static final String PARAM_KEY_X_APP_ID = "x_app_id";

    /**
     * 参数key：v
     */
    public static final String PARAM_KEY_V = "v";

    /**
     * 参数key：deviceId
     */
    public static final String PARAM_KEY_DEVICE_ID = "deviceId";

    /**
     * The constructor is private and throws, so even a reflective call fails and the class acts
     * only as a namespace for constants.
     */
    private PhxSaaSLoginConstants() {
        throw new IllegalStateException("no support");
    }
}
