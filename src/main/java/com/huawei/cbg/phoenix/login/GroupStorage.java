/*
 * Keeps login data in a named preference group instead of the default store, passing groupName to
 * each LoginHelper call. Unlike the base class, it saves the user as plain Gson JSON under the
 * group and reads it back directly, bypassing LoginHelper's in-memory user.
 */
package com.huawei.cbg.phoenix.login;

import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;

/**
 * 支持分组的Storage
 *
 */
public class GroupStorage extends LocalStorage {
    public final String groupName;

    /**
     * An empty name gives just the fixed suffix, which is the same group that LoginHelper reads as
     * its account fallback. Any other name gets the suffix appended, so "sales" becomes "sales"
     * followed by the suffix.
     */
    public GroupStorage(String groupName) {
        if (PxStringUtils.isEmpty(groupName)) {
            this.groupName = "LarkBundle";
        } else {
            this.groupName = groupName + "LarkBundle";
        }
    }

    @Override
    public void clear() {
        LoginHelper.clear(groupName);
    }

    @Override
    public PhxSSOAccount getAccount() {
        String account = LoginHelper.getLocalAreaAccount(groupName);
        if (PxStringUtils.isNotEmpty(account)) {
            // Only the stored user name is carried. The result is null when neither this group nor
            // the fallback group holds an account.
            return new PhxSSOAccount(account, "", "1", false);
        }
        return null;
    }

    @Override
    public User getUser() {
        // Reads the user that saveUser stored under this group; Gson gives null when there is none.
        return new com.google.gson.GsonBuilder().create().fromJson(LoginHelper.getUserInfo(groupName), User.class);
    }

    @Override
    public boolean hasHistoryPwdData() {
        return LoginHelper.hasHistoryPwdData(groupName);
    }

    @Override
    public void saveUser(User user) {
        LoginHelper.saveUserInfo(new com.google.gson.GsonBuilder().create().toJson(user), groupName);
    }

    @Override
    public void saveAccount(BaseAccount login) {
        // A blank user name leaves the stored account unchanged.
        if (PxStringUtils.isNotEmpty(login.getUserName())) {
            LoginHelper.saveLocalAreaAccount(login.getUserName(), groupName);
        }
    }

}
