/*
 * Wraps Android SharedPreferences files in cached Preference objects keyed by file name, so every
 * request for the same name returns the same SharedPreferences and the same single Editor. Each
 * commit method stages one value on that shared editor and writes it synchronously with commit,
 * returning its success flag. The getters read straight from SharedPreferences and fall back to
 * the caller's default. Bitmaps are stored as Base64 text of their PNG bytes and decoded back on
 * read.
 */
package com.huawei.mobile.weaccess.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared Preferences类
 *
 */
public class SharedPreferencesUtil {
    /**
     * Static cache from file name to wrapper; entries are never removed, and the Context given on
     * the first request for a name is the one used to open the file.
     */
    public static HashMap<String, Preference> sPreferences = new HashMap<>();

    @SuppressLint("CommitPrefEdits")
    public static Preference getInstance(Context context, String fileName) {
        // On a cache hit the context argument is ignored.
        if (sPreferences.get(fileName) != null) {
            return sPreferences.get(fileName);
        }
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The editor is created here without a commit, which the CommitPrefEdits suppression
        // covers; it is reused by every later write to this file.
        SharedPreferences.Editor editor = preferences.edit();
        sPreferences.put(fileName, new Preference(preferences, editor));
        return sPreferences.get(fileName);
    }

    public static class Preference {
        public SharedPreferences mPreference;
        public SharedPreferences.Editor mEditor;
        public List<Object> mObjectlist;

        public Preference(SharedPreferences preference, SharedPreferences.Editor editor) {
            this.mPreference = preference;
            this.mEditor = editor;
            this.mObjectlist = new ArrayList<>();
        }

        /**
         * Returns false without writing when the wrapper holds a null editor; commit blocks until
         * the file is written and reports whether it succeeded, and the other commit methods
         * follow the same pattern.
         */
        public boolean commitBoolean(String key, boolean value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putBoolean(key, value);
            return this.mEditor.commit();
        }

        public boolean commitFloat(String key, Float value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putFloat(key, value);
            return this.mEditor.commit();
        }

        /**
         * Stores the bitmap under fileName as a Base64 string of its PNG encoding, so getImage
         * with the same key restores it; Base64.DEFAULT inserts line breaks, which decoding with
         * DEFAULT accepts.
         */
        public boolean commitImage(String fileName, Bitmap bitmap) {
            //将bitmap压缩成字节数组输出流
            ByteArrayOutputStream byStream = new ByteArrayOutputStream();
            //压缩格式为PNG,质量为100
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byStream);
            //利用Base64将我们的字节数组输出流转换成String
            byte[] byteArray = byStream.toByteArray();
            String imgString = Base64.encodeToString(byteArray, Base64.DEFAULT);
            //将String保存shareUtil
            mEditor.putString(fileName, imgString);
            return mEditor.commit();
        }

        public boolean commitInt(String key, int value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putInt(key, value);
            return this.mEditor.commit();
        }

        public boolean commitLong(String key, Long value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putLong(key, value);
            return this.mEditor.commit();
        }

        public boolean commitString(String key, String value) {
            if (this.mEditor == null) {
                return false;
            }
            this.mEditor.putString(key, value);
            return this.mEditor.commit();
        }

        /**
         * Returns the caller's default both when the wrapper has no SharedPreferences and when the
         * key is absent.
         */
        public boolean getBoolean(String key, boolean defaultValue) {
            if (this.mPreference == null) {
                return defaultValue;
            }
            return this.mPreference.getBoolean(key, defaultValue);
        }

        public float getFloat(String key, Float defaultValue) {
            if (this.mPreference == null) {
                return defaultValue;
            }
            return this.mPreference.getFloat(key, defaultValue);
        }

        public Bitmap getImage(String fileName) {

            //将String取出来
            String imgString = mPreference.getString(fileName, "");
            // A missing key yields "" here, which decodes to an empty array; BitmapFactory returns
            // null for that.
            if (imgString == null) {
                return null;
            }
            //利用Base64将我们string转换
            try {
                // Malformed Base64 makes decode throw IllegalArgumentException, which is caught so
                // the method returns null.
                byte[] byteArray = Base64.decode(imgString, Base64.DEFAULT);
                //生成bitmap
                return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public int getInt(String key, int defaultValue) {
            if (this.mPreference == null) {
                return defaultValue;
            }
            return this.mPreference.getInt(key, defaultValue);
        }

        public long getLong(String key, Long defaultValue) {
            if (this.mPreference == null) {
                return defaultValue;
            }
            return this.mPreference.getLong(key, defaultValue);
        }

        public SharedPreferences getSharedPreferences() {
            return this.mPreference;
        }

        public String getString(String key, String defualtValue) {
            if (this.mPreference == null) {
                return defualtValue;
            }
            return this.mPreference.getString(key, defualtValue);
        }

        /**
         * Commits immediately and discards the success result; nothing happens when the editor is
         * null.
         */
        public void remove(String key) {
            if (this.mEditor == null) {
                return;
            }
            this.mEditor.remove(key);
            this.mEditor.commit();
        }
    }
}
