/*
 * Logs an account in with an mtoken and logs it out again by handing request maps to the inherited
 * loginNetwork. Each login entry point checks its callback or token, then builds a body holding
 * the mtoken and a header map with the oid and the URL-encoded ISP name, and posts the
 * "LoginByMToken" operation. Logout posts "MTokenLogout" with the group's cookie. Only on success
 * does it clear the group's storage, the stored mtoken and the mToken field. The SF methods only
 * log NO_IMPLEMENT.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.login.LoginCipher;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.MTokenManager;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用 mtoken进行登录请求
 *
 */
@Deprecated
public class PhxMtokenAccount extends BaseAccount {
    public static final String TAG = "PhxMtokenAccount";

    /**
     * Token sent on login. It stays null after the Context constructor. When empty,
     * structRequestBody fills it from MTokenManager, and a successful logout sets it back to null.
     */
    public String mToken;

    public static final String NO_IMPLEMENT = "No implement";

    public PhxMtokenAccount(Context context) {
        initLoginSdk();
    }

    /**
     * The token passed here is used as is. fromMdm is stored in the inherited field.
     */
    public PhxMtokenAccount(String mtoken, boolean fromMdm) {
        this.mToken = mtoken;
        this.fromMdm = fromMdm;
        initLoginSdk();
    }

    /**
     * With true, the body holds only the mtoken, taken from the field or else from MTokenManager.
     * It can still be empty if neither has one.
     */
    private HashMap<String, String> structRequestBody(boolean isMtoken) {
        HashMap<String, String> maps = new HashMap<>();
        if (isMtoken) {
            if (TextUtils.isEmpty(mToken)) {
                mToken = MTokenManager.getMToken();
            }
            maps.put("mtoken", mToken);
        } else {
            // In the other branch, userName and password are each encrypted with LoginCipher's
            // key, and fixed flag, encoding and content-type entries are added to the body.
            maps.put("loginName", LoginCipher.encrypt(LoginCipher.getKey(), userName));
            maps.put("Password", LoginCipher.encrypt(LoginCipher.getKey(), password));
            maps.put("publicKeyFlag", "0");
            maps.put("acceptEncoding", "UTF-8");
            maps.put("Content-Type", "application/json");
        }
        return maps;
    }

    @Override
    public void loginBySelf(Callback callback) {
        // The check runs before structRequestBody, so here the MTokenManager fallback is never
        // reached. An instance built without a token fails with 11001 even if a token is stored.
        // The autoLogin methods have no such check.
        if (TextUtils.isEmpty(mToken)) {
            callback.onFailure(11001, "no mtoken, need login first");
            PhX.log().e(TAG, "loginBySelf error, need login first");
            return;
        }
        loginNetwork.postLogin(callback, structRequestBody(true), structHeaderForMtokenLogin(), "LoginByMToken", this);
    }

    @Override
    public void loginSFByUserName(String userName, String pwd, Callback<IPhxAccount.PxUser> callback) {
        PhX.log().i(TAG, NO_IMPLEMENT);
    }

    @Override
    public void logout(Callback<IPhxAccount.PxUser> callback) {
        loginNetwork.postLogout(new Callback() {
            @Override
            public void onFailure(int errorCode, String describe) {
                PhX.log().i(TAG, "logout failure, errorMsg = " + describe);
                if (null != callback) {
                    callback.onFailure(errorCode, describe);
                }
            }

            @Override
            public void onSuccess(Object object) {
                // The success result is cast to User. Local state is reset only here, so a failed
                // logout leaves the token and the stored data in place.
                User userObj = (User) object;
                PhX.log().i(TAG, "logout success");
                // 清理当前数据, 保留配置信息
                StorageManager.getInstance().clear(group);
                MTokenManager.removeMToken();
                PhxMtokenAccount.this.mToken = null;
                if (null != callback) {
                    callback.onSuccess(userObj);
                }
            }
        }, (HashMap<String, String>) structHeaderForLogout(), "MTokenLogout");
    }

    private Map<String, String> structHeaderForLogout() {
        Map<String, String> maps = LoginHelper.getDefaultHeadersForToken();
        if (PxStringUtils.isNotEmpty(group)) {
            maps.put("group", group);
        }
        maps.put("needCookie", Boolean.FALSE.toString());
        // The oid is made once and kept in the inherited field, so later logouts send the same
        // value.
        if (null == oid) {
            oid = PxOidManager.getInstance().generateOid();
        }

        maps.put("phoenixOid", oid);

        String serverUrl = PxLoginUtils.getLoginHostUrl();

        String operation = "Logout";

        String logoutUri = serverUrl + operation;

        // 获取该group的cookie信息
        String cookie = CookieUtils.getCookie(logoutUri, group);
        // All of the group's cookies are removed while the headers are still being built. The
        // header then carries the only remaining copy of the cookie. If no cookie is found,
        // nothing is removed and no cookie header is sent.
        if (PxStringUtils.isNotEmpty(cookie)) {
            maps.put("cookie", cookie);

            CookieUtils.removeAllCookie(group);
        }

        return maps;
    }

    @Override
    public void getSFInfo(int entry, Callback<Boolean> callback) {
        PhX.log().i(TAG, NO_IMPLEMENT);
    }

    @Override
    public void confirmSFInfo(int confirm, String newPhone, Callback<Boolean> callback) {
        PhX.log().i(TAG, NO_IMPLEMENT);
    }


    @Override
    public void autoLogin(MutableLiveData<User> callback) {
        if (null == callback) {
            PhX.log().e(TAG, "autoLogin error, callback is null");
            return;
        }

        loginNetwork.postLogin(callback, structRequestBody(true), structHeaderForMtokenLogin(), "LoginByMToken", this);
    }

    @Override
    public void autoLogin(Callback<IPhxAccount.PxUser> callback) {
        if (null == callback) {
            PhX.log().e(TAG, "autoLogin error, callback is null");
            return;
        }

        loginNetwork.postLogin(callback, structRequestBody(true), structHeaderForMtokenLogin(), "LoginByMToken", this);
    }

    public HashMap<String, String> structHeaderForMtokenLogin() {
        // The result is modified in place, so getDefaultHeadersForToken must return a mutable
        // HashMap.
        HashMap<String, String> maps = (HashMap<String, String>) LoginHelper.getDefaultHeadersForToken();
        maps.put("needCookie", "false");

        maps.put("phoenixOid", getAndSetOid());

        // Any exception here, for example a null ISP name reaching URLEncoder, is logged. The isp
        // header is then left out and the login still goes ahead.
        try {
            String isp = PxNetworkUtils.getISP(PxApplicationCache.getApplicationContext());

            maps.put("isp", URLEncoder.encode(isp, "UTF-8"));
        } catch (Exception e) {
            PhX.log().e(TAG, "LoginByToken.structHeaderForLogin", e);
        }

        return maps;
    }
}
