/*
 * Wraps native encryption routines with String and byte-array helpers, and adds MD5 and SHA-256
 * hex digests. encryption and decryption pair native encrypt and decrypt with Java Base64 text.
 * encryptAndEncode, decodeAndDecrypt and the share variants let native code do both the cipher and
 * the encoding. On failure, depending on the method, the result is null, an empty value, or the
 * input passed back, so callers must check each one. The native methods need their library loaded
 * first, which this class does not do itself.
 */
package com.huawei.anyoffice.sdk.sandbox;

import android.util.Base64;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptTool {

	public static final String LOGTAG = "ENCTOOL";

	public static final boolean Encryptswitch = true;

	/**
	 * The wrappers treat a result of 0 or less as failure.
	 */
	public native static long nativeGetEncryptLen(long clearLen);

	public native static byte[] nativeEncrypt(byte[] clearData);

	public native static byte[] nativeDecrypt(byte[] encData);

	public native static byte[] nativeEncryptAndEncode(byte[] clearData);

	public native static byte[] nativeDecodeAndDecrypt(byte[] encData);

	public native static byte[] nativeEncryptshare2WeChat(byte[] clearData);

	public native static byte[] nativeDecryptshare2WeChat(byte[] encData);

	/**
	 * null or "" gives an empty array. A non-positive length from nativeGetEncryptLen gives null,
	 * and a null from nativeEncrypt is logged and returned. The length is only checked, never
	 * used.
	 */
	public static byte[] encrypt(String data) {
		if ((null == data) || (data.isEmpty())) {
			Log.e("Security", "Failure to encrypt text: illegal parameter!");
			return new byte[0];
		}
		int encDataLen = 0;
		try {
			// UTF-8 is a charset every Java runtime must support, so these catches do not fire in
			// practice.
			encDataLen = (int) nativeGetEncryptLen(data.getBytes("UTF-8").length);
		} catch (UnsupportedEncodingException e1) {
			Log.e("Security", "DecodeAndDecrypt  " + e1.getMessage());
		}
		if (encDataLen <= 0) {
			Log.e("Security", "Failure to get enc data len!");
			return null;
		}
		byte encData[] = null;
		try {
			encData = nativeEncrypt(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			Log.e("Security", "DecodeAndDecrypt  " + e1.getMessage());
		}
		if (null == encData) {
			Log.e("Security", "Failure to encrypt data!");
		}
		return encData;
	}
	/**
	 * data must not be null. An empty array is checked as length 0.
	 */
	public static byte[] encrypt(byte[] data) {
		int encDataLen = (int) nativeGetEncryptLen(data.length);
		if (0 >= encDataLen) {
			Log.e("Security", "Failure to get enc data len!");
			return null;
		}
		return nativeEncrypt(data);
	}

	/**
	 * When native decryption yields null, the input comes back unchanged. null or empty input
	 * yields a new empty array.
	 */
	public static byte[] decryptByte(byte[] data) {
		if ((null == data) || (0 == data.length)) {
			Log.e("Security", "Failure to decrypt text: illegal parameters");
			return new byte[0];
		}
		byte[] decData = nativeDecrypt(data);
		if (null == decData)
			return data;
		else
			return decData;
	}

	/**
	 * null or empty input gives null. If nativeDecrypt yields null, the input bytes themselves are
	 * returned as UTF-8 text.
	 */
	public static String decrypt(byte[] data) throws UnsupportedEncodingException {
		if ((null == data) || (data.length == 0)) {
			Log.e("Security", "Failure to decrypt text: illegal parameters");
			return null;
		}
		String decText = null;
		byte decData[] = nativeDecrypt(data);
		if (null == decData) {
			try {
				decText = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				Log.e("Security", "decrypt  " + e1.getMessage());
			}
			Log.e("Security", "Failure to dec data");
		} else {
			try {
				decText = new String(decData, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				Log.e("Security", "decrypt  " + e1.getMessage());
			}
		}
		return decText;
	}

	public static String encryptAndEncode(String data) {
		return encryptAndEncodeOrdecodeAndDecryp(true, false, data);
	}

	/**
	 * The input is Base64-decoded and then decrypted. Non-Base64 text falls back to its raw UTF-8
	 * bytes, which decrypt returns as text if native decryption yields null. null input comes back
	 * as null.
	 */
	public static String decryption(String data) {
		String decText = null;
		byte dataByte[] = getEncData(data);
		if ((null == dataByte) || (dataByte.length == 0)) {
			Log.e("Security", "Failure to decrypt text!");
			decText = data;
		} else {
			try {
				decText = decrypt(dataByte);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		return decText;
	}

	/**
	 * Trace: "" makes encrypt return an empty array, which getEncText turns into "". A null from
	 * encrypt gives null.
	 */
	public static String encryption(String data) {
		String encText = null;
		byte encData[] = encrypt(data);
		if (null == encData) {
			Log.e("Security", "Failure to encrypt text: ");
		} else
			encText = getEncText(encData);
		return encText;
	}

	/**
	 * data must not be null. Each byte becomes two hex digits: 32 characters for MD5 and 64 for
	 * SHA-256. A missing algorithm is rethrown unchecked.
	 */
	public static String digest(String data, boolean bMd5) {
		String digest = null;
		try {
			byte[] unDigest = data.getBytes("UTF-8");
			MessageDigest cipher;
			if (bMd5)
				cipher = MessageDigest.getInstance("md5");
			else
				cipher = MessageDigest.getInstance("SHA-256");
			cipher.reset();
			cipher.update(unDigest);
			byte[] digestByte = cipher.digest();

			StringBuffer hexDigest = new StringBuffer();
			for (int i = 0; i < digestByte.length; i++) {
				// The mask maps bytes to 0..255. For example, (byte)0x0A is 10, below 16, so "0"
				// is prepended to give "0a"; (byte)0xF0 is -16 but becomes 240, giving "f0".
				int unsignedValue = digestByte[i] & 0x000000FF;
				if (unsignedValue < 0x00000010) {
					hexDigest.append(0);
				}
				hexDigest.append(Integer.toHexString(unsignedValue));
			}
			digest = hexDigest.toString();
		} catch (UnsupportedEncodingException e) {
			Log.e("Security", e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			Log.e("Security", e.getMessage());
			throw new RuntimeException(e);
		}
		return digest;
	}

	public static String digestSHA256(String data) {
		return digest(data, false);
	}

	public static String digestMD5(String data) {
		return digest(data, true);
	}

	public static String getEncText(byte[] encData) {
		if ((null == encData) || (encData.length == 0)) {
			Log.e("Security", "Failure to getEncText: illegal parameter");
			return "";
		}
		// Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
		return Base64.encodeToString(encData, 0);
	}

	/**
	 * Text that is not valid Base64 falls back to its UTF-8 bytes, so decryption can take plain
	 * text.
	 */
	public static byte[] getEncData(String data) {
		if (null == data)
			return new byte[0];
		byte encData[] = null;
		try {
			encData = Base64.decode(data, 0);
		} catch (IllegalArgumentException e) {
			Log.e("Security", "Failure to decode encrypted data: " + e.toString());
			try {
				encData = data.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				Log.e("Security", "getEncData  " + e1.getMessage());
			}
		}
		return encData;
	}

	/**
	 * The two flags pick one of four native routines. Input and output are handled as UTF-8 text,
	 * and data must not be null. A null native result reaches the shared log line and returns
	 * null.
	 */
	public static String encryptAndEncodeOrdecodeAndDecryp(boolean bEnc, boolean bSharedToWeChat, String data) {
		byte encDecode_res[] = null;
		try {
			if (bEnc) {
				if (bSharedToWeChat) {
					encDecode_res = nativeEncryptshare2WeChat(data.getBytes("UTF-8"));
				} else {
					encDecode_res = nativeEncryptAndEncode(data.getBytes("UTF-8"));
				}
			} else {
				if (bSharedToWeChat) {
					encDecode_res = nativeDecryptshare2WeChat(data.getBytes("UTF-8"));
				} else {
					encDecode_res = nativeDecodeAndDecrypt(data.getBytes("UTF-8"));
				}
			}
			if (null != encDecode_res)
				return new String(encDecode_res, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			Log.e("Security", "DecodeAndDecrypt  " + e1.getMessage());
		}
		Log.e(LOGTAG, "DecodeAndDecrypt param err");
		return null;
	}

	public static String encryptAndEncodeWeChat(String data) {
		return encryptAndEncodeOrdecodeAndDecryp(true, true, data);
	}

	public static String decodeAndDecrypt(String data) {
		return encryptAndEncodeOrdecodeAndDecryp(false, false, data);
	}

	public static String decodeAndDecryptWeChat(String data) {
		return encryptAndEncodeOrdecodeAndDecryp(false, true, data);
	}

}
