/*
 * Each reader wraps one Intent or Bundle lookup. A null container gives null, and so does any
 * RuntimeException raised while the extras are read.
 */
package com.huawei.cbg.phoenix.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads extras without letting a malformed intent or bundle throw: a failure gives null.
 */
public final class PhxIntentUtils {
    private PhxIntentUtils() {
    }

    public static String getStringExtra(Intent intent, String name) {
        // Unparceling happens lazily on the first read, so the catch covers failures such as a
        // class that can't be loaded.
        try {
            return intent == null ? null : intent.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name) {
        try {
            // T is only checked by the caller's assignment, so a Parcelable of another class fails
            // at the call site, outside this try.
            return intent == null ? null : intent.<T>getParcelableExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String name) {
        try {
            return intent == null ? null : intent.<T>getParcelableArrayListExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(Bundle bundle, String key) {
        try {
            // A missing key or a non-String value gives null here as well.
            return bundle == null ? null : bundle.getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
