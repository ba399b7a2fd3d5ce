/*
 * Subclasses supply only preferences(); every put, get, remove and clear here passes straight
 * through to that file. Writes use apply(), so they return at once and reach disk later, while a
 * get made right after already sees the new value in memory.
 */
package com.huawei.cbg.phoenix.cache;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Key-value store over one Android SharedPreferences file.
 */
public abstract class PhxBaseSharedPreferences {
    /**
     * The file this store reads and writes, looked up on each use.
     */
    protected abstract SharedPreferences preferences();

    /**
     * Each call opens its own editor and applies one change, so writing several keys this way
     * makes one apply per key rather than one batch.
     */
    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        preferences().edit().putStringSet(key, value).apply();
    }

    /**
     * A missing key reads as the empty string, not null.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences().getFloat(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences().getStringSet(key, defaultValue);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * Removes every key of this store's own file and no other file.
     */
    public void clear() {
        preferences().edit().clear().apply();
    }
}
