package com.huawei.safebrowser.api.impl;

import com.huawei.safebrowser.api.HwaAPI;
import com.huawei.safebrowser.hwa.Stat;
import com.huawei.safebrowser.log.Log;

public class DefaultHwaAPI implements HwaAPI {

    public static final String TAG = "DefaultHwaAPI";

    /**
     * Without a statistics service the records only go to the log.
     */
    @Override
    public void sendHwaData(Stat stat) {
        if (stat != null) {
            Log.i(TAG, stat.getEventId() + " " + stat.getEventData());
        }
    }
}
