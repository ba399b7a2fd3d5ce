package com.huawei.cbg.phoenix.login.mag;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.R;
import com.huawei.cbg.phoenix.login.UserLogin;
import com.huawei.cbg.phoenix.login.LoginBase;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.util.network.CookieUtils;

/**
 * Auto-Login
 */
public class PxAutoLogin extends LoginBase<User> {
    private static final String TAG = "phx:login:PxAutoLogin";

    /**
     * Auto-Login
     *
     * @param baseCallback Callback body
     */
    public static void autoLogin(Callback baseCallback) {
        // A null group is passed, so these overloads work on the default group's storage and
        // cookies.
        autoLogin(null, baseCallback);
    }

    /**
     * Auto-Login
     *
     * @param liveData LiveData
     */
    public static void autoLogin(MutableLiveData<User> liveData) {
        autoLogin(null, liveData);
    }

    /**
     * Requesting cookie auto-login.
     *
     * @param group        The group to log in.
     * @param baseCallback The result of the request
     */
    public static void autoLogin(String group, Callback baseCallback) {
        long requestTime = System.currentTimeMillis();
        PhX.log().w(TAG, "autoLogin start");
        PxAutoLogin.refreshCookieByMToken(group, baseCallback, requestTime);
    }

    /**
     * Requesting cookie auto-login.
     *
     * @param group    The group to log in.
     * @param liveData The result of the request
     */
    public static void autoLogin(String group, MutableLiveData<User> liveData) {
        long requestTime = System.currentTimeMillis();
        PhX.log().w(TAG, "autoLogin start");
        PxAutoLogin.refreshCookieByMToken(group, liveData, requestTime);
    }

    /**
     * Re-Obtain the cookie
     *
     * @param group        Group
     * @param baseCallback The result of the request
     * @param requestTime  time
     */
    public static void refreshCookieByMToken(String group, Callback baseCallback, long requestTime) {
        // The cookie of the requested group is checked first. If it is still valid, the cached
        // user is returned with no network call.
        if (CookieUtils.localCookieIsExpired(group)) {
            PhX.log().i(TAG, "local cookie is expired,autoLogin start");
            new UserLogin();
            BaseAccount loginResult = StorageManager.getInstance().getLogin(group);
            // No stored login for the group fails with 11006.
            if (null == loginResult) {
                baseCallback.onFailure(11006,
                        PhX.getApplicationContext().getString(R.string.px_un_login_err));
                PhX.log().e("phx:login:BaseToken", "You have not login.Please login!");
            } else if (CookieUtils.localCookieIsExpired(group) || !loginResult.getUserName().equals(
                    LoginHelper.getLocalAreaAccount())) {
                // setGroup returns the same account, so the re-login runs with the requested
                // group.
                loginResult.setGroup(group).loginBySelf(baseCallback);
            } else {
                baseCallback.onSuccess(StorageManager.getInstance().getUser(group));
                PhX.log().i("phx:login:BaseToken", "local cookie is not expired,get user from "
                        + "StorageManager");
            }
        } else {
            baseCallback.onSuccess(StorageManager.getInstance().getUser(group));
            PhX.log().i(TAG, "local cookie is not expired,get user from StorageManager");
        }
    }

    /**
     * Re-Obtain the cookie
     *
     * @param group    Group
     * @param liveData The result of the request
     * @param requestTime  time
     */
    public static void refreshCookieByMToken(String group, MutableLiveData<User> liveData, long requestTime) {
        if (CookieUtils.localCookieIsExpired(group)) {
            PhX.log().i(TAG, "local cookie is expired,autoLogin start");
            LoginBase<User> userLogin = new UserLogin();
            BaseAccount loginResult = StorageManager.getInstance().getLogin(group);
            if (null == loginResult) {
                userLogin.setErrorLiveData(liveData,
                        11006, "You have not login.Please login!",
                        "You have not login.Please login!", User.class);
                PhX.log().e("phx:login:BaseToken", "You have not login.Please login!");
            } else if (CookieUtils.localCookieIsExpired(group) || !loginResult.getUserName().equals(
                    LoginHelper.getLocalAreaAccount())) {
                loginResult.setGroup(group).autoLogin(liveData);
            } else {
                PxLiveDataUtils.setValue(liveData,
                        StorageManager.getInstance().getUser(group));
                PhX.log().w("phx:login:BaseToken", "login.autologin success");
            }
        } else {
            // Unlike the callback variant, this branch reads the user from LoginHelper rather than
            // from the group's storage.
            PxLiveDataUtils.setValue(liveData, LoginHelper.getUser());
            PhX.log().i(TAG, "local cookie is not expired，get user from LoginHelper");
        }
    }
}
