/*
 * Implements ICrypto as one shared instance. Decrypt tries the getKeyV2 key, then the getKey key,
 * and otherwise returns the input unchanged, while encrypt uses only the getKeyV2 key.
 */
package com.huawei.agconnect.common.api;

import android.text.TextUtils;

import com.huawei.agconnect.credential.obs.aq;
import com.huawei.agconnect.credential.obs.f_2;
import com.huawei.agconnect.credential.obs.z;
import com.huawei.agconnect.datastore.annotation.ICrypto;

import javax.crypto.SecretKey;

public class AgcCrypto implements ICrypto{
    public static final AgcCrypto INSTANCE = new AgcCrypto();

    /**
     * 获取AgcCrypto对象。
     */
    public static ICrypto get() {
        return INSTANCE;
    }

    /**
     * 解密。
     *
     * @param cipherText 表示密文。
     * @return 返回本方法得到的明文。
     */    
    @Override
    public String decrypt(String cipherText) {
        // A null or empty result here falls through to a retry with getKey; if that result is also
        // empty, the input is returned as given.
        String plainText = z.b(cipherText, getKeyV2());
        if (TextUtils.isEmpty(plainText)) {
            plainText = z.b(cipherText, getKey());
        } else {
            return plainText;
        }
        if (TextUtils.isEmpty(plainText)) {
            return cipherText;
        } else {
            return plainText;
        }
    }

    /**
     * 加密。
     *
     * @param plainText 表示明文。
     * @return 返回本方法得到的密文。
     */
    @Override
    public String encrypt(String plainText) {
        // With no getKeyV2 key the text is returned as given, so the older getKey is never used
        // for encrypting.
        if (getKeyV2() == null) {
            return plainText;
        }
        return z.a(plainText, getKeyV2());
    }

    public String getKey() {
        return f_2.a.a();
    }

    public String getKeyV2() {
        SecretKey key = f_2.a.b();
        return key == null ? null : aq.a(key.getEncoded());
    }
}
