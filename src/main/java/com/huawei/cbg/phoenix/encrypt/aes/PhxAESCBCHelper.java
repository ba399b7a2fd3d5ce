/*
 * Encrypts and decrypts strings with AES in CBC mode by passing them to AesCryptUtil with a work
 * key read from configsVo. KeyConifgPropertyUtil.initRootKey() fills configsVo once, when the
 * class is first loaded. Callers get a shared object from getInstance, which caches a single
 * lazily created instance per thread. The public encrypt and decrypt delegate to private overloads
 * that wrap crypto and decoding failures in IllegalStateException.
 */
package com.huawei.cbg.phoenix.encrypt.aes;

import com.huawei.cbg.phoenix.encrypt.aes.crypt.DecoderException;
import com.huawei.cbg.phoenix.encrypt.aes.crypt.aes.AesCryptUtil;
import com.huawei.cbg.phoenix.encrypt.aes.crypt.config.ConfigsVO;
import com.huawei.cbg.phoenix.encrypt.aes.crypt.config.KeyConifgPropertyUtil;

import java.security.GeneralSecurityException;

/**
 * 型号 AES 加解密算法封装
*/
@Deprecated
public class PhxAESCBCHelper {
    public static final String AES_CBC_ENCRYPT_EXCEPTION_ERROR_MSG = "AES CBC encrypt exception.error msg:";

    public static ConfigsVO configsVo = KeyConifgPropertyUtil.initRootKey();

    public static ThreadLocal<PhxAESCBCHelper> threadlocal = new ThreadLocal<PhxAESCBCHelper>();

    public static PhxAESCBCHelper aesUtils = null;

    /**
     * 单实例
     * @return 实例
     */
    public static PhxAESCBCHelper getInstance() {
        // The ThreadLocal only caches a reference per thread. Every thread ends up holding the
        // same aesUtils object, created once under the class lock.
        if (threadlocal.get() == null) {
            synchronized (PhxAESCBCHelper.class) {
                if (aesUtils == null) {
                    aesUtils = new PhxAESCBCHelper();
                }
            }
            threadlocal.set(aesUtils);
        }
        return threadlocal.get();
    }

    /**
     * AES 解密
     * @param content 密文
     * @return 明文
     */
    public String decrypt(String content) {
        return this.decrypt(content, configsVo.getWorkKey());
    }

    /**
     * AES 加密
     * @param content 明文
     * @return 密文
     */
    public String encrypt(String content) {
        return this.encrypt(content, configsVo.getWorkKey());
    }

    /**
     * Clears only the calling thread's cached reference. The shared aesUtils stays, so a later
     * getInstance on this thread returns the same object again.
     */
    public void unload() {
        threadlocal.remove();
    }

    /**
     * AES 解密
     * @param content 密文
     * @param workKey 工作密钥
     * @return 明文
     */
    private String decrypt(String content, String workKey) {
        String dencryptedContent = null;
        try {
            dencryptedContent = AesCryptUtil.decryptByAesCbc(content, workKey);
        } catch (GeneralSecurityException | DecoderException e) {
            // Turns the checked GeneralSecurityException or DecoderException into an unchecked
            // IllegalStateException that keeps the cause. The encrypt path uses the same message
            // prefix.
            throw new IllegalStateException(AES_CBC_ENCRYPT_EXCEPTION_ERROR_MSG + e.getMessage(), e);
        }
        return dencryptedContent;
    }

    /**
     * AES 加密
     * @param content 明文
     * @param workKey 工作密钥
     * @return 密文
     */
    private String encrypt(String content, String workKey) {
        String encryptedContent = null;
        try {
            encryptedContent = AesCryptUtil.encryptByAESCbc(content, workKey);
        } catch (GeneralSecurityException | DecoderException e) {
            throw new IllegalStateException(AES_CBC_ENCRYPT_EXCEPTION_ERROR_MSG + e.getMessage(), e);
        }
        return encryptedContent;
    }
}
