/*
 * Contract for creating a login fragment, with or without a config, and reading its URL.
 */
package com.huawei.partner360library.login;

import androidx.annotation.Keep;

@Keep
public interface IPhxSaaSLogin {
    PhxSaasLoginFragment getLoginFragment();
    String getLoginUrl();
    void init(PhxSaaSLoginConfig config);
    void init();
}
