package com.huawei.cbg.phoenix.login;

import com.huawei.cbg.phoenix.PhX;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the account name and password sent to the login service: AES-GCM with the key shared
 * with the service (the setting phx_login_key, 32 hex digits); the result is the hex of a random
 * 12-byte IV followed by the encrypted text and its tag.
 */
public final class LoginCipher {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginCipher() {
    }

    public static String getKey() {
        return PhX.getApplicationContext().getString(R.string.phx_login_key);
    }

    public static String encrypt(String hexKey, String text) {
        try {
            byte[] key = new byte[hexKey.length() / 2];
            for (int i = 0; i < key.length; i++) {
                key[i] = (byte) Integer.parseInt(hexKey.substring(2 * i, 2 * i + 2), 16);
            }
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : iv) {
                sb.append(String.format("%02x", b));
            }
            for (byte b : encrypted) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException | NumberFormatException e) {
            throw new IllegalStateException("login cipher failed", e);
        }
    }
}
