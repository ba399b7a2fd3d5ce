package com.huawei.cbg.phoenix.https.common;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.R;

/**
 * Addresses of phoenix's services for each running environment (pro, uat, sit, icsl), on the
 * server that the setting phx_server_url names. The Mag variants are the login service behind
 * the mobile gateway.
 */
public final class PhxCoreProperty {
    private static final PhxCoreProperty INSTANCE = new PhxCoreProperty();

    private PhxCoreProperty() {
    }

    public static PhxCoreProperty getInstance() {
        return INSTANCE;
    }

    private String server() {
        return PhX.getApplicationContext().getString(R.string.phx_server_url);
    }

    public String getLoginBaseUrlPro() {
        return server() + "login/";
    }

    public String getLoginBaseUrlProMag() {
        return server() + "mag/login/";
    }

    public String getLoginBaseUrlUat() {
        return getLoginBaseUrlPro();
    }

    public String getLoginBaseUrlUatMag() {
        return getLoginBaseUrlProMag();
    }

    public String getLoginBaseUrlSit() {
        return getLoginBaseUrlPro();
    }

    public String getLoginBaseUrlSitMag() {
        return getLoginBaseUrlProMag();
    }

    public String getAppBaseUrlPro() {
        return server() + "app/";
    }

    public String getAppBaseUrlSit() {
        return getAppBaseUrlPro();
    }

    public String getAppBaseUrlIcsl() {
        return getAppBaseUrlPro();
    }
}
