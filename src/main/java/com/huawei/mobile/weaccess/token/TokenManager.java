/*
 * Keeps the WeAccess token fresh by logging in again once it is stale. checkWeaccessToken compares
 * the clock with the update time kept by WeaccessTokenManager. When more than thirty minutes have
 * passed, it rebuilds a LoginOption from the last one Weaccess used, with a cookie fetched through
 * the ExtraTokenCallback the app registers. The needFreshSSO flag is passed to that callback as
 * its refresh argument. The outcome and the elapsed time go to
 * Weaccess.weaccessLoginResultCallback when it is set.
 */
package com.huawei.mobile.weaccess.token;

import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.login.LoginOption;
import com.huawei.mobile.weaccess.sdk.Weaccess;

import java.util.concurrent.atomic.AtomicBoolean;

public class TokenManager {
    public static final String TAG = "TokenManager";
    public AtomicBoolean needFreshSSO = new AtomicBoolean(false);
    public String mUrl = null;
    public int updateCount;
    public long lastUpdateTime;
    public ExtraTokenCallback extraTokenCallback = null;

    public static TokenManager instance;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public boolean isNeedFreshSSO() {
        return needFreshSSO.get();
    }

    public void setNeedFreshSSO(boolean needFreshSSO) {
        this.needFreshSSO.set(needFreshSSO);
        WeaccessLog.info(TAG, "setNeedFreshSSO " + needFreshSSO);
    }

    private boolean isLoginRequest(String url) {
        if (null == url) {
            return false;
        }
        return url.contains("/strategy/api/v2/login") ||
                url.contains("/login/login.do") ||
                url.contains("/v3/login");
    }

    private boolean isTonkenInvalid() {
        // 30 * 60 * 1000 is 1,800,000 ms; after clearToken the update time is 0, so the token
        // always counts as stale.
        if (System.currentTimeMillis() - WeaccessTokenManager.getTokenUpdateTime() > 30 * 60 * 1000) {
            WeaccessLog.error(TAG, "WeAccess token is invalid");
            return true;
        }
        return false;
    }


    /**
     * check WeAccess token
     *
     * @param url invoked from
     */
    public synchronized void checkWeaccessToken(String url) {
        // The method is synchronized, so concurrent checks run one after another instead of
        // starting parallel logins.
        WeaccessLog.debug(TAG, "checkWeaccessToken");
        if (!isTonkenInvalid()) {
            WeaccessLog.debug(TAG, "no need checkWeaccessToken");
            return;
        }
        LoginOption loginOption = Weaccess.getLastLoginOption();
        if (loginOption == null) {
            WeaccessLog.error(TAG, "lastLoginOption is null");
            return;
        }
        String w3cookie = null;
        String skyform = null;
        long inTime = System.currentTimeMillis();
        try {
            boolean isHuaweiIT = Weaccess.isHuaweiIT();
            // The cookie goes into the SSO cookie slot when the flag is true and into the auth
            // token slot otherwise; the other slot stays null.
            if (isHuaweiIT) {
                w3cookie = getW3Cookie();
            } else {
                skyform = getW3Cookie();
            }

            // All other login fields are copied unchanged from the last login options.
            Weaccess.login(new LoginOption.Builder().buildUser(loginOption.getUserName())
                    .buildGUID(loginOption.getGuid())
                    .buildDeviceId(loginOption.getDeviceId())
                    .buildSSOCookie(w3cookie)
                    .buildAutoRoute(loginOption.isAutoRoute())
                    .buildAuthToken(skyform)
                    .buildLoginUrl(loginOption.getLoginUrl())
                    .buildAppSec(loginOption.getAppSec())
                    .buildAuthGateway(loginOption.isAuthGateway())
                    .buildAppKey(loginOption.getAppKey()).build());
            // Latency is measured from before the cookie fetch, so it includes the time spent in
            // the app callback as well as the login.
            long latency = System.currentTimeMillis() - inTime;
            if (Weaccess.weaccessLoginResultCallback != null) {
                Weaccess.weaccessLoginResultCallback.onSuccess(latency);
            }
        } catch (Exception e) {
            e.printStackTrace();
            long latency = System.currentTimeMillis() - inTime;
            if (Weaccess.weaccessLoginResultCallback != null) {
                Weaccess.weaccessLoginResultCallback.onFail(latency, e.getMessage());
            }
        }
    }


    public void loadUrl(String url) {
        // Only URLs beginning with "http" are recorded, which also covers "https"; other URLs
        // leave mUrl unchanged.
        if (url.startsWith("http")) {
            this.mUrl = url;
        }
    }


    public String getW3Cookie() {
        String w3cookie = null;
        // Without a registered callback no cookie can be produced, and null is returned.
        if (extraTokenCallback != null) {
            w3cookie = extraTokenCallback.getW3Cookie(needFreshSSO.get());
        } else {
            WeaccessLog.error(TAG, "getW3Cookie callback is null.");
        }
        return w3cookie;
    }

    public void setExtraTokenCallback(ExtraTokenCallback callback) {
        this.extraTokenCallback = callback;
    }

    public interface ExtraTokenCallback {
        String getW3Cookie(boolean refresh);
    }
}
