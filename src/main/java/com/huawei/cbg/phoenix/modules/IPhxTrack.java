package com.huawei.cbg.phoenix.modules;

import java.util.Map;

/**
 * Tracking module: reports an event with its data.
 */
public interface IPhxTrack {
    void event(String eventId, Map<String, String> eventData);
}
