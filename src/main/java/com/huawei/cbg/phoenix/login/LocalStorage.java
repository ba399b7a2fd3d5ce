/*
 * Default, ungrouped account storage. Each call goes to LoginHelper's methods without a group
 * name, so the account, the password markers and the user all live in the default preferences.
 * getUser and saveUser are inherited.
 */
package com.huawei.cbg.phoenix.login;

import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;

/**
 * 不支持分组的Storage
 *
 */
public class LocalStorage extends AccountStorage {
    @Override
    public void clear() {
        LoginHelper.clear();
    }

    @Override
    public PhxSSOAccount getAccount() {
        String account = LoginHelper.getLocalAreaAccount();
        if (PxStringUtils.isNotEmpty(account)) {
            // Only the stored name is carried. An empty value under both the default key and the
            // fallback group gives null.
            return new PhxSSOAccount(account, "", "1", false);
        }
        return null;
    }

    @Override
    public boolean hasHistoryPwdData() {
        return LoginHelper.hasHistoryPwdData();
    }

    @Override
    public void saveAccount(BaseAccount login) {
        // A blank user name does not overwrite the stored account.
        if (PxStringUtils.isNotEmpty(login.getUserName())) {
            LoginHelper.saveLocalAreaAccount(login.getUserName());
        }
    }

}
