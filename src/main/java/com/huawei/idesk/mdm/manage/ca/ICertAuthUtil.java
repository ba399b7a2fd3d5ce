package com.huawei.idesk.mdm.manage.ca;

/**
 * Certificate sign-in of the device.
 */
public interface ICertAuthUtil {
}
