/*
 * Concrete SSO account covering user-name/password login, mtoken-based re-login, SF factor
 * requests and logout. Login requests go through loginNetwork.postLogin with a body from
 * structRequestBody and headers from structHeaderForLogin, while logout uses its own header
 * builder that attaches and then drops the stored cookie. Both constructors call initLoginSdk so
 * loginNetwork is ready. The userName and password fields are written by processLogin and read by
 * structRequestBody, and the oid from the last login header is reused by logout.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.face.network.PxResponseBaseBean;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.login.PhxLoginVersionUtil;
import com.huawei.cbg.phoenix.login.R;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.MTokenManager;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Encapsulation of the operations related to the user account
 */
public class PhxSSOAccount extends BaseAccount {
    private static final String TAG = "phx:login:PhxSSOAccount";

    /**
     * Basic Construction Method, in Which the SDK Needs to be Initialized
     */
    public PhxSSOAccount(Context context) {
        super();
        // Runs before any group is set in this constructor, so the history check and the clearing
        // use a null group.
        clearHistoryPwdData();
        initLoginSdk();
    }

    /**
     * Basic Construction Method, in Which the SDK Needs to be Initialized
     *
     * @param userName userAccount
     * @param password user password
     */
    public PhxSSOAccount(String userName, String password, String pubKeyFlag, boolean fromMdm) {
        super(userName, password, pubKeyFlag, fromMdm);
        initLoginSdk();
    }

    /**
     * Clear old password and cookie data.
     */
    private void clearHistoryPwdData() {
        if (StorageManager.getInstance().hasHistoryPwdData(this.group)) {
            CookieUtils.setCookieExpiredDateInvalidate(this.group);
            StorageManager.getInstance().clear(this.group);
        }
    }

    @Override
    public void autoLogin(Callback<PxUser> callback) {
        // A null callback is only logged; no request is made.
        if (null == callback) {
            PhX.log().e(TAG, "autoLogin error, callback is null");
        } else {
            // Delegates with no group, so the cookie check happens before any network call.
            PxAutoLogin.autoLogin(callback);
        }
    }

    @Override
    public void autoLogin(MutableLiveData<User> liveData) {
        if (null == liveData) {
            PhX.log().e(TAG, "autoLogin error, callback is null");
        } else {
            // Sends only the stored mtoken as body under the "LoginByMTokenV2" type.
            loginNetwork.postLogin(liveData, this.structRequestBody(true),
                    this.structHeaderForLogin(), "LoginByMTokenV2",
                    this);
        }
    }

