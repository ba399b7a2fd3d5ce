package com.huawei.idesk.mdm;

/**
 * Device management checks of the device.
 */
public interface IMDMCheck {
}
