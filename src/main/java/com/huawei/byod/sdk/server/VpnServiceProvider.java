/*
 * Hands out IVpnApiService objects: one shared provider instance, and a fresh VpnApiService per
 * getiDeskVpnApi call, each re-reading the SSO preference.
 */
package com.huawei.byod.sdk.server;

import android.content.Context;

import com.huawei.idesk.sdk.server.IVpnApiService;
import com.huawei.idesk.sdk.server.IVpnServiceProvider;

public class VpnServiceProvider implements IVpnServiceProvider {

	public static VpnServiceProvider vpnService = new VpnServiceProvider();
	
	public static VpnServiceProvider getInstance(){
		return vpnService;
	}
	
	@Override
	public IVpnApiService getiDeskVpnApi(Context context) {
		return new VpnApiService(context);
	}

}
