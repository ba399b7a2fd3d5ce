/*
 * Checks run in a fixed order and the first that fits decides, so a UTF-8 byte order mark wins
 * over everything after it. An empty array has no mark and no high byte, so it comes out as ASCII.
 */
package com.huawei.anyoffice.sdk.doc.util;

/**
 * Guesses the encoding of a text file's bytes: a byte order mark, else pure ASCII, else valid
 * UTF-8, else Chinese double-byte text, BIG5 when its pairs outnumber those of GB2312.
 */
public class BytesEncodingDetect {
    public int svn_detectEncoding(byte[] data) {
        if (startsWith(data, 0xEF, 0xBB, 0xBF)) {
            return AnyOffice_Encoding.UTF8;
        }
        if (startsWith(data, 0xFF, 0xFE)) {
            return AnyOffice_Encoding.UTF16LE;
        }
        if (startsWith(data, 0xFE, 0xFF)) {
            return AnyOffice_Encoding.UTF16BE;
        }
        boolean ascii = true;
        for (byte b : data) {
            // Java bytes are signed, so every byte from 0x80 up is negative here.
            if (b < 0) {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            return AnyOffice_Encoding.ASCII;
        }
        if (isUtf8(data)) {
            return AnyOffice_Encoding.UTF8;
        }
        int gb = 0;
        int big5 = 0;
        // Walks the bytes as double-byte pairs. A pair can count for both encodings: B0 A1 fits
        // both ranges and a tie falls to GBK, while A4 40 counts only for BIG5.
        for (int i = 0; i + 1 < data.length; i++) {
            int lead = data[i] & 0xFF;
            int trail = data[i + 1] & 0xFF;
            if (lead < 0x81) {
                continue;
            }
            if (lead >= 0xB0 && lead <= 0xF7 && trail >= 0xA1 && trail <= 0xFE) {
                gb++;
            }
            if (lead >= 0xA4 && lead <= 0xF9 && (trail >= 0x40 && trail <= 0x7E || trail >= 0xA1 && trail <= 0xFE)) {
                big5++;
            }
            // Skips the trail byte so pairs never overlap, even when neither range matched.
            i++;
        }
        return big5 > gb ? AnyOffice_Encoding.BIG5 : AnyOffice_Encoding.GBK;
    }

    private static boolean startsWith(byte[] data, int... prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((data[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static boolean isUtf8(byte[] data) {
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xFF;
            // The number of continuation bytes comes from the lead byte's high bits: E4 >> 4 is
            // 0xE, so two follow. A stray 10xxxxxx byte, or a byte from F8 up, gives -1.
            int follow = b < 0x80 ? 0 : (b >> 5) == 0x6 ? 1 : (b >> 4) == 0xE ? 2 : (b >> 3) == 0x1E ? 3 : -1;
            // A sequence cut off by the end of the data fails.
            if (follow < 0 || i + follow >= data.length) {
                return false;
            }
            for (int k = 1; k <= follow; k++) {
                if ((data[i + k] & 0xC0) != 0x80) {
                    return false;
                }
            }
            i += follow + 1;
        }
        return true;
    }
}
