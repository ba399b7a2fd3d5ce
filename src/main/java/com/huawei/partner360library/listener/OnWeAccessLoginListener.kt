package com.huawei.partner360library.listener

/**
 * Reports the login outcome and supplies a refreshed cookie when asked.
 */
interface OnWeAccessLoginListener {

    /**
     * login callback
     */
    fun onLoginResult(loginIsSuccess: Boolean)

    /**
     * refresh the cookie, returns the cookie or null
     */
    fun refreshCookie(): String?
}
