/*
 * Login helper typed for User responses; constructing one also calls PxLoginModel's
 * getLoginNetwork.
 */
package com.huawei.cbg.phoenix.login;

import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.model.PxLoginModel;

public class UserLogin extends LoginBase<User> {
    public UserLogin() {
        super();
        PxLoginModel.getInstance().getLoginNetwork();
    }
}
