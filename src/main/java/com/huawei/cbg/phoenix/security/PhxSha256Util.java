/*
 * Computes SHA-256 digests as lowercase hex strings for a file, for a String encoded as UTF-8, or
 * for a byte array. Files are read in 16 KiB chunks. From Android Q on, the file is read through a
 * content URI resolved from its canonical path and opened with the ContentResolver; below Q, it is
 * read with a RandomAccessFile. Errors are logged, not thrown. A failed file hash returns null, a
 * null or empty String or byte array gives "", and other failures on a byte array give null.
 */
package com.huawei.cbg.phoenix.security;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256摘要工具
 */
public class PhxSha256Util {
    private static final String TAG = "phx:core" + ":PhxSha256Util";

    public static final String ALGORITHM = "SHA-256";

    private PhxSha256Util() {

    }

    /**
     * 获取文件的SHA-256摘要
     *
     * @param file 文件
     * @return SHA-256摘要
     */
    public static String sha256(File file) {
        // The SDK level chooses the reading path. Both paths feed the same digest and hex
        // encoding, so the results match for the same bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return sha256ForQ(file);
        } else {
            String nowSha256 = null;
            MessageDigest digest;
            int readBytes;
            RandomAccessFile accessFile = null;
            try {
                accessFile = new RandomAccessFile(file, "r");
                long startTime = System.currentTimeMillis();
                byte[] buff = new byte[16 * 1024];
                digest = MessageDigest.getInstance(ALGORITHM);
                long start = 0;
                // The length is read once. If the file shrinks, read returns -1 and the loop
                // stops; bytes appended later are not hashed. Example: a 40,000-byte file is read
                // as 16,384, 16,384 and 7,232 bytes.
                long fileLength = accessFile.length();
                long range;
                while (start < fileLength) {
                    range = fileLength - start;
                    if (range >= buff.length) {
                        range = buff.length;
                    }
                    // The cast cannot overflow because range is capped at the 16,384-byte buffer
                    // size.
                    readBytes = accessFile.read(buff, 0, (int) range);
                    if (readBytes == -1) {
                        break;
                    }
                    // The digest is fed only the bytes actually read.
                    digest.update(buff, 0, readBytes);
                    start += readBytes;
                }
                // Each byte becomes two hex digits, so leading zero nibbles are kept.
                nowSha256 = toHexString(digest.digest());
                long endTime = System.currentTimeMillis();
                PhX.log().i(TAG, "Sha256Util.getSha256ByFile sha256 file time is=%s" + (endTime - startTime));
            } catch (NoSuchAlgorithmException e) {
                PhX.log().e(TAG, "Sha256Util.getSha256ByFile is NoSuchAlgorithmException, fileName={}" + file.getName(), e);
            } catch (FileNotFoundException e) {
                PhX.log().e(TAG, "Sha256Util.getSha256ByFile is FileNotFoundException, fileName={}" + file.getName(), e);
            } catch (IOException e) {
                PhX.log().e(TAG, "Sha256Util.getSha256ByFile is IOException, fileName={}" + file.getName(), e);
            } finally {
                // Closing happens on every path. A close failure is only logged, and a digest
                // already computed is still returned.
                if (accessFile != null) {
                    try {
                        accessFile.close();
                    } catch (IOException e) {
                        PhX.log().e(TAG, "accessFile.close is IOException, fileName={}" + file.getName(), e);
                    }
                }
            }
            return nowSha256;
        }
    }

    private static String sha256ForQ(File file) {
        String result = null;
        Uri uri = null;
        try {
            // If the canonical path cannot be resolved, the error is logged and uri stays null.
            uri = PxResourceUtil.getUriByPath(PhX.getApplicationContext(), file.getCanonicalPath());
        } catch (IOException e) {
            PhX.log().e(TAG, "Sha256Util.getSha256ByFile is IOException, fileName={}" + file.getName(), e);
        }

        try (InputStream inputStream = PhX.getApplicationContext().getContentResolver().openInputStream(uri)) {
            byte[] buff = new byte[16 * 1024];
            MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
            int readBytes;
            // Reads until read no longer returns a positive count, and try-with-resources closes
            // the stream on every path.
            while ((readBytes = inputStream.read(buff)) > 0) {
                digest.update(buff, 0, readBytes);
            }
            result = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            PhX.log().e(TAG, "Sha256Util.getSha256ByFile is NoSuchAlgorithmException, fileName={}" + file.getName(), e);
        } catch (IOException e) {
            PhX.log().e(TAG, "Sha256Util.getSha256ByFile is IOException, fileName={}" + file.getName(), e);
        }
        return result;
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns the signed byte into a value from 0 to 255. For example, -1
            // becomes "ff" and 10 becomes "a", which is padded to "0a"; a 32-byte digest therefore
            // gives 64 characters.
            tmp = Integer.toHexString(bytes[i] & 0xff);
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    /**
     * 获取字符串数据的SHA-256摘要
     *
     * @param var 字符串
     * @return SHA-256摘要
     */
    public static String sha256(String var) {
        // TextUtils.isEmpty covers both null and "", and both return "" without hashing.
        if (TextUtils.isEmpty(var)) {
            return "";
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
                digest.update(var.getBytes(StandardCharsets.UTF_8));
                byte[] digestBytes = digest.digest();
                return toHexString(digestBytes);
            } catch (NoSuchAlgorithmException e) {
                PhX.log().e(TAG, "Sha256Util.getSha256ByStr is error, var={}" + var);
                return "";
            }
        }
    }

    /**
     * 获取byte[]数据的SHA-256摘要
     *
     * @param bytes byte[]数据
     * @return SHA-256摘要
     */
    public static String sha256(byte[] bytes) {
        // Empty input gives "", while a digest failure below leaves nowSha256 null, so callers see
        // two different failure values.
        if (bytes == null || bytes.length == 0) {
            PhX.log().e(TAG, "Sha256Util.sha256 error bytes.length==0");
            return "";
        }

        String nowSha256 = null;
        try {
            long startTime = System.currentTimeMillis();
            MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
            digest.update(bytes, 0, bytes.length);
            nowSha256 = toHexString(digest.digest());
            long endTime = System.currentTimeMillis();
            PhX.log().i(TAG, "Sha256Util sha256 file time is=%s" + (endTime - startTime));
        } catch (Exception e) {
            PhX.log().e(TAG, "Sha256Util is error,", e);
        }
        return nowSha256;
    }
}
