/*
 * put picks the editor method from the value's runtime class and removes the key when the value is
 * null. get takes the stored value as it is and returns it only if it fits the default's class, so
 * the default's type also decides how a JSON string is read back. Every write uses apply().
 */
package com.huawei.cbg.phoenix.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.cbg.phoenix.PhX;

import java.util.HashMap;
import java.util.Map;

/**
 * Static access to phoenix's own preferences: one default file, and one file per group name.
 * A value is stored with the type it has (String, Boolean, Integer, Long, Float; anything else as
 * its JSON) and read back with the type of the default that is passed.
 */
public final class PxSharedPreferences {
    private static final String DEFAULT_FILE = "phx_shared_preferences";

    private PxSharedPreferences() {
    }

    private static SharedPreferences file(Context context, String group) {
        // A null group selects the default file; any other text is used as the file name itself.
        return context.getSharedPreferences(group == null ? DEFAULT_FILE : group, Context.MODE_PRIVATE);
    }

    private static SharedPreferences file(String group) {
        return file(PhX.getApplicationContext(), group);
    }

    public static void put(String key, Object value) {
        put(null, key, value);
    }

    public static void put(String group, String key, Object value) {
        SharedPreferences.Editor editor = file(group).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type goes in as Gson JSON text; a Double 1.5, for example, is stored as
            // the text "1.5" and read back as 1.5 when the default passed is a Double.
            editor.putString(key, PhX.gson().toJson(value));
        }
        editor.apply();
    }

    public static <T> T get(String key, T defaultValue) {
        return get(null, key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String group, String key, T defaultValue) {
        SharedPreferences preferences = file(group);
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // getAll() gives the value with whatever type it was stored as, so the checks below decide
        // the outcome instead of a typed getter throwing on a mismatch.
        Object value = preferences.getAll().get(key);
        // Only a stored String read with a default of a non-basic class is parsed as JSON; with a
        // String default the text is returned unchanged.
        if (value instanceof String && defaultValue != null && !(defaultValue instanceof String
                || defaultValue instanceof Boolean || defaultValue instanceof Integer
                || defaultValue instanceof Long || defaultValue instanceof Float)) {
            try {
                value = PhX.gson().fromJson((String) value, defaultValue.getClass());
            } catch (JsonParseException e) {
                return defaultValue;
            }
        }
        // A type mismatch, such as an Integer 5 read with a Long default, gives the default rather
        // than a converted value. With a null default the stored value is returned whatever its
        // type.
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return file(context, null).getString(key, defaultValue);
    }

    public static void remove(String key) {
        remove(key, null);
    }

    public static void remove(String key, String group) {
        file(group).edit().remove(key).apply();
    }

    public static void remove(Context context, String key) {
        file(context, null).edit().remove(key).apply();
    }

    public static void putHashMapData(String group, String key, Map<String, ?> data) {
        file(group).edit().putString(key, PhX.gson().toJson(data)).apply();
    }

    public static <V> HashMap<String, V> getHashMapData(String group, String key, Class<V> valueClass) {
        HashMap<String, V> map = new HashMap<>();
        String json = file(group).getString(key, "");
        // When nothing is stored, the result is an empty map, not null.
        if (json == null || json.isEmpty()) {
            return map;
        }
        // The stored text must be a JSON object; each member is converted to valueClass on its
        // own.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), PhX.gson().fromJson(entry.getValue(), valueClass));
        }
        return map;
    }
}
