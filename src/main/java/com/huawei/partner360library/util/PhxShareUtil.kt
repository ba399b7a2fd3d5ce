/*
 * Wraps one named key-value store with typed get and put helpers, and builds session values on top
 * of it. Login goes through saveUserInfo, which stores the user in the application and writes the
 * tool web URL for the default tenant. setVariableToken takes the token from response cookies, and
 * getCsrfToken derives a header value from it. logout removes those session keys and resets the
 * reporter ids.
 */
package com.huawei.partner360library.util

import android.net.Uri
import android.util.Base64

import com.huawei.cbg.phoenix.cache.PhxSharedPreference
import com.huawei.cbg.phoenix.util.PhxCookieUtils
import com.huawei.hms.framework.network.restclient.hwhttp.Response
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter

import java.util.Locale

object PhxShareUtil {
    /**
     * 类似Android的Share
     * 底层采用key-value
     */
    private val phxShare: PhxSharedPreference
        get() = PhxSharedPreference.getInstance("partner360")

    /**
     * 保存工具化WebUrl地址
     * @param id Int
     */
    private fun saveToolWebUrl(tenantInfo: List<TenantInfo>?, id: Int) {
        if (tenantInfo.isNullOrEmpty()) {
            return
        }

        val isSystemChinese = LanguageUtil.isSystemChinese()
        // Each tenant whose id matches writes the same key, so with duplicate ids the last match
        // wins.
        tenantInfo.forEach {
            if (id == it.id) {
                // The operator id comes from a substring of the tenant name. Example: a name
                // containing "电信" gives operatorId=15, and a name that matches none of the three
                // gives 0.
                val store = when {
                    it.name!!.contains("移动") -> 20
                    it.name!!.contains("电信") -> 15
                    it.name!!.contains("联通") -> 30
                    else -> 0
                }

                // Release builds use the base URL from the tool_web_url resource, and other builds
                // use the bundled asset page. Only the lang parameter changes with the system
                // language.
                if (Partner360LibraryApplication.isIsPro()) {
                    if (isSystemChinese) {
                        putShareValue(
                            "KEY_TOOL_WEB_URL",
                            Partner360LibraryApplication.getAppContext().getString(R.string.tool_web_url) + "#/xtob?&storeName=${Uri.encode(it.name)}" +
                                "&operatorId=$store&channelStoreId=${it.id}&lang=zh_CN"
                        )
                    } else {
                        putShareValue(
                            "KEY_TOOL_WEB_URL",
                            Partner360LibraryApplication.getAppContext().getString(R.string.tool_web_url) + "#/xtob?&storeName=${Uri.encode(it.name)}" +
                                "&operatorId=$store&channelStoreId=${it.id}&lang=en_US"
                        )
                    }
                } else {
                    if (isSystemChinese) {
                        putShareValue(
                            "KEY_TOOL_WEB_URL",
                            "file:///android_asset/temp/index.html#/xtob?&storeName=${Uri.encode(it.name)}" +
                                "&operatorId=$store&channelStoreId=${it.id}&lang=zh_CN"
                        )
                    } else {
                        putShareValue(
                            "KEY_TOOL_WEB_URL",
                            "file:///android_asset/temp/index.html#/xtob?&storeName=${Uri.encode(it.name)}" +
                                "&operatorId=$store&channelStoreId=${it.id}&lang=en_US"
                        )
                    }
                }
            }
        }
    }

    /**
     * 清除所有数据
     */
    fun clearShareValue() {
        phxShare.clear()
    }

    /**
     * 获取CSRF token
     * @return String
     */
    fun getCsrfToken(): String {
        // The stored token has the form "name=value", because it is the first segment of a
        // set-cookie header.
        val variableToken = this.variableToken
        if (variableToken.isNotEmpty()) {
            // Only the text between the first and second "=" is used. Example:
            // "variableToken=ab=c" gives "ab".
            val split = variableToken.split("=")
            if (split.size > 1) {
                val subValue = split[1]
                // Base64.DEFAULT adds a line break after the encoded text. Example: "abc" becomes
                // "YWJj" followed by a newline before checkString runs.
                val encode = Base64.encodeToString(subValue.toByteArray(), Base64.DEFAULT)
                return StringUtils.checkString(encode)
            }
        }

        return ""
    }

