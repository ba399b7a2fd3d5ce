/*
 * Holds a list of server host names set from outside and tests urls against it by exact host
 * match.
 */
package com.huawei.safebrowser.utils;

import android.text.TextUtils;

import java.net.URI;
import java.util.List;

public class OpenOneboxUtil {
    /**
     * Null until setOneboxServer is called; the caller's list object itself is stored, so later
     * changes to that list show up here.
     */
    public static List<String> oneboxServerList = null;

    /**
     * Returns whether the host of the given url is one of the configured Onebox servers.
     */
    public static boolean isOneboxUrl(String urlStr){
        if (TextUtils.isEmpty(urlStr) || oneboxServerList == null) {
            return false;
        }
        try {
            // URI.create throws on invalid syntax, which is caught below and yields false; a url
            // with no host gives a null host, which matches only if the list holds null.
            URI uri = URI.create(urlStr);
            if (uri != null) {
                String host = uri.getHost();
                if (oneboxServerList.contains(host)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setOneboxServer(List<String> serverList) {
        oneboxServerList = serverList;
    }
}
