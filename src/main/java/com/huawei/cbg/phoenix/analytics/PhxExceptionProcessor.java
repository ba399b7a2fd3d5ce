/*
 * A module failure is first written as one error line through PhX.log(), so it shows even with no
 * tracking set up. Only when an IPhxTrack module is registered is the same failure also sent, as a
 * "_phx_exception" event.
 */
package com.huawei.cbg.phoenix.analytics;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.modules.IPhxTrack;

import java.util.LinkedHashMap;

/**
 * Reports a failure inside a phoenix module: logged, and sent to the tracking module when one is
 * registered.
 */
public final class PhxExceptionProcessor {
    private static final String TAG = "phx:core:PhxExceptionProcessor";

    private PhxExceptionProcessor() {
    }

    public static void trackModuleException(String moduleName, String sdkVersion, String functionName,
        String errorMessage, String errorDetail) {
        PhX.log().e(TAG, moduleName + "(" + sdkVersion + ") " + functionName + ": " + errorMessage + ", "
            + errorDetail);
        IPhxTrack track = PhX.module(IPhxTrack.class);
        if (track != null) {
            // A LinkedHashMap iterates in insertion order, so the event data lists module, sdk,
            // function, message and detail in the order they are put.
            LinkedHashMap<String, String> eventData = new LinkedHashMap<>();
            eventData.put("module", moduleName);
            eventData.put("sdk", sdkVersion);
            eventData.put("function", functionName);
            eventData.put("message", errorMessage);
            eventData.put("detail", errorDetail);
            track.event("_phx_exception", eventData);
        }
    }
}
