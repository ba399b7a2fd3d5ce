/*
 * Declares the host's hooks for sharing a web app and for adding it to, checking it in, removing
 * it from and describing it in the user's app list.
 */
package com.huawei.safebrowser.api;

import android.content.Context;

/**
 * The host app's list of web apps ("my apps").
 */
public interface WebAppAPI {
    boolean isShareBoundleEnable(Context context);

    void shareWebApp(Context context, String defaultTitle, String defaultUrl, String defaultDescription);

    void addToMyApp(Context context, String defaultTitle);

    boolean hasAddedToMyApp(Context context, String url);

    void removeFromMyApp(Context context, String defaultUrl);

    void openAboutApp(Context context, String defaultUrl);
}
