package com.huawei.cbg.phoenix.network;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP response Header utility
 *
 */
@Keep
public class HttpHeadersUtils {
    private HttpHeadersUtils() {
    }

    /**
     * Obtain the value of a header from the response headers.
     *
     * @param headerFields headerFields
     * @param key key
     * @return value
     */
    public static String getHeaderValue(Map<String, List<String>> headerFields, String key) {
        // Stays empty when key is null or empty, or when no header matches. The loop does not stop
        // at a match, so if several keys differ only in case, the last one iterated wins.
        String value = "";
        for (Map.Entry<String, List<String>> entry :headerFields.entrySet()) {
            // Matching ignores case. A null map key never matches, since equalsIgnoreCase returns
            // false for null.
            if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(entry.getKey())) {
                // Default to the first value. The header file usually has only one key-value pair.
                value = entry.getValue().get(0);
            }
        }
        return value;
    }

    /**
     * Obtain the value list based on the field name.
     *
     * @param headerFields headerFields
     * @param key key
     * @return value list
     */
    public static List<String> getHeaderValueList(Map<String, List<String>> headerFields, String key) {
        List<String> value = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry :headerFields.entrySet()) {
            if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(entry.getKey())) {
                // Hands back the map's own list, not a copy. When nothing matches, a new empty
                // list is returned.
                value = entry.getValue();
            }
        }
        return value;
    }

    /**
     * Header conversion to map
     *
     * @param headersMap Multi-map response headers
     * @return The response header is in map format. Headers with more than one value are skipped; headers without a value map to an empty string.
     */
    public static Map<String, String> headers2Map(Map<String, List<String>> headersMap) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headersMap.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // Multi-valued headers are dropped rather than joined; for example, two Set-Cookie
            // values leave no Set-Cookie entry at all. A null key is kept, since HashMap allows
            // it.
            if (value == null || value.size() <= 1) {
                String value0 = "";
                if (value != null && !value.isEmpty()) {
                    value0 = value.get(0);
                }
                headers.put(key, value0);
            }
        }
        return headers;
    }
}
