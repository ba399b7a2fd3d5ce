/*
 * Supplies a WebAppAPI with sharing and the app list switched off: sharing is reported unavailable
 * and no url counts as added. Share, add, remove and about calls return without doing anything.
 */
package com.huawei.safebrowser.api.impl;

import android.content.Context;

import com.huawei.safebrowser.api.WebAppAPI;

public class DefaultWebAppAPI implements WebAppAPI {

    @Override
    public boolean isShareBoundleEnable(Context context) {
        return false;
    }

    @Override
    public void shareWebApp(Context context, String defaultTitle, String defaultUrl,
                            String defaultDescription) {

    }

    @Override
    public void addToMyApp(Context context, String defaultTitle) {

    }

    @Override
    public boolean hasAddedToMyApp(Context context, String url) {

        return false;
    }

    @Override
    public void removeFromMyApp(Context context, String defaultUrl) {

    }

    @Override
    public void openAboutApp(Context context, String defaultUrl) {

    }

}
