package com.huawei.cbg.phoenix.encrypt.aes.crypt;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Shared helpers of phoenix's cryptography.
 */
public final class CommCryptUtil {
    private CommCryptUtil() {
    }

    /**
     * A strong SecureRandom, or the default one where the platform has no strong one.
     */
    public static SecureRandom getSecureRandom() {
        try {
            return SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }
}
