/*
 * Each getInstance call makes a new object that holds only the file name. The file is fetched from
 * PhX's context on every access, so PhX.init must have run before first use.
 */
package com.huawei.cbg.phoenix.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.cbg.phoenix.PhX;

/**
 * The application's private SharedPreferences file of a given name.
 */
public class PhxSharedPreference extends PhxBaseSharedPreferences {
    private final String name;

    private PhxSharedPreference(String name) {
        this.name = name;
    }

    public static PhxSharedPreference getInstance(String name) {
        return new PhxSharedPreference(name);
    }

    @Override
    protected SharedPreferences preferences() {
        return PhX.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