    fun getLocalLanguage(resourceId: String): LanguageBean {
        // The sentinel default separates a missing per-resource entry from a stored value. Only a
        // missing entry falls back to the global KEY_RESOURCE_LANGUAGE.
        var languageStr = getShareValue(resourceId, "use_default_language")
        if (languageStr == "use_default_language") {
            languageStr = getShareValue("KEY_RESOURCE_LANGUAGE", "")
        }

        // An empty result from both keys falls back to a default chosen by the system locale. Any
        // locale other than Chinese or Spanish gives English.
        return if (languageStr == "") {
            when (LanguageUtil.getLocaleName()) {
                "simple_chinese" -> LanguageBean(Constants.LANGUAGE_CHINESE_ID, "简体中文", "简体中文")
                "es" -> LanguageBean(Constants.LANGUAGE_SPANISH_ID, "Español", "Español")
                else -> LanguageBean(Constants.LANGUAGE_ENGLISH_ID, "English", "English")
            }
        } else {
            GsonUtil.stringToBean(languageStr, LanguageBean::class.java)
        }
    }

    fun getLocalWebLanguage(): LanguageBean {
        val languageStr = getShareValue("KEY_WEB_LANGUAGE", "")
        return if (languageStr == "") {
            when (LanguageUtil.getLocaleName()) {
                "simple_chinese" -> LanguageBean(Constants.LANGUAGE_CHINESE_ID, "简体中文", "简体中文")
                "es" -> LanguageBean(Constants.LANGUAGE_SPANISH_ID, "Español", "Español")
                else -> LanguageBean(Constants.LANGUAGE_ENGLISH_ID, "English", "English")
            }
        } else {
            GsonUtil.stringToBean(languageStr, LanguageBean::class.java)
        }
    }

    /**
     * 获取本地语言地区
     * @return Locale
     */
    fun getLocale(): Locale {
        // The locale is stored as JSON. If it cannot be read back, the device default is used.
        return GsonUtil.stringToBean(getShareValue("KEY_APP_LANGUAGE", ""), Locale::class.java) ?: Locale.getDefault()
    }

    @Suppress("UNCHECKED_CAST")
    fun getShareList(key: String): List<String?>? {
        val value = getShareValue(key, "")
        // A missing or empty entry gives null, not an empty list.
        if (value.isEmpty()) {
            return null
        }
        return GsonUtil.stringToBean(value, List::class.java) as List<String?>?
    }

    /**
     * Return the value stored.
     * <p>Note: This is a wrapper or SharePreference.
     *
     * @param key The SharePreference key which will determine the result.
     * @param defaultValue The default value of the SharePreference.
     * @param <T> The class type of the value, only support basic data types, e.g. Boolean, String.
     * @return The value stored.
     */
    fun <T> getShareValue(key: String, defaultValue: T): T {
        // The runtime type of defaultValue selects the store getter, so T must match the type the
        // value was saved with. A null default falls into the else branch and throws.
        return when (defaultValue) {
            is Boolean -> {
                phxShare.getBoolean(key, defaultValue)
            }
            is String -> {
                phxShare.getString(key, defaultValue)
            }
            is Int -> {
                phxShare.getInt(key, defaultValue)
            }
            is Long -> {
                phxShare.getLong(key, defaultValue)
            }
            is Float -> {
                phxShare.getFloat(key, defaultValue)
            }
            is Set<*> -> {
                // Set is readable here, but putShareValue has no Set branch, so sets must be
                // written another way.
                phxShare.getStringSet(key, defaultValue as Set<String>)
            }
            else -> {
                throw IllegalArgumentException("Unrecognized default value $defaultValue")
            }
        } as T
    }

    /**
     * 获取用户信息
     * @return UserInfo?
     */
    @get:JvmName("userInfo")
    val userInfo: UserInfo?
        get() = Partner360LibraryApplication.getUserInfo()

    /**
     * The JvmName on the property getter keeps its JVM name apart from this function's
     * getUserInfo.
     */
    fun getUserInfo() = userInfo

