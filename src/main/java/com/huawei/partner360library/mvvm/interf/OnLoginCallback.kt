/*
 * Callbacks for a login attempt's outcome: success, a failure message, or a privacy, permission or
 * email problem.
 */
package com.huawei.partner360library.mvvm.interf

import com.huawei.partner360library.mvvmbean.UserInfo

/**
 * Login acquire user role status
 */
interface OnLoginCallback {
    fun onLoginSuccess(userInfo: UserInfo?)
    fun onLoginFailed(errorMsg: String?)
    fun onNoPrivacy(userInfo: UserInfo?)
    fun onNoPermission(userInfo: UserInfo?)
    fun onEmailError(errorCode: Int, userInfo: UserInfo?)
}
