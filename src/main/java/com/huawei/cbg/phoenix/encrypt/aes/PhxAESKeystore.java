/*
 * encrypt fetches or creates the alias key and packs the Base64 cipher text and IV into JSON.
 * decrypt only reads an existing key and never creates one, so an unknown alias gives null before
 * any parsing. Encryption failures are thrown as IllegalStateException, while decryption failures
 * are logged by exception class name and give null.
 */
package com.huawei.cbg.phoenix.encrypt.aes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.huawei.cbg.phoenix.PhX;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a 256-bit key per alias, made at the first encryption under that alias and kept in
 * the app's private preferences. encrypt gives JSON {"value": cipher text, "params_iv": IV}, both
 * Base64; decrypt takes that JSON back. A wrong alias or a changed text gives null.
 */
public final class PhxAESKeystore {
    private static final String KEY_FILE = "phx_aes_keystore";
    private static final String VALUE = "value";
    private static final String PARAMS_IV = "params_iv";
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhxAESKeystore() {
    }

    private static SharedPreferences keys() {
        return PhX.getApplicationContext().getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first encryptions under one alias cannot each make and store a
     * different key. commit() writes the key to disk before it is used.
     */
    private static synchronized byte[] key(String alias, boolean create) {
        String stored = keys().getString(alias, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        if (!create) {
            return null;
        }
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        keys().edit().putString(alias, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    public static String encrypt(String alias, String clearText) {
        try {
            // GCM needs a unique IV for each use of a key, so a fresh 12-byte one is drawn on
            // every call; the same text encrypted twice therefore gives different JSON.
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(alias, true), "AES"),
                new GCMParameterSpec(128, iv));
            // doFinal returns the cipher text with the 128-bit tag appended, so "value" decodes to
            // 16 bytes more than the UTF-8 text: 21 bytes for "hello".
            byte[] encrypted = cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8));
            JSONObject result = new JSONObject();
            result.put(VALUE, Base64.encodeToString(encrypted, Base64.NO_WRAP));
            result.put(PARAMS_IV, Base64.encodeToString(iv, Base64.NO_WRAP));
            return result.toString();
        } catch (GeneralSecurityException | JSONException e) {
            throw new IllegalStateException("AES keystore encrypt failed", e);
        }
    }

    public static String decrypt(String alias, String params) {
        byte[] key = key(alias, false);
        if (key == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(params);
            byte[] iv = Base64.decode(json.getString(PARAMS_IV), Base64.NO_WRAP);
            byte[] encrypted = Base64.decode(json.getString(VALUE), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
            PhX.log().e("phx:encrypt:PhxAESKeystore", "decrypt failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
