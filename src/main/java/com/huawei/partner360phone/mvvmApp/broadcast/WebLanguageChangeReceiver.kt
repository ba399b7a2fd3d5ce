/*
 * Receives broadcasts that carry a language string under the extra key "BROADCAST_WEB_LANGUAGE"
 * and hands that string to a single registered listener.
 */
package com.huawei.partner360phone.mvvmApp.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WebLanguageChangeReceiver : BroadcastReceiver() {

    /**
     * Holds at most one listener, and a later set replaces the earlier one. Broadcasts that arrive
     * before any listener is set are dropped.
     */
    private var webLanguageChangeListener: WebLanguageChangeListener? = null

    interface WebLanguageChangeListener {
        fun onWebLanguageChange(currentLanguage: String)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val currentLanguage = intent?.getStringExtra("BROADCAST_WEB_LANGUAGE")
        // A null intent or a missing extra leads to no call.
        currentLanguage?.let { language ->
            webLanguageChangeListener?.onWebLanguageChange(language)
        }
    }

    fun setWebLanguageChangeListener(listener: WebLanguageChangeListener) {
        this.webLanguageChangeListener = listener
    }
}
