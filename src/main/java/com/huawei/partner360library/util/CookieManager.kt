/*
 * Reads and replaces the stored cookie for one fixed domain through CookieUtils. It can append a
 * userNo pair or PhxShareUtil.variableToken, and syncCookie wipes all stored cookies before saving
 * the new set.
 */
package com.huawei.partner360library.util

import com.huawei.cbg.phoenix.util.network.CookieUtils

/**
 * Cookie信息操作类
 *
 */
object CookieManager {
    /**
     * 获取cookie，不包含userNo
     */
    fun getCookie(): String? = CookieUtils.getCookie(".company.example")

    /**
     * 获取cookie并包含userNo
     */
    fun getCookieWithUserNo(): String? = (PhxShareUtil.userInfo?.userId?.let { "; userNo=$it" } ?: "").run {
        // An empty suffix means there is no user id, so the bare cookie is returned; e.g. userId
        // 42 yields the cookie followed by "; userNo=42".
        if (this.isEmpty()) getCookie() else getCookie() + this
    }

    /**
     * 获取cookie并包含variableToken
     */
    fun getCookieWithVariableToken() = getCookie() + ";" + PhxShareUtil.variableToken

    /**
     * 替换旧的cookie
     */
    fun syncCookie(cookie: String?) {
        if (cookie.isNullOrBlank()) return
        val cleanCookie = cookie.replace("\r", "").replace("\n", "")
        val cookieList = cleanCookie.split(";")
            .toMutableList().apply {
                // Domain and Path are added as extra list items after the split cookie pieces, so
                // every saved set carries them.
                this.add("Domain=.company.example")
                this.add("Path=/")
            }
        CookieUtils.removeAllCookie()
        CookieUtils.saveCookie(".company.example", cookieList)
    }
}
