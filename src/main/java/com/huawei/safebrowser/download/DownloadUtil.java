/*
 * Derives a download's file name from a Content-Disposition header or, failing that, the URL, and
 * guesses the charset of its percent escapes. getFileName cuts the raw name with clipFileName or
 * clipUrl, has getEncodingType pick a charset through getEnc and convertToInteger, decodes with
 * decodeStr, then drops any query, fragment and directories. All methods are static and keep no
 * state.
 */
package com.huawei.safebrowser.download;

import android.text.TextUtils;

import com.huawei.safebrowser.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadUtil {
    public static final String ASCII = "ascii";

    public static final String GBK = "gbk";

    public static final String TAG = "DownloadUtil";

    public static final String UTF_8 = "utf-8";

    /**
     * Sorted ascending, so Arrays.binarySearch returns each digit's index, which equals its value
     * ('B' gives 11).
     */
    public static final char[] UPPER_CASE_DIGITS =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G',
                    'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
                    'Y', 'Z'
            };

    /**
     * clip filename from content-disposition field, like filename="example.exe"
     *
     * @param contentDisposition The contentDisposition filed in http download response header
     * @return The filename in the string
     */
    public static String clipFileName(String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        int pos = contentDisposition.toLowerCase().indexOf("filename=");
        if (pos == -1) {
            return null;
        }

        // Length of "filename="; an unquoted value keeps everything up to the end of the header.
        int nameLen = 9;
        String substring = contentDisposition.substring(pos + nameLen);

        // A quoted value is cut to the first quoted run without its quotes, e.g. "\"a b.pdf\";
        // size=9" gives "a b.pdf".
        if (substring.startsWith("\"")) {
            String regEx = "\"[^\"]*\"";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(substring);

            if (matcher.find()) {
                String group = matcher.group();
                substring = group.substring(1, group.length() - 1);
            }
        }

        if (substring.contains("/")) {
            substring = substring.substring(substring.lastIndexOf("/") + 1);
        }

        if (substring.contains("\\")) {
            substring = substring.substring(substring.lastIndexOf("\\") + 1);
        }

        return substring;
    }

    public static String clipUrl(String url) {
        if (url == null) {
            return null;
        }
        String substring = url.substring(url.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(substring) && !substring.contains(".") && url.contains("?")) {
            substring = url.substring(0, url.lastIndexOf("?"));
            substring = substring.substring(substring.lastIndexOf("/") + 1);
        }
        try {
            // A '%' without two hex digits after it becomes "%25", so URLDecoder reads a literal
            // percent sign instead of throwing.
            substring = substring.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            substring = URLDecoder.decode(substring, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return substring;
    }

    /**
     * Reads uppercase base-16 digits from last to first, each multiplied by 16 to the power of its
     * position: "B8" gives 8 + 11*16 = 184.
     */
    public static int convertToInteger(String hexString) {
        char[] charArray = hexString.toCharArray();
        int length = charArray.length;
        int i = length - 1;
        int digitPosition = 0;
        int value = 0;
        while (i >= 0) {
            value += (1 << (digitPosition * 4)) * Arrays.binarySearch(UPPER_CASE_DIGITS, charArray[i]);
            i--;
            digitPosition++;
        }
        return value;
    }

    public static String decodeStr(String text, String decodeCharset) {
        // An empty header name therefore returns "" rather than null, so getFileName does not fall
        // back to the URL.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return URLDecoder.decode(text, decodeCharset);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Download -> decodeStr " + e.getMessage());
            return text;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Download -> decodeStr " + e.getMessage());
            return text;
        }
    }

    /**
     * Scans escapes left to right: a first byte of 128 or more that is at most 224 means GBK, a
     * higher one guesses UTF-8; then a second byte from 64 to 128 means GBK, and a third byte
     * below 128 means GBK, any other UTF-8. Bytes below 128 before a first byte are skipped;
     * running out of escapes gives the guess after a first byte, else ASCII.
     */
    public static String getEnc(String group) {
        int leadSeen = 0;
        Matcher matcher = Pattern.compile("%[0-9|A-F|a-f]{2}").matcher(group);
        int secondSeen = 0;
        String guess = null;
        while (true) {
            if (matcher.find()) {
                // E.g. "%E4%B8%AD": 228 starts a sequence, 184 is taken as the second byte and 173
                // confirms UTF-8; "%D6%D0" stops at 214 with GBK.
                int byteValue =
                        convertToInteger(matcher.group().substring(1).toUpperCase(Locale.getDefault()));
                if (secondSeen != 0) {
                    if (byteValue < 128) {
                        break;
                    }
                    return guess;
                } else {
                    if (leadSeen != 0) {
                        if (byteValue <= 128 && byteValue >= 64) {
                            return GBK;
                        }
                        secondSeen = 1;
                    } else if (byteValue >= 128) {
                        if (byteValue <= 224) {
                            return GBK;
                        }
                        leadSeen = 1;
                        guess = UTF_8;
                    }
                }
            } else if (leadSeen != 0) {
                return guess;
            } else {
                return ASCII;
            }
        }
        return GBK;
    }

    public static String getEncodingType(String group) {
        // Only runs of two or more adjacent escapes count, so a lone "%20" never changes the
        // result; the first verdict other than ASCII wins.
        Matcher matcher = Pattern.compile("(%[0-9|A-F|a-f]{2}){2,}").matcher(group);
        while (matcher.find()) {
            String enc = getEnc(matcher.group());
            if (!enc.equals(ASCII)) {
                return enc;
            }
        }
        return ASCII;
    }

    public static String getFileName(String url, String contentDisposition) {
        String decodeStr = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (!TextUtils.isEmpty(contentDisposition)) {
            // Same stray-'%' escaping as in clipUrl, so the header decodes instead of
            // throwing. A literal '+' is escaped too, so decoding keeps it as '+'.
            contentDisposition = contentDisposition.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replace("+", "%2B");

            // The header's file name is decoded once, with the charset guessed from its escapes.
            String clipFileName = clipFileName(contentDisposition);
            if (clipFileName != null) {
                String encodingType = getEncodingType(clipFileName);
                decodeStr = decodeStr(clipFileName, encodingType);
            }
        }

        // A missing header, or one without filename=, falls back to the URL.
        if (decodeStr == null) {
            // clipUrl has already decoded the segment as UTF-8 before this second decode.
            String clipUrl = clipUrl(url);
            String encodingType = getEncodingType(clipUrl);
            decodeStr = decodeStr(clipUrl, encodingType);
        }

        String fileName = decodeStr.contains("?") || decodeStr.contains("#") ? decodeStr.split("\\?|#")[0]
                : decodeStr;
        // Stripped again because decoding can turn %2F or %5C into a separator.
        return stripDirectories(fileName);
    }

    private static String stripDirectories(String name) {
        int pos = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return pos >= 0 ? name.substring(pos + 1) : name;
    }

    public static String getSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // With no dot lastIndexOf gives -1, so "report" returns "report"; "a.tar.gz" gives "gz".
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }
}
