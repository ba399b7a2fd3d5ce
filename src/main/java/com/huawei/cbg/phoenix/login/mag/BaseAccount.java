/*
 * Abstract account holding the credentials, group, request OID and login network that concrete
 * accounts use to send login requests. initLoginSdk must run before a subclass touches
 * loginNetwork, since the field stays null until then or until setLoginNetwork.
 * structHeaderForLogin builds the headers for every login-type request, and each call generates
 * and registers a fresh OID that overwrites the oid field. Subclasses supply autoLogin and
 * loginBySelf.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.log.PxTraceUtils;
import com.huawei.cbg.phoenix.login.LoginBase;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.login.model.PxLoginModel;
import com.huawei.cbg.phoenix.login.model.PxLoginNetwork;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxStringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Definition of the basic method of the user account
 */
public abstract class BaseAccount extends LoginBase<User> implements IPhxAccount {
    private static final String TAG = "phx:login:BaseAccount";

    /**
     * Account
     */
    public String userName;

    /**
     * password
     */
    public String password;

    /**
     * Account group
     */
    public String group;

    /**
     * request ID
     */
    public String oid;

    /**
     * Public key flag
     */
    public String pubKeyFlag = "0";

    /**
     * Null until initLoginSdk or setLoginNetwork assigns it.
     */
    public PxLoginNetwork loginNetwork;

    public boolean fromMdm;

    public BaseAccount() {
    }

    public BaseAccount(String userName, String password, String pubKeyFlag, boolean fromMdm) {
        this.userName = userName;
        this.password = password;
        this.pubKeyFlag = pubKeyFlag;
        this.fromMdm = fromMdm;
    }

    /**
     * Initializes the login network used for the requests.
     */
    public void initLoginSdk() {
        initLoginNetwork();
    }

    private void initLoginNetwork() {
        loginNetwork = PxLoginModel.getInstance().getLoginNetwork();
    }

    public abstract void autoLogin(MutableLiveData<User> liveData);

    public abstract void loginBySelf(Callback loginCallback);

    /**
     * Generate the request OID and store it.
     *
     * @return current OID
     */
    public String getAndSetOid() {
        // Each call makes a new OID, registers it with the manager and keeps it in the field, so
        // the field always reflects the most recent header build.
        oid = PxOidManager.getInstance().generateOid();
        PxOidManager.getInstance().put(oid);
        return oid;
    }

    public String getGroup() {
        return group;
    }

    public String getPassword() {
        return password;
    }

    public String getPubKeyFlag() {
        return pubKeyFlag;
    }

    @Override
    public PxUser getUserInfo() {
        // Reads the stored user for the current group; with no group set, the lookup uses a null
        // group.
        return StorageManager.getInstance().getUser(getGroup());
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFromMdm() {
        return fromMdm;
    }

    public void setFromMdm(boolean fromMdm) {
        this.fromMdm = fromMdm;
    }

    /**
     * Set the group
     *
     * @param group Group name
     * @return Current object
     */
    public BaseAccount setGroup(String group) {
        // Returns this so a caller can chain, as in setGroup(group).loginBySelf(callback).
        this.group = group;
        return this;
    }

    public void setLoginNetwork(PxLoginNetwork loginNetwork) {
        this.loginNetwork = loginNetwork;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPubKeyFlag(String pubKeyFlag) {
        this.pubKeyFlag = pubKeyFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Construct the Header Of The Cookie Login Request
     *
     * @return Request Header
     */
    public HashMap<String, String> structHeaderForLogin() {
        PhX.log().i(TAG, "Login.structHeaderForLogin");
        // Starts from the shared default headers and then overrides or adds login-specific ones.
        HashMap<String, String> headerMap = LoginHelper.getDefaultHeaders();
        headerMap.put("needCookie", "false");
        headerMap.put("traceid", PxTraceUtils.getTraceId());
        headerMap.put("uuid", PxDeviceInfo.getDeviceId());
        headerMap.put("phoenixOid", this.getAndSetOid());
        // Any device not reported as Chinese gets "us_EN"; a Chinese device gets "zh".
        String lang = "us_EN";
        if (PxDeviceInfo.isZh()) {
            lang = "zh";
        }
        headerMap.put("lang", lang);
        String suid = LoginHelper.getSuid();
        // The suid header is only sent once a non-empty suid exists.
        if (PxStringUtils.isNotEmpty(suid)) {
            headerMap.put("suid", suid);
        }

        // If the ISP lookup or its encoding throws, the header is left out and the request still
        // goes ahead; a name such as "a b" is sent as "a+b".
        try {
            String isp =
                    PxNetworkUtils.getISP(PxApplicationCache.getApplicationContext());
            headerMap.put("isp", URLEncoder.encode(isp, "UTF-8"));
        } catch (Exception e) {
            PhX.log().w(TAG, "LoginProcess.structHeaderForLogin", e);
        }

        // Group header is added only for a non-empty group.
        if (!TextUtils.isEmpty(group)) {
            headerMap.put("group", group);
        }
        headerMap.put("x-mag-https", "1");
        return headerMap;
    }

}
