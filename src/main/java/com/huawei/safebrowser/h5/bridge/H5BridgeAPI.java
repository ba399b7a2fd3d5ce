/*
 * Interface with no methods, implemented by the default H5 bridge class.
 */
package com.huawei.safebrowser.h5.bridge;

public interface H5BridgeAPI {
}
