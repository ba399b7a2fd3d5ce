package com.huawei.cit;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records which cit widgets the app has put to use: each widget reports its class name once it
 * is built.
 */
public final class PxActionTracker {
    private static final PxActionTracker INSTANCE = new PxActionTracker();

    private final Set<String> tracked = Collections.synchronizedSet(new LinkedHashSet<String>());

    private PxActionTracker() {
    }

    public static PxActionTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Notes one use of the named widget; a name is kept once however often it is reported.
     */
    public void track(String widgetName) {
        if (widgetName != null) {
            tracked.add(widgetName);
        }
    }
}
