/*
 * Single factory that builds the VPN service object from an Android Context.
 */
package com.huawei.idesk.sdk.server;

import android.content.Context;

public interface IVpnServiceProvider {
    IVpnApiService getiDeskVpnApi(Context context);
}
