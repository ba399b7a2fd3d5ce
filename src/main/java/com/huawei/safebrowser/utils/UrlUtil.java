/*
 * Splits a url into the part before '?' and a map of URL-decoded query values.
 */
package com.huawei.safebrowser.utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
    public static UrlEntity parseAndDecode(String url) {
        UrlEntity urlEntity = new UrlEntity();

        if (url == null) {
            return urlEntity;
        }

        url = url.trim();

        if (url.equals("")) {
            return urlEntity;
        }

        String params[] = url.split("\\?");
        urlEntity.baseUrl = params[0];

        if (params.length == 1) {
            return urlEntity;
        }

        params = params[1].split("&");

        urlEntity.params = new HashMap<>();

        for (String param : params) {
            String keyStr[] = param.split("=", 2);
            // Keys with an empty value are dropped. A key with no '=' has no keyStr[1], so the
            // access below throws and the catch skips that key. A repeated key keeps its last
            // value.
            if (keyStr.length > 1 && keyStr[1].isEmpty()) {
                continue;
            }

            try {
                urlEntity.params.put(keyStr[0], URLDecoder.decode(keyStr[1], "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return urlEntity;
    }


    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }
}
