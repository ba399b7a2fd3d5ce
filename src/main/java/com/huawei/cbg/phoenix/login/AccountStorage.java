/*
 * Base type for where login data is kept. Subclasses supply the account, the history-password
 * check, account saving and clearing. By default, the user is read through LoginHelper's cache and
 * saved as Gson JSON, which LoginHelper.saveUserInfo encrypts.
 */
package com.huawei.cbg.phoenix.login;

import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;

public abstract class AccountStorage {
    public abstract PhxSSOAccount getAccount();

    public User getUser() {
        return LoginHelper.getUser();
    }

    @Deprecated
    public abstract boolean hasHistoryPwdData();

    public void saveUser(User user) {
        LoginHelper.saveUserInfo(new com.google.gson.GsonBuilder().create().toJson(user));
    }

    public abstract void saveAccount(BaseAccount login);

    public abstract void clear();

}
