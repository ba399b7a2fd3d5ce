/*
 * Connects the HTTPS cookie-handling interface to the login module. Auto-login calls go to
 * PxAutoLogin, user-name login goes to whichever account module is registered, and
 * isResponseCookieExpired reads a status header to decide whether a response reports an expired
 * cookie.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.hms.network.httpclient.Response;

import java.util.Map;

public class PxHttpsCookieProcess implements IPxHttpsCookieProcess {

    /**
     * The status header is looked up in camel case first and in lower case as a fallback.
     */
    private static final String IDX_MESSAGE = "magrequeststatus";
    private static final String TAG_MESSAGE = "magRequestStatus";

    public PxHttpsCookieProcess() {
    }

    /**
     * The context is ignored.
     */
    public PxHttpsCookieProcess(Context context) {
    }

    /**
     * Starts the automatic login.
     *
     * @param callback Callback
     */
    @Override
    public void autoLogin(Callback callback) {
        PxAutoLogin.autoLogin(callback);
    }

    /**
     * Checks whether the response reports an expired cookie.
     *
     * @param result response of the request
     * @return true if the response status marks the cookie as expired
     */
    @Override
    public boolean isResponseCookieExpired(Response result) {
        // A null response is treated as not expired.
        if (result == null) {
            return false;
        }
        final Map headers = result.getHeaders();
        if (headers != null) {
            String property = HttpHeadersUtils.getHeaderValue(headers, TAG_MESSAGE);

            if (TextUtils.isEmpty(property)) {
                property = HttpHeadersUtils.getHeaderValue(headers, IDX_MESSAGE);
            }

            // Only the status "11005" or "1000" counts as expired; "200" or a missing header gives
            // false.
            if ((String.valueOf(11005)).equals(property) || (String.valueOf(1000)).equals(property)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void loginByUserName(Callback callback, String userName, String password) {
        // The account module is looked up on every call; if none is registered the callback fails
        // with -1.
        final IPhxAccount account = PhX.module(IPhxAccount.class);
        if (account != null) {
            account.loginSFByUserName(userName, password, callback);
        } else {
            callback.onFailure(-1, "Account Module NOT FOUND !");
        }
    }

    @Override
    public void autoLogin(String group, Callback callback) {
        PxAutoLogin.autoLogin(group, callback);
    }
}
