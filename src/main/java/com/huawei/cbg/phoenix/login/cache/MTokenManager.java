/*
 * Stores the login mToken in preferences, encrypted with AES-GCM, together with an is_encrypted
 * flag. saveMToken writes both values. getMToken decrypts only when the flag is set, so a token
 * stored without the flag is returned as it is. A null decryption result becomes "".
 */
package com.huawei.cbg.phoenix.login.cache;

import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.util.PxStringUtils;

public class MTokenManager {

    private static final String KEY_MTOKEN = "mtoken_login";

    // 判断 mToken 是否被加密过
    private static final String IS_ENCRYPTED = "is_encrypted";


    private MTokenManager() {
        throw new IllegalStateException("Utility class");
    }

    public static String getMToken() {
        // The token is read through the context-taking getString, while the flag uses the plain
        // get.
        String mToken = PxSharedPreferences.getString(PxApplicationCache.getApplicationContext(), KEY_MTOKEN, "");
        Boolean isEncrypted = PxSharedPreferences.get(IS_ENCRYPTED, false);
        if (isEncrypted) {
            String decryptStr = PhxAegisAesGcm.decrypt(mToken);
            return decryptStr != null ? decryptStr : "";
        }
        return mToken;
    }

    /**
     * Only the token is removed; the is_encrypted flag stays set.
     */
    public static void removeMToken() {
        PxSharedPreferences.remove(KEY_MTOKEN);
    }

    public static void saveMToken(String mToken) {
        // A null or empty token is ignored, leaving any earlier token and the flag unchanged.
        if (PxStringUtils.isNotEmpty(mToken)) {
            PxSharedPreferences.put(KEY_MTOKEN, PhxAegisAesGcm.encrypt(mToken));
            PxSharedPreferences.put(IS_ENCRYPTED, true);
        }
    }
}
