/*
 * Encrypts values through the platform AES keystore and saves what it needs for decryption in
 * shared preferences. encrypt makes a new random alias for each call, stores the ciphertext, IV
 * parameters and alias as one JSON object under the given key, and returns the ciphertext. decrypt
 * reads that JSON back and passes the stored alias with the ciphertext and IV to the keystore.
 */
package com.huawei.partner360library.util

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.encrypt.aes.PhxAESKeystore

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import org.json.JSONException
import org.json.JSONObject

object PhxAESUtil {
    private const val TAG = "PhxAESUtil"

    private const val IV = "qws871bz73msl9x8"

    private const val SHA1PRNG = "SHA1PRNG"

    private const val VALUE = "value"
    private const val PARAMS_IV = "params_iv"
    private const val ALIAS = "alias"

    private fun appendHex(buffer: StringBuffer, b: Byte) {
        // Uses the two 4-bit halves of the byte, high half first, as indexes into the 16
        // characters of IV, so each byte becomes two characters.
        buffer.append(IV[b.toInt() shr 4 and 0x0f]).append(IV[b.toInt() and 0x0f])
    }

    private fun generateKey(): String? {
        var key: String? = null

        try {
            // getInstanceStrong can throw NoSuchAlgorithmException. In that case the error is
            // logged and the method returns null.
            val secureRandom = SecureRandom.getInstanceStrong()
            // 20 random bytes become a 40-character alias after toHex.
            val aBytes = ByteArray(20)
            secureRandom.nextBytes(aBytes)
            key = toHex(aBytes)
        } catch (e: NoSuchAlgorithmException) {
            PhX.log().e(TAG, "generateKey error:${e.message}")
        }
        return key
    }

    private fun toHex(bytes: ByteArray?): String {
        if (bytes == null) {
            return ""
        }

        // Sized for two characters per byte.
        val buffer = StringBuffer(bytes.size * 2)
        for (b in bytes) {
            appendHex(buffer, b)
        }
        return buffer.toString()
    }

    /**
     * 解密
     * @param spKey String
     * @return String
     */
    fun decrypt(spKey: String): String {
        // Reads the JSON that encrypt stored under spKey and decrypts it with the stored alias. An
        // empty key, a missing entry or an entry that is not such JSON (a plain value stored
        // earlier) gives "".
        if (spKey.isEmpty()) {
            return ""
        }
        val shareValue = PhxShareUtil.getShareValue(spKey, "")
        if (shareValue.isEmpty()) {
            return ""
        }

        val detailInfo = try { JSONObject(shareValue) } catch (e: JSONException) { return "" }
        val aespParams = JSONObject()
        aespParams.put(VALUE, detailInfo.opt(VALUE))
        aespParams.put(PARAMS_IV, detailInfo.opt(PARAMS_IV))
        val alias = detailInfo.opt(ALIAS) as String
        val result = PhxAESKeystore.decrypt(alias, aespParams.toString())
        PhX.log().d(TAG, "Decrypt success")
        return result
    }

    /**
     * 加密
     * @param spKey String
     * @param clearText String
     * @return String
     */
    fun encrypt(spKey: String, clearText: String): String {
        if (clearText.isNotEmpty() && spKey.isNotEmpty()) {
            val key = generateKey()
            // If no alias could be made, nothing is stored and the plain text comes back.
            if (key.isNullOrBlank()) {
                return clearText
            }

            val result = PhxAESKeystore.encrypt(key, clearText)
            val detailInfo = JSONObject(result)
            val value = detailInfo.opt(VALUE)
            val paramsIv = detailInfo.opt(PARAMS_IV)
            val aespParams = JSONObject()
            aespParams.put(VALUE, value)
            aespParams.put(PARAMS_IV, paramsIv)
            aespParams.put(ALIAS, key)
            PhxShareUtil.putShareValue(spKey, aespParams.toString())
            // Only the ciphertext is returned. The IV and alias are stored in preferences, and
            // decrypt needs them.
            val encryptValue = value as String
            PhX.log().d(TAG, "Encrypt value:$encryptValue")
            return encryptValue
        }
        return clearText
    }
}
