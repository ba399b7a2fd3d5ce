package com.huawei.cbg.phoenix.encrypt.aes.crypt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 型号-通用加密工具类
 */
@Deprecated
public final class PhxCommCryptUtil {

    /**
     * AES CBC密文标示
     */
    public static final String AES_CIPHER_CBC = "AES_CBC";

    /**
     * AES-GCM密文标识
     */
    public static final String AES_CIPHER_GCM = "AES_GCM";

    /**
     * 加密内容前缀
     */
    public static final String KEY_HEAD = "security:";

    /**
     * 密钥的最小长度
     */
    public static final int KEY_MIN_VALID_LENGTH = 16;

    /**
     * 密钥最小长度
     */
    public static final int KEY_96BIT_SIZE = 12;

    /**
     * 密钥最小长度
     */
    public static final int KEY_128BIT_SIZE = 16;

    /**
     * 密钥最小长度
     */
    public static final int KEY_256BIT_SIZE = 32;

    /**
     * 默认编码
     */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    /**
     * 工具类不能new，不能子类化
     */
    public PhxCommCryptUtil() {
        // The constructor is public but always throws, so the class can only be used through its
        // static methods.
        throw new IllegalStateException("Utility class");
    }

    /**
     * 将密文中的前缀剥离
     *
     * @param encryptContent 密文
     * @return 返回消息内容
     */
    public static String stripCryptHead(String encryptContent) {
        // Returns null when the content does not start with KEY_HEAD. Otherwise it drops the first
        // KEY_HEAD.length() characters, which is 9 for "security:".
        if (!encryptContent.startsWith(KEY_HEAD)) {
            return null;
        }
        return encryptContent.substring(KEY_HEAD.length());
    }

    /**
     * 将密文中的前缀剥离,并返回
     *
     * @param encryptContent 待解密数据
     * @return 待解密数据字节数组
     */
    public static byte[] stripCryptHead(byte[] encryptContent) {
        // The whole array is decoded as UTF-8 just to test the prefix.
        if (!new String(encryptContent, DEFAULT_CHARSET).startsWith(KEY_HEAD)) {
            return new byte[0];
        }
        // Returns an empty array both when the prefix is missing and when the input is exactly the
        // prefix. For example, a 12-byte input that starts with "security:" yields 3 bytes.
        byte[] bytes = new byte[0];
        if (encryptContent.length > KEY_HEAD.length()) {
            bytes = new byte[encryptContent.length - KEY_HEAD.length()];
            System.arraycopy(encryptContent, KEY_HEAD.length(), bytes, 0, bytes.length);
        }
        return bytes;
    }

    /**
     * 生成安全随机数
     *
     * @return 安全随机数
     */
    public static SecureRandom getSecureRandom() {
        return CommCryptUtil.getSecureRandom();
    }

    /**
     * 生成随机盐值
     *
     * @return 盐值
     */
    public static byte[] genSaltBytes() {
        // A salt is always 16 random bytes.
        return genSecureRandomByte(KEY_MIN_VALID_LENGTH);
    }

    /**
     * 生成length长度的随机数
     *
     * @param length 随机数长度
     * @return 随机数
     */
    public static byte[] genSecureRandomByte(int length) {
        byte[] randomArray = new byte[length];
        PhxCommCryptUtil.getSecureRandom().nextBytes(randomArray);
        return randomArray;
    }

    /**
     * 字节数组转化为十六进制字符串
     *
     * @param bs 密钥内容
     * @return 十六进制格式内容
     */
    public static String byte2HexStr(byte[] bs) {
        if (bs == null) {
            return null;
        }
        return String.valueOf(Hex.encodeHex(bs, false));
    }

    /**
     * 密钥更新: 格式转换
     *
     * @param hexStr 密钥内容
     * @return 密钥二进制内容
     * @throws DecoderException 异常
     */
    public static byte[] hexStr2Byte(String hexStr) throws DecoderException {
        // A null input maps to an empty array, not null. This differs from byte2HexStr, which
        // returns null for null.
        if (hexStr == null) {
            return new byte[0];
        }
        return Hex.decodeHex(hexStr.toCharArray());
    }

    /**
     * 密钥更新: 校验密钥是否合法
     *
     * @param keys 密钥长度
     * @return 校验结果
     */
    public static boolean isKeyLengthValid(int keys) {
        return keys >= KEY_MIN_VALID_LENGTH;
    }

    /**
     * 校验密钥是否合法
     *
     * @param keys 密钥
     * @return 校验结果
     */
    public static boolean isKeyLengthValid(String keys) {
        // A String key needs at least 32 characters, while the int and byte[] overloads accept 16.
        // A null argument throws NullPointerException.
        return keys.length() >= KEY_256BIT_SIZE;
    }

    /**
     * 校验密钥是否合法
     *
     * @param keys 密钥
     * @return 校验结果
     */
    public static boolean isKeyLengthValid(byte[] keys) {
        return keys.length >= KEY_MIN_VALID_LENGTH;
    }

    /**
     * 校验密钥是否合法
     *
     * @param keys 密钥
     * @return 校验结果
     */
    public static boolean isHmacKeyLengthValid(String keys) {
        // HMAC keys given as strings need at least 64 characters.
        return keys.length() >= 64;
    }
}
