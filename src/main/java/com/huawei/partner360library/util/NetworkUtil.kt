/*
 * Watches connectivity broadcasts and keeps one flag for whether the device was last seen offline.
 * registerNetworkChangeReceiver creates or reuses a single receiver, makes this object its
 * listener and registers it on the app context, and unregisterNetworkChangeReceiver undoes all
 * three steps. Each broadcast calls networkChange, which checks real internet access and calls
 * refreshApp only on an offline-to-online transition.
 */
package com.huawei.partner360library.util

import android.content.IntentFilter

import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.broadcast.NetworkChangeReceiver

object NetworkUtil : NetworkChangeReceiver.NetworkChangeListener {
    private var mNetworkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Starts true, so the first broadcast after start-up never counts as a recovery, even when the
     * device is online.
     */
    private var mIsNetworkConnected = true

    override fun networkChange() {
        val isAvailable = PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())
        if (!mIsNetworkConnected && isAvailable) {
            mIsNetworkConnected = true
            refreshApp()
        }

        // Any check without internet sets the flag false, so the next check with internet counts
        // as a recovery.
        if (!isAvailable) {
            mIsNetworkConnected = false
        }
    }

    private fun refreshApp() {
        // 网络恢复后调用
    }

    /**
     * Registers with the permission string from the application, so only senders that hold that
     * permission are delivered to this receiver.
     */
    fun registerNetworkChangeReceiver() {
        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = NetworkChangeReceiver()
        }
        mNetworkChangeReceiver?.setNetworkChangeListener(this)
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.STATE_CHANGE")
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        Partner360LibraryApplication.getAppContext().registerReceiver(
            mNetworkChangeReceiver,
            filter,
            Partner360LibraryApplication.getNetworkBroadcastPermission(),
            null
        )
    }

    fun unregisterNetworkChangeReceiver() {
        // Does nothing when no receiver is registered.
        if (mNetworkChangeReceiver != null) {
            Partner360LibraryApplication.getAppContext().unregisterReceiver(mNetworkChangeReceiver)
            mNetworkChangeReceiver?.setNetworkChangeListener(null)
            mNetworkChangeReceiver = null
        }
    }
}
