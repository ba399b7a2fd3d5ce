package com.huawei.cbg.phoenix.modules;

/**
 * Marker of the tracking proxies whose event calls TrackInvocationHandler handles.
 */
public interface ITrack {
}
