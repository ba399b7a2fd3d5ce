package com.microsoft.rightsmanagement;

import java.util.Collection;

/**
 * Stand-in for the Microsoft Rights Management SDK (not served by any registry): the
 * user's answer to a consent.
 */
public class ConsentResult {
    public final boolean accepted;
    public final boolean showAgain;
    public final Collection<String> urls;

    public ConsentResult(boolean accepted, boolean showAgain, Collection<String> urls) {
        this.accepted = accepted;
        this.showAgain = showAgain;
        this.urls = urls;
    }
}
