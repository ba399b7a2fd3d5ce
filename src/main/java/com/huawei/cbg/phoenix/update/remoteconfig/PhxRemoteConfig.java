/*
 * Keeps a key/value configuration fetched from a remote service, caches it in shared preferences
 * with the time of the last fetch, and answers typed lookups with locally set defaults as
 * fallback. fetch reuses the cached copy while it is younger than the given interval and otherwise
 * goes to the network, then starts a Timer that refetches every period; fetchNow always goes to
 * the network. Each successful fetch replaces the static mConfigMap, which is shared by all
 * instances and read by the typed getters. The getters look in the remote map first and fall back
 * to mDefaultConfigMap when the key is missing or its value cannot be parsed.
 */
package com.huawei.cbg.phoenix.update.remoteconfig;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.modules.IPhxRemoteConfig;
import com.huawei.hms.network.embeded.PhxConfigNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 配置
 */
public class PhxRemoteConfig implements IPhxRemoteConfig {
    private static final String TAG = "phx:core:PhxRemoteConfig";
    private static final String VALUE_STR = "value=";
    /**
     * Used as the timer period until fetch receives a positive interval.
     */
    public static final Long DEFAULT_INTERVAL = Long.valueOf(43200000L); // 12*60*60*1000
    /**
     * Static, so a fetch through any instance changes what every instance's getters read; it is
     * replaced as a whole rather than edited.
     */
    private static HashMap<String, String> mConfigMap = new HashMap<String, String>();
    private HashMap<String, String> mDefaultConfigMap = new HashMap<String, String>();
    private static PhxConfigNetwork mConfigNetwork = new PhxConfigNetwork();
    /**
     * Delay before the first timer run and between later runs.
     */
    private long mPeriod = DEFAULT_INTERVAL;
    private Timer mTimer;
    private RemoteConfigTimerTask mTimerTask;

    public PhxRemoteConfig(Context context) {
    }

