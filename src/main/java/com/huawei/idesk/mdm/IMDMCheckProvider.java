/*
 * Single no-argument factory for the device management check object.
 */
package com.huawei.idesk.mdm;

public interface IMDMCheckProvider {
    IMDMCheck iDeskMDMCheck();
}