    /**
     * 获取本地保存的variableToken
     *
     * @return String
     */
    val variableToken: String
        get() = getShareValue("partner360_variable_token", "")

    /**
     * 是否同意隐私协议，用于存储本地用户设置
     * @return Boolean
     */
    fun hasAgreePrivacy(): Boolean {
        return getShareValue("partner360Agree", false)
    }

    /**
     * 是否是游客模式
     * @return Boolean
     */
    fun isTouristMode(): Boolean {
        return getShareValue("KEY_TOURIST_MODE", false)
    }

    /**
     * 登出重置操作
     */
    fun logout() {
        // Only the session keys are removed. Privacy consent, language choices and other stored
        // values stay.
        removeShareValue("KEY_TOOL_WEB_URL")
        removeShareValue("partner360_variable_token")
        removeShareValue("KEY_TOURIST_MODE")
        Partner360LibraryApplication.setUserInfo(null)
        NewEventReporter.setTenantId(0)
        NewEventReporter.setUserId("")
    }

    fun putShareList(key: String, value: List<String?>?) {
        // Lists are stored as a JSON string, and getShareList parses them back.
        putShareValue(key, GsonUtil.beanToString(value))
    }

    /**
     * Put the value.
     * note : It's worth to mention that Map is not supported in this FW
     * <p>Note: This is a wrapper or SharePreference.
     * @param key Key of the SharedPreference.
     * @param value Value of the SharedPreference.
     * @param <T> The class type of the value, only support basic data types, e.g. Boolean, String.
     * @return None.
     */
    fun <T> putShareValue(key: String, value: T) {
        // Types not listed, including Set and null, throw UnsupportedOperationException.
        when (value) {
            is Boolean -> {
                phxShare.put(key, value)
            }
            is String -> {
                phxShare.put(key, value)
            }
            is Int -> {
                phxShare.put(key, value)
            }
            is Long -> {
                phxShare.put(key, value)
            }
            is Float -> {
                phxShare.put(key, value)
            }
            else -> {
                throw UnsupportedOperationException("Unrecognized value $value")
            }
        }
    }

    /**
     * Remove the share Object value by key.
     * <p>Note: This is a wrapper or SharePreference.
     *
     * @param key Key of the sharePreference.
     * @return None.
     */
    fun removeShareValue(key: String) {
        phxShare.remove(key)
    }

    /**
     * 保存用户信息
     * @param userInfo UserInfo?
     */
    fun saveUserInfo(userInfo: UserInfo?) {
        if (userInfo != null) {
            // A null user is ignored, so the earlier user and tool URL stay.
            Partner360LibraryApplication.setUserInfo(userInfo)
            saveToolWebUrl(userInfo.tenants, userInfo.defaultTenantId)
        }
    }

    /**
     * 设置隐私协议.
     *
     * @param isAgreePrivacy Boolean.
     * @return None.
     */
    fun setAgreePrivacy(isAgreePrivacy: Boolean) {
        putShareValue("partner360Agree", isAgreePrivacy)
    }

    /**
     * 从响应的set-cookie中解析并保存variableToken
     *
     * @param response Response
     * @return None.
     */
    @Suppress("NestedBlockDepth")
    fun setVariableToken(response: Response?) {
        // Every set-cookie header that contains "variableToken" is processed. A later match
        // overwrites an earlier one, both in preferences and in the cookie store.
        val setCookie: List<String?>? = response?.headers?.values("set-cookie")
        if (!setCookie.isNullOrEmpty()) {
            for (item: String? in setCookie) {
                if (item != null && item.contains("variableToken")) {
                    val split = item.split(";")
                    if (split.isNotEmpty()) {
                        // The text before the first ";" is the "name=value" pair without cookie
                        // attributes. Example: "variableToken=x; Path=/" gives "variableToken=x".
                        val parseToken = split[0]

                        if (parseToken.isNotEmpty()) {
                            putShareValue("partner360_variable_token", parseToken)
                            PhxCookieUtils.saveCookie(".vendor.example", parseToken)
                        }
                    }
                }
            }
        }
    }
}
