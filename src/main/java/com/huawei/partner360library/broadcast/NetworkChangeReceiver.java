/*
 * Turns connectivity and Wi-Fi state broadcasts into one callback: onReceive checks the intent's
 * action and notifies the single listener that setNetworkChangeListener stored.
 */
package com.huawei.partner360library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

/**
 * 监听网络切换广播接收器
 *
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * The only listener; while it is null, every broadcast is still received but nothing is
     * notified.
     */
    private NetworkChangeListener networkChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (networkChangeListener != null) {
                networkChangeListener.networkChange();
            }
        }
        // Wi-Fi state changes notify only when the intent carries the network info extra; without
        // that extra nothing happens.
        if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                if (networkChangeListener != null) {
                    networkChangeListener.networkChange();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setNetworkChangeListener(NetworkChangeListener networkChangeListener) {
        this.networkChangeListener = networkChangeListener;
    }

    @FunctionalInterface
    public interface NetworkChangeListener {
        void networkChange();
    }

}
