package com.huawei.idesk.mdm;

/**
 * Information on the device.
 */
public interface IDeviceInfo {
}
