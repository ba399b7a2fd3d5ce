/*
 * Single factory turning an Android Context into the device information object.
 */
package com.huawei.idesk.mdm;

import android.content.Context;

public interface IDeviceInfoProvider {
    IDeviceInfo iDeskDeviceInfo(Context context);
}
