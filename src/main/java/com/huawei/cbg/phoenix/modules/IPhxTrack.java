package com.huawei.cbg.phoenix.modules;

import java.util.Map;

/**
 * Tracking module: reports an event with its data.
 */
public interface IPhxTrack extends ITrack {
    void event(String eventId, Map<String, String> eventData);
}
