package com.huawei.cbg.phoenix.location;

/**
 * Proxy through which the H5 map view of {@link ILocaiton#getH5MapView} reaches its host.
 */
public interface IphxMiniMapProxy {
}