    @Override
    public void confirmSFInfo(int authenMethod,
            String authenticationValue, Callback<Boolean> callback) {
        // Both checks fail fast without a network call, 11009 for a missing suid and 11010 for an
        // empty factor value, and each returns so the callback is called once.
        if (PxStringUtils.isEmpty(LoginHelper.getSuid())) {
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixConfirmSfInfo",
                    "suid is empty", "getSFInfo but suid empty");
            callback.onFailure(11009,
                    PhX.getApplicationContext().getString(R.string.px_suid_null_get_sfinfo_err));
            return;
        } else if (PxStringUtils.isEmpty(authenticationValue)) {
            PhxExceptionProcessor.trackModuleException("phoenix2bLogin",
                    PhxLoginVersionUtil.getSdk(),
                    "phoenixConfirmSfInfo",
                    "factorValue is empty", "factorValue is empty");
            callback.onFailure(11010, PhX.getApplicationContext()
                    .getString(R.string.px_factorValue_null_err));
            return;
        }
        HashMap<String, String> requestBody = new HashMap<>();
        // The method number is sent as text, so authenMethod 2 becomes factorType "2".
        requestBody.put("factorType", String.valueOf(authenMethod));
        requestBody.put("factorValue", authenticationValue);
        loginNetwork
                .confirmSFInfo(callback, requestBody,
                        this.structHeaderForLogin(),
                        "ConfirmSFBySuid", this);
    }

    /**
     * Clears Login Information
     */
    public void logout(final MutableLiveData<PxResponseBaseBean> liveData) {
        // On failure the status code is reported and the message fills both errMsg and errDetail;
        // on success errCode 0 is delivered.
        loginNetwork.postLogout(new Callback<User>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                PhX.log().e(TAG, "logout failure, errorMsg = " + errorMsg);
                if (liveData != null) {
                    PxResponseBaseBean baseBean = new PxResponseBaseBean();
                    baseBean.setErrCode(statusCode);
                    baseBean.setErrMsg(errorMsg);
                    baseBean.setErrDetail(errorMsg);
                    PxLiveDataUtils.setValue(liveData, baseBean);
                }
            }

            @Override
            public void onSuccess(User realBean) {
                PhX.log().w(TAG, "logout success");
                // Local user data and the mtoken are only cleared after the server confirms
                // logout; on failure they remain stored.
                StorageManager.getInstance().clear(group);
                MTokenManager.removeMToken();
                if (liveData != null) {
                    PxResponseBaseBean baseBean = new PxResponseBaseBean();
                    baseBean.setErrCode(0);
                    PxLiveDataUtils.setValue(liveData, baseBean);
                }
            }
        }, structHeaderForLogout(), "Logout");
    }

    @Override
    public void getSFInfo(int authenMethod, Callback<Boolean> callback) {
        // Same suid precondition as confirmSFInfo, but only the factor type is sent.
        if (PxStringUtils.isEmpty(LoginHelper.getSuid())) {
            PhxExceptionProcessor
                    .trackModuleException("phoenix2bLogin", PhxLoginVersionUtil.getSdk(),
                            "phoenixGetSfInfo", "suid is empty", "getSFInfo but suid empty");
            callback.onFailure(11009,
                    PhX.getApplicationContext().getString(R.string.px_suid_null_get_sfinfo_err));
            return;
        }
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("factorType", String.valueOf(authenMethod));
        loginNetwork.postSFInfo(callback, requestBody,
                this.structHeaderForLogin(), "GetSFBySuid", this);
    }

    @Override
    public void loginBySelf(Callback callback) {
        // Requires a stored mtoken; without one it fails with 11001 and sends nothing.
        if (TextUtils.isEmpty(MTokenManager.getMToken())) {
            callback.onFailure(11001, "no login, need login first");
            PhX.log().e(TAG, "loginBySelf error, need login first");
            return;
        }
        loginNetwork.postLogin(callback, this.structRequestBody(true),
                this.structHeaderForLogin(), "LoginByMTokenV2", this);
    }

    @Override
    public void loginSFByUserName(String userName, String passWord, Callback<PxUser> callback) {
        // Password login uses the "LoginAndGetMTokenV2" request type and shares processLogin with
        // any other type.
        this.processLogin("LoginAndGetMTokenV2", userName, passWord,
                callback);
    }

    @Override
    public void logout(final Callback<PxUser> logoutCallback) {
        // Same flow as the LiveData variant; a null callback is allowed and only skips the
        // notification.
        loginNetwork.postLogout(new Callback<User>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                PhX.log().e(TAG, "logout failure, errorMsg = " + errorMsg);
                if (logoutCallback != null) {
                    logoutCallback.onFailure(statusCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(User realBean) {
                PhX.log().w(TAG, "logout success");
                StorageManager.getInstance().clear(group);
                MTokenManager.removeMToken();
                if (logoutCallback != null) {
                    logoutCallback.onSuccess(realBean);
                }
            }
        }, structHeaderForLogout(), "Logout");
    }

    /**
     * Sign-out Header
     *
     * @return Logout headers
     */
    private HashMap<String, String> structHeaderForLogout() {
        HashMap<String, String> headerMap = LoginHelper.getDefaultHeaders();
        if (PxStringUtils.isNotEmpty(this.group)) {
            headerMap.put("group", this.group);
        }
        headerMap.put("needCookie", Boolean.FALSE.toString());
        // Reuses the OID from the last login header; when none exists a new one is generated but,
        // unlike getAndSetOid, not registered with the manager.
        if (oid == null) {
            oid = PxOidManager.getInstance().generateOid();
        }
        headerMap.put("phoenixOid", oid);
        // The cookie stored for the logout URL is attached and all cookies of the group are
        // removed locally before the request is sent, so they are gone whatever the server
        // answers.
        String cookie =
                CookieUtils.getCookie(PxLoginUtils.getLoginHostUrl() + "Logout", this.group);
        if (PxStringUtils.isNotEmpty(cookie)) {
            headerMap.put("cookie", cookie);
            CookieUtils.removeAllCookie(this.group);
        }
        return headerMap;
    }

    /**
     * Auto-login bodies carry only the mtoken; otherwise the name and password are URL-encoded, so
     * "a b" is sent as "a+b", and the raw value is used if encoding throws.
     */
    private HashMap<String, String> structRequestBody(boolean isAutoLogin) {
        HashMap<String, String> requestMap = new HashMap<>();
        if (isAutoLogin) {
            requestMap.put("mtoken", MTokenManager.getMToken());
        } else {
            try {
                requestMap.put("loginName",
                        URLEncoder.encode(this.userName, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                PhX.log().e(TAG, e.getMessage());
                requestMap.put("loginName", this.userName);
            }
            try {
                requestMap.put("Password",
                        URLEncoder.encode(this.password, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                PhX.log().e(TAG, e.getMessage());
                requestMap.put("Password", this.password);
            }
            // These two entries go into the body map, not the headers.
            requestMap.put("acceptEncoding", "UTF-8");
            requestMap.put("Content-Type", "application/json");
        }
        return requestMap;
    }

    private void processLogin(final String loginType, String userName, String password,
            final Callback<PxUser> callback) {
        // Fields are stored before validation because structRequestBody(false) reads them; they
        // stay set even when the method returns early.
        this.userName = userName;
        this.password = password;
        // A null callback or uninitialised network is only logged, so the caller hears nothing.
        if (null == callback || null == loginNetwork) {
            PhX.log().e(TAG,
                    "loginByUserName error, loginResult is null or no init com.huawei.cbg"
                            + ".phoenix."
                            + "login sdk");
            return;
        }
        // Empty name or password fails with 11001 before any request.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onFailure(11001,
                    PhX.getApplicationContext().getString(R.string.px_login_err_user));
            PhX.log().e(TAG, "loginByUserName error, username or password is empty");
            return;
        }
        // Forwards both outcomes unchanged to the caller's callback.
        loginNetwork.postLogin(new Callback<PxUser>() {
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        callback.onFailure(statusCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(PxUser realBean) {
                        callback.onSuccess(realBean);
                    }
                }, this.structRequestBody(false),
                this.structHeaderForLogin(), loginType, this);
    }
}
