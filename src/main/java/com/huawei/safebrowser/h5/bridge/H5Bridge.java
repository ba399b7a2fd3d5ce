/*
 * Plain holder with one public bridge name field and no behaviour.
 */
package com.huawei.safebrowser.h5.bridge;

public class H5Bridge {
    public String bridgeName;
}
