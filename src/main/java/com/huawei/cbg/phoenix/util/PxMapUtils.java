/*
 * Every getter reads through getObject, so a null map and a missing key are handled in one place.
 * Values are converted by type: numbers directly, and anything else through its text.
 */
package com.huawei.cbg.phoenix.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed reads from maps of loosely typed values. A missing map or key gives null (or the default).
 */
public final class PxMapUtils {
    private PxMapUtils() {
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }

    public static Object getObject(Map<String, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    public static String getString(Map<String, ?> map, String key) {
        return getString(map, key, null);
    }

    public static String getString(Map<String, ?> map, String key, String defaultValue) {
        Object value = getObject(map, key);
        // Any value becomes text, so 5 gives "5". Only a missing or null value gives the default.
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static long getLong(Map<String, ?> map, String key) {
        Object value = getObject(map, key);
        // Numbers are narrowed, so 3.9 gives 3. Other values are parsed as text, and text like
        // "abc" gives 0.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> getMap(Map<String, ?> map, String key) {
        Object value = getObject(map, key);
        // The cast is unchecked, so a map with other key or value types is only found out when it
        // is used.
        return value instanceof Map ? (Map<K, V>) value : null;
    }

    /**
     * Removes the key and returns its value as an int, 0 when absent or not a number.
     */
    public static int removeInt(Map<String, ?> map, String key) {
        if (map == null) {
            return 0;
        }
        // The key is removed even when its value is not a number, so it is gone afterwards unless
        // the map is null.
        Object value = map.remove(key);
        if (value instanceof Number) {
            // intValue truncates, so 7.8 gives 7, and a long outside the int range wraps around.
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
