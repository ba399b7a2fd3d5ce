/*
 * Resolves the app language from PhxShareUtil.getLocale(), applies it to a Context and uses it to
 * pick language-specific entries out of JSON lists parsed with GsonUtil. getLocaleName maps the
 * locale to one of three keys. Each JSON lookup maps that key to a Constants language id and
 * returns the first entry whose id matches; some lookups can fall back to the first entry. Parse
 * errors are logged and give null, as do null or empty input and lists with no match.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvmbean.LangKeywordInfo
import com.huawei.partner360library.mvvmbean.LangLogoInfo
import com.huawei.partner360library.mvvmbean.LanguageInfo
import java.util.Locale

object LanguageUtil {
    private const val TAG = "LanguageUtil"
    /**
     * Calling both setLocale and setLocales makes this single locale the whole locale list; the
     * returned Context is created from that configuration.
     */
    fun attachBaseContext(context: Context): Context {
        val locale: Locale = PhxShareUtil.getLocale()
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    fun getLangKeywordFromJson(jsonString: String?, languageId: Int? = null): List<String>? {
        // An explicit languageId wins; otherwise the key "es" maps to LANGUAGE_SPANISH_ID, and any
        // key other than the two listed falls back to English.
        val langId = languageId ?: when (getLocaleName()) {
            "simple_chinese" -> Constants.LANGUAGE_CHINESE_ID
            "es" -> Constants.LANGUAGE_SPANISH_ID
            else -> Constants.LANGUAGE_ENGLISH_ID
        }

        if (jsonString.isNullOrEmpty()) return null
        try {
            val data = GsonUtil.stringToList(jsonString, LangKeywordInfo::class.java)
            if (data.isNullOrEmpty()) return null
            for (keyword in data) {
                // Ids are converted with toInt() before comparing, so the first numerically equal
                // entry wins; an entry with a null id never matches.
                if (keyword.id?.toInt() == langId) {
                    return keyword.value
                }
            }
        } catch (e: java.lang.Exception) {
            PhX.log().e(TAG, "getLangKeywordFromJson error : $e")
        }
        return null
    }

    /**
     * Unlike the other lookups, this one takes no explicit language id and always uses the current
     * locale.
     */
    fun getLangLogoFromJson(jsonString: String?, defaultFirst: Boolean = false): String? {
        if (jsonString.isNullOrEmpty()) return null
        try {
            val data = GsonUtil.stringToList(jsonString, LangLogoInfo::class.java)
            val langId = when (getLocaleName()) {
                "simple_chinese" -> Constants.LANGUAGE_CHINESE_ID
                "es" -> Constants.LANGUAGE_SPANISH_ID
                else -> Constants.LANGUAGE_ENGLISH_ID
            }
            if (!data.isNullOrEmpty()) {
                for (logo in data) {
                    if (logo.langId?.toInt() == langId) {
                        return logo.langLogoUrl
                    }
                }
                // With defaultFirst, an unmatched list gives the first entry's URL; e.g. an "en"
                // locale with only a Chinese entry still yields that Chinese logo.
                if (defaultFirst) {
                    return data[0].langLogoUrl // Default first language logo
                }
            }
        } catch (e: Exception) {
            PhX.log().e(TAG, "getLangLogoFromJson error : $e")
        }
        return null
    }

    fun getLangNameFromJson(jsonString: String?, languageId: Int? = null, defaultFirst: Boolean = false): String? {
        val langId = languageId ?: when (getLocaleName()) {
            "simple_chinese" -> Constants.LANGUAGE_CHINESE_ID
            "es" -> Constants.LANGUAGE_SPANISH_ID
            else -> Constants.LANGUAGE_ENGLISH_ID
        }
        if (jsonString.isNullOrEmpty()) return null
        try {
            val data = GsonUtil.stringToList(jsonString, LanguageInfo::class.java)
            if (!data.isNullOrEmpty()) {
                for (lang in data) {
                    if (lang.id?.toInt() == langId) {
                        return lang.value
                    }
                }
                // This is the same fallback as the logo lookup: when defaultFirst is set, an
                // unmatched list returns the first entry's value.
                if (defaultFirst) {
                    return data[0].value
                }
            }
        } catch (e: Exception) {
            PhX.log().e(TAG, "getLangNameFromJson error : $e")
        }
        return null
    }

    fun getLocaleName(): String {
        val language = PhxShareUtil.getLocale().language
        return when {
            // Chinese is tested first, so only a non-Chinese locale can map to "es"; any zh locale
            // that fails isSystemChinese, and every other language, becomes "en".
            isSystemChinese() -> "simple_chinese"
            "es" == language -> "es"
            else -> "en"
        }
    }

    fun isSystemChinese(): Boolean {
        val language = PhxShareUtil.getLocale().language
        val displayName = PhxShareUtil.getLocale().displayName
        val displayNameTw = "中文 (繁體中文,中國)"
        val displayNameTw2 = "中文 (台灣)"
        // A locale counts as Chinese when its language code is zh and its display name is neither
        // of the two traditional-Chinese names above; a zh locale shown with one of those names is
        // not Chinese and so maps to "en".
        return "zh" == language && displayName != displayNameTw && displayName != displayNameTw2
    }
}
