package com.huawei.cbg.phoenix.login.logic.bean;

/**
 * SF login constant.
 */
public class PhxSFLoginConstant {

    /**
     * Config key for the customer service shown in the SF login UI.
     */
    public static final String PHX_SF_UI_CUSTOMER_SERVICE = "phx_sf_ui_customer_service";

    /**
     * Sf authentication success.
     */
    public static final int PHX_SF_LOGIN_SUCCESS = 1;

    /**
     * sf login cancel.
     */
    public static final int PHX_SF_LOGIN_CANCEL = 2;

    /**
     * Public, but every instantiation throws, so the class is only usable for its constants.
     */
    public PhxSFLoginConstant() {
        throw new IllegalStateException("Utility class");
    }
}
