/*
 * A shared provider creates a new DeviceInfo on each call, and each DeviceInfo holds only the
 * context it was given.
 */
package com.huawei.byod.sdk.mdm;

import android.content.Context;

import com.huawei.idesk.mdm.IDeviceInfo;
import com.huawei.idesk.mdm.IDeviceInfoProvider;

/**
 * Device information of the iDesk SDK, for the given context.
 */
public class iDeskDeviceInfoProvider implements IDeviceInfoProvider {

    public static iDeskDeviceInfoProvider deviceInfoService = new iDeskDeviceInfoProvider();

    public static iDeskDeviceInfoProvider getInstance() {
        return deviceInfoService;
    }

    @Override
    public IDeviceInfo iDeskDeviceInfo(Context context) {
        return new DeviceInfo(context);
    }

    public static class DeviceInfo implements IDeviceInfo {
        /**
         * The context is kept as given, so an activity passed in stays reachable for as long as
         * this object is.
         */
        public final Context context;

        public DeviceInfo(Context context) {
            this.context = context;
        }
    }
}
