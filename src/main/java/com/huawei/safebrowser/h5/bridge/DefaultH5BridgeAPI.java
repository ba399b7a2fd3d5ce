/*
 * Empty default implementation of the H5 bridge interface, adding no members.
 */
package com.huawei.safebrowser.h5.bridge;

public class DefaultH5BridgeAPI implements H5BridgeAPI {
}
