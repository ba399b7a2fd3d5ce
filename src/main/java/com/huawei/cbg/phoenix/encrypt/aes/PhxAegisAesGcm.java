/*
 * The public methods handle null or empty input themselves, giving "" without touching any key,
 * and pass everything else to the private forms, which work on a byte key. The one-argument calls
 * use workKey(), and the three-argument decrypt converts its hex key first. A salt, when given, is
 * fed in as additional authenticated data before the text: it is not stored in the output and must
 * match exactly at decryption. Every public encrypt call passes no salt.
 */
package com.huawei.cbg.phoenix.encrypt.aes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.huawei.cbg.phoenix.PhX;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of texts. A cipher text is the hex of a random 12-byte IV followed by the
 * encrypted bytes and their 16-byte tag. The one-argument forms use this installation's own
 * 256-bit key, made on first use and kept in the app's private preferences; the three-argument
 * decrypt takes the key as hex and authenticates the salt with the text.
 * Decrypting with a wrong key, a wrong salt or a changed text gives null.
 */
public final class PhxAegisAesGcm {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String KEY_FILE = "phx_aegis";
    private static final String KEY_NAME = "work_key";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final int KEY_BYTES = 32;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhxAegisAesGcm() {
    }

    public static String encrypt(String plainText) {
        if (plainText == null || plainText.isEmpty()) {
            return "";
        }
        return encrypt(plainText, workKey(), null);
    }

    public static String decrypt(String cipherText) {
        if (cipherText == null || cipherText.isEmpty()) {
            return "";
        }
        return decrypt(cipherText, workKey(), null);
    }

    public static String decrypt(String cipherText, String hexKey, String salt) {
        if (cipherText == null || cipherText.isEmpty()) {
            return "";
        }
        // A key that is not hex turns into null here. A hex key of a length AES does not accept,
        // such as 20 bytes, fails inside the private decrypt instead, with the same null result.
        try {
            return decrypt(cipherText, hexToBytes(hexKey), salt);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String encrypt(String plainText, byte[] key, String salt) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            if (salt != null) {
                cipher.updateAAD(salt.getBytes(StandardCharsets.UTF_8));
            }
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Output layout: bytes 0 to 11 hold the IV and the rest hold the cipher text with its
            // 16-byte tag. For a 5-byte text that is 12 + 21 = 33 bytes, or 66 hex characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return bytesToHex(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES GCM encrypt failed", e);
        }
    }

    private static String decrypt(String cipherText, byte[] key, String salt) {
        try {
            byte[] in = hexToBytes(cipherText);
            // Input no longer than the IV cannot hold any cipher text and gives null here. Input
            // that passes this check but is shorter than the tag fails at doFinal, also giving
            // null.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is taken from the first 12 bytes of the input, and doFinal below takes the
            // cipher text from the rest.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            if (salt != null) {
                cipher.updateAAD(salt.getBytes(StandardCharsets.UTF_8));
            }
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            PhX.log().e("phx:encrypt:PhxAegisAesGcm", "decrypt failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Synchronized, so concurrent first uses create and commit only one key. Once a key is stored
     * the same one is returned, so texts encrypted earlier can still be decrypted.
     */
    private static synchronized byte[] workKey() {
        SharedPreferences preferences =
            PhX.getApplicationContext().getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_NAME, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[KEY_BYTES];
        RANDOM.nextBytes(key);
        preferences.edit().putString(KEY_NAME, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    private static String bytesToHex(byte[] bytes) {
        char[] digits = "0123456789abcdef".toCharArray();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two lowercase digits, high nibble first. Masking with 0x0f removes
            // sign extension, so the byte -1 (0xff) gives "ff".
            sb.append(digits[(b >> 4) & 0x0f]).append(digits[b & 0x0f]);
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(String hex) {
        // An odd length or a non-hex character throws IllegalArgumentException, which both decrypt
        // paths turn into null. Upper- and lowercase digits are both accepted, so "Ab" gives 0xab.
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not hex");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
