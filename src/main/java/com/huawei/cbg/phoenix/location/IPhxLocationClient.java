package com.huawei.cbg.phoenix.location;

/**
 * Location client that {@link ILocaiton#create} hands back to get the phone's current position.
 */
public interface IPhxLocationClient {
}