    /**
     * Cancelling both the Timer and its task before scheduling again keeps repeated fetch calls
     * from stacking several timers.
     */
    private void cancelTimer() {
        PhX.log()
                .i(TAG, "cancelTimer: " + " [" + this.hashCode() + "]" + " ");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void doFetch(long timeSegment, final Callback<Map<String, String>> callback) {
        PhX.log()
                .i(TAG, "doFetch--> timeSegment=" + timeSegment);
        long lastTime = PxSharedPreferences
                .get("RemoteConfig", "KEY_LAST_FETCH_TIME", Long.valueOf(0L))
                .longValue();
        long now = System.currentTimeMillis();
        // A clock set backwards (now < lastTime) also forces a network fetch, as does a zero or
        // negative interval once any time has passed. Example: with 43200000 and a last fetch at
        // 1000, a call at 43201001 fetches remotely while one at 43201000 reads the cache.
        if (now - lastTime > timeSegment || now < lastTime) { // 时间间隔大于参数要求或者 本地服务器时间穿越
            doGetRemoteConfig(callback);
        } else {
            // The cached path answers on the caller's thread with the map stored by the last
            // successful remote fetch.
            mConfigMap = PxSharedPreferences
                    .getHashMapData("RemoteConfig", "KEY_REMOTE_CONFIG",
                            String.class);
            callback.onSuccess(mConfigMap);
            PhX.log()
                    .i(TAG, "doFetch--> local data=" + mConfigMap.toString());
        }
    }

    /**
     * Static so the timer task can call it without an instance; on failure nothing is cached and
     * mConfigMap keeps its previous contents.
     */
    private static void doGetRemoteConfig(final Callback<Map<String, String>> callback) {
        PhX.log()
                .i(TAG, "timer run--> start getConfigFromRemote");
        mConfigNetwork.fetchConfig(new Callback<Map<String, String>>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                PhX.log()
                        .e(TAG, "timer run--> end getConfigFromRemote errorCode=" + errorCode + " errorMessage=" +
                                errorMessage);
                callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Map<String, String> data) {
                // Data and timestamp are stored before the callback runs, so the next doFetch
                // within the interval serves this result from the cache.
                PxSharedPreferences
                        .putHashMapData("RemoteConfig", "KEY_REMOTE_CONFIG",
                                data);
                PxSharedPreferences.put("RemoteConfig",
                        "KEY_LAST_FETCH_TIME", System.currentTimeMillis());
                // Copies data so the shared map does not alias the map handed over by the network
                // layer.
                mConfigMap = new HashMap<String, String>(data);
                callback.onSuccess(mConfigMap);
                PhX.log()
                        .i(TAG, "timer run--> end getConfigFromRemote configMap=" + mConfigMap.toString());
            }
        });
    }

    private Boolean doGetValueAsBoolean(HashMap<String, String> configMap, String configName) {
        Boolean boolValue = null;
        try {
            if (configMap != null && configMap.containsKey(configName)) {
                // Boolean.parseBoolean does not throw: any value other than a case-insensitive
                // "true", null included, gives false, so a present key never falls back to the
                // default.
                boolValue = Boolean.parseBoolean(configMap.get(configName));
            }
        } catch (Exception ex) {
            PhX.log()
                    .e(TAG, "doGetValueAsBoolean--> configName=" + configName + " ex=" + ex.getMessage());
        }
        return boolValue;
    }

    private Double doGetValueAsDouble(HashMap<String, String> configMap, String configName) {
        Double doubleValue = null;
        try {
            if (configMap != null && configMap.containsKey(configName)) {
                // A missing key gives null; a malformed or null value throws, is logged, and also
                // gives null, which lets the caller try the defaults.
                doubleValue = Double.parseDouble(configMap.get(configName));
            }
        } catch (Exception ex) {
            PhX.log()
                    .e(TAG, "doGetValueAsDouble--> configName=" + configName + " ex=" + ex.getMessage());
        }
        return doubleValue;
    }

    private Integer doGetValueAsInteger(HashMap<String, String> configMap, String configName) {
        Integer intValue = null;
        try {
            if (configMap != null && configMap.containsKey(configName)) {
                intValue = Integer.parseInt(configMap.get(configName));
            }
        } catch (Exception ex) {
            PhX.log()
                    .e(TAG, "doGetValueAsInteger--> configName=" + configName + " ex=" + ex.getMessage());
        }
        return intValue;
    }

    private Long doGetValueAsLong(HashMap<String, String> configMap, String configName) {
        Long longValue = null;
        try {
            if (configMap != null && configMap.containsKey(configName)) {
                longValue = Long.parseLong(configMap.get(configName));
            }
        } catch (Exception ex) {
            PhX.log()
                    .e(TAG, "doGetValueAsLong--> configName=" + configName + " ex=" + ex.getMessage());
        }
        return longValue;
    }

    private String doGetValueAsString(HashMap<String, String> configMap, String configName) {
        String stringValue = null;
        try {
            // A key mapped to null also yields null here, so the caller falls back to the default.
            if (configMap != null && (configMap.containsKey(configName))) {
                stringValue = configMap.get(configName);
            }
        } catch (Exception ex) {
            PhX.log()
                    .e(TAG, "doGetValueAsString--> configName=" + configName + " ex=" + ex.getMessage());
        }
        return stringValue;
    }

    private void startTimer(final Callback<Map<String, String>> callback) {
        cancelTimer();

        PhX.log()
                .i(TAG, "startTimer: " + " [" + this.hashCode() + "]" + " ");
        mTimer = new Timer();
        mTimerTask = new RemoteConfigTimerTask(callback);
        // The first run comes mPeriod after this call, not at once, since fetch has just fetched
        // or read the cache.
        mTimer.schedule(mTimerTask, mPeriod, mPeriod);
    }

    @Override
    public void fetch(long timeSegment, Callback<Map<String, String>> callback) {
        // A zero or negative interval keeps the previous period but is still passed to doFetch.
        if (timeSegment > 0) {
            mPeriod = timeSegment;
        }

        doFetch(timeSegment, callback);

        // 启动定时器
        startTimer(callback);
    }

    @Override
    public void fetchNow(Callback<Map<String, String>> callback) {
        // Skips the age check and leaves any running timer as it is.
        doGetRemoteConfig(callback);
    }

    @Override
    public Boolean getValueAsBoolean(String configName) {
        Boolean boolValue = null;
        // The remote value wins; the default is consulted only when the remote lookup gives null.
        boolValue = doGetValueAsBoolean(mConfigMap, configName);
        if (boolValue == null) {
            boolValue = doGetValueAsBoolean(mDefaultConfigMap, configName);
        }
        PhX.log()
                .i(TAG, "getValueAsBoolean--> configName=" + configName + " value=" + boolValue);
        return boolValue;
    }

    @Override
    public Double getValueAsDouble(String configName) {
        Double doubleValue = null;
        doubleValue = doGetValueAsDouble(mConfigMap, configName);
        if (doubleValue == null) {
            doubleValue = doGetValueAsDouble(mDefaultConfigMap, configName);
        }
        PhX.log()
                .i(TAG, "getValueAsDouble--> configName=" + configName + " value=" + doubleValue);
        return doubleValue;
    }

    @Override
    public Integer getValueAsInteger(String configName) {
        Integer intValue = null;
        intValue = doGetValueAsInteger(mConfigMap, configName);
        if (intValue == null) {
            intValue = doGetValueAsInteger(mDefaultConfigMap, configName);
        }
        PhX.log()
                .i(TAG, "getValueAsInteger--> configName=" + configName + " value=" + intValue);
        return intValue;
    }

    @Override
    public Long getValueAsLong(String configName) {
        Long longValue = null;
        longValue = doGetValueAsLong(mConfigMap, configName);
        if (longValue == null) {
            longValue = doGetValueAsLong(mDefaultConfigMap, configName);
        }
        PhX.log()
                .i(TAG, "getValueAsLong--> configName=" + configName + " value=" + longValue);
        return longValue;
    }

    @Override
    public String getValueAsString(String configName) {
        String stringValue = null;
        stringValue = doGetValueAsString(mConfigMap, configName);
        if (stringValue == null) {
            stringValue = doGetValueAsString(mDefaultConfigMap, configName);
        }
        PhX.log()
                .i(TAG, "getValueAsString--> configName=" + configName + " value=" + stringValue);
        return stringValue;
    }

    @Override
    public IPhxRemoteConfig setDefault(String configName, String configValue) {
        // Persists the whole default map each time; a later call with the same name overwrites the
        // earlier default.
        mDefaultConfigMap.put(configName, configValue);
        PxSharedPreferences
                .putHashMapData("RemoteConfig", "KEY_DEFAULT_CONFIG",
                        mDefaultConfigMap);
        return this;
    }

    /**
     * Each run performs a network fetch and reports to the callback given to the fetch call that
     * scheduled it.
     */
    public static class RemoteConfigTimerTask extends TimerTask {
        public Callback<Map<String, String>> callback;

        public RemoteConfigTimerTask(Callback<Map<String, String>> cb) {
            callback = cb;
        }

        @Override
        public void run() {
            doGetRemoteConfig(callback);
        }
    }
}
