package com.huawei.cbg.phoenix.modules;

import com.huawei.cbg.phoenix.callback.Callback;

import java.util.Map;

/**
 * Remote configuration: values fetched from the configuration service (at most once per time
 * segment), with defaults set by the app.
 */
public interface IPhxRemoteConfig extends IPhxModule {
    void fetch(long timeSegment, Callback<Map<String, String>> callback);

    void fetchNow(Callback<Map<String, String>> callback);

    Boolean getValueAsBoolean(String configName);

    Double getValueAsDouble(String configName);

    Integer getValueAsInteger(String configName);

    Long getValueAsLong(String configName);

    String getValueAsString(String configName);

    IPhxRemoteConfig setDefault(String configName, String configValue);
}
