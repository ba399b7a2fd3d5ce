/*
 * Wraps the JCA for two jobs: AES-CBC encryption or decryption with PKCS5 padding, and SHA-256
 * hashing of a string. The public encrypt and decrypt entry points both pass a direction flag to
 * one shared routine. That routine checks its inputs, builds the key and IV specs, and runs a
 * single doFinal. Every failure path logs and returns null instead of throwing, so callers must
 * null-check the result.
 */
package com.huawei.anyoffice.sdk.login;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptAESUtil {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String ALGORITHM = "AES";
    /**
     * Decrypts with the caller's key and IV, which must match the pair used to encrypt. A wrong
     * key usually ends in BadPaddingException, which the shared routine turns into a null result.
     */
    public static byte[] AES_CBC_Decrypt(byte[] encData, byte[] key, byte[] iv) {
        return AES_CBC_EncryptAndDecrypt(false, encData, key, iv);
    }
    
    /**
     * With PKCS5 padding the output is always a whole number of 16-byte blocks and at least one
     * byte longer than the input: 20 bytes give 32, and 16 bytes also give 32 because a full
     * padding block is added.
     */
    public static byte[] AES_CBC_Encrypt(byte[] encData, byte[] key, byte[] iv) {
        return AES_CBC_EncryptAndDecrypt(true, encData, key, iv);
    }
    
    /**
     * A true mode encrypts and false decrypts. The result is null for a null or empty input, key
     * or IV. It is also null when the JCA rejects the key length (AES needs 16, 24 or 32 bytes) or
     * the IV length (CBC needs 16 bytes), or when padding fails.
     */
    public static byte[] AES_CBC_EncryptAndDecrypt(boolean mode, byte[] encData, byte[] key, byte[] iv) {
        if(null == encData || encData.length == 0) {
            Log.e("AESUtil", "encData is null.");
            
            return null;
        }
        
        if(null == key || key.length == 0) {
            Log.e("AESUtil", "key is null.");
            
            return null;
        }
        
        if(null == iv || iv.length == 0) {
            Log.e("AESUtil", "iv is null.");
            
            return null;
        }
        
        SecretKeySpec keySpec = new SecretKeySpec(key, ALGORITHM);
        
        // Stays null unless doFinal completes, so each caught exception falls through to return
        // null.
        byte[] outputData = null;
        
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
             
            if(mode) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            }
            
            outputData = cipher.doFinal(encData);            
        } catch (NoSuchAlgorithmException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
        } catch (NoSuchPaddingException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
        } catch (InvalidKeyException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
        } catch (InvalidAlgorithmParameterException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
        } catch (IllegalBlockSizeException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
        } catch (BadPaddingException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
        }
       
        return outputData;
    }
    
    /**
     * Hashes the UTF-8 bytes of seed and returns a 32-byte digest. A null or empty seed returns
     * null without hashing, and so does a missing algorithm or charset.
     */
    public static byte[] SHA256(String seed) {
        if(null == seed || seed.length() <= 0) {
            return null;
        }
                
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.update(seed.getBytes("utf-8"));
            
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e("EncryptAESUtil", Arrays.toString(e.getStackTrace()));
        } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
        }
                
        return null;
    }

}
