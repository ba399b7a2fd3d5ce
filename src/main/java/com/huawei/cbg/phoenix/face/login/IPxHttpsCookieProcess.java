package com.huawei.cbg.phoenix.face.login;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.hms.network.httpclient.Response;

/**
 * Login behind the cookies of phoenix's requests: tells an expired cookie from a response, and
 * signs in again. {@code PhX.httpsCookieProcess()} hands back the registered one.
 */
public interface IPxHttpsCookieProcess {
    void autoLogin(Callback callback);

    void autoLogin(String group, Callback callback);

    boolean isResponseCookieExpired(Response result);

    void loginByUserName(Callback callback, String userName, String password);
}
