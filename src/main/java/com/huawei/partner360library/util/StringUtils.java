package com.huawei.partner360library.util;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * define some string operation
 */
public class StringUtils {
    /**
     * 大小写字母和数字
     */
    private static final String ALL_CHAR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private StringUtils() {
    }

    private static final Pattern NUMBERSET_REG = Pattern.compile("\\d+");

    /**
     * Removes only spaces, tabs and newlines. Carriage returns and other whitespace are kept. Null
     * or empty input returns "". The array is compacted in place; j never passes i, so no unread
     * character is overwritten. Example: "a b\tc\n" becomes "abc".
     */
    public static String checkString(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return "";
        }
        int n = inputString.length();
        char[] chars = inputString.toCharArray();
        int i = 0;
        int j = 0;
        while (i < n) {
            char ch = chars[i];
            if (' ' != ch && '\t' != ch && '\n' != ch) {
                if (i != j) {
                    chars[j] = ch;
                }
                j++;
            }
            i++;
        }
        return new String(Arrays.copyOf(chars, j));
    }

    public static String formatWithDefault(String format, Object... args) {
        // Fixed to Locale.ENGLISH, so digits and decimal separators do not follow the device
        // locale.
        return String.format(Locale.ENGLISH, format, args);
    }

    /* 【生成指定长度的随机字母数字串】
     * @param length 字符串长度
     * @return: java.lang.String
     */
    public static String generateRandomText(int length) {
        // Draws uniformly from 62 letters and digits using SecureRandom. A length of 0 or less
        // returns "".
        StringBuilder text = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            text.append(ALL_CHAR.charAt(random.nextInt(ALL_CHAR.length())));
        }
        return text.toString();
    }

    /**
     * Parses only the first run of digits and ignores any sign. For example, "ab12c34" gives 12
     * and "-5" gives 5. Null, empty or digit-free input gives 0. A run above Integer.MAX_VALUE
     * throws NumberFormatException.
     */
    public static int getNumFromString(String string) {
        if (!TextUtils.isEmpty(string)) {
            Matcher matcher = NUMBERSET_REG.matcher(string);
            if (matcher.find()) {
                string = matcher.group();
                return Integer.parseInt(string);
            }
        }
        return 0;
    }

    /**
     * An exception is reported if the input parameter is incorrect.
     *
     * @param message Error information to be displayed.
     * @param arguments Displayed parameter
     */
    public static void illegalArgument(String message, Object... arguments) {
        // Always throws. The message is formatted with the default locale.
        throw new IllegalArgumentException(String.format(message, arguments));
    }

    /**
     * Check whether a string or string array is null or an empty string.
     *
     * @param maybeStrs String
     * @return True: a string or string array is null or null string. False: None of the strings or string arrays is
     * null or empty.
     */
    public static boolean isEmpty(String... maybeStrs) {
        // A null array counts as empty. An empty varargs call returns false, since there is no
        // element to test. Whitespace-only strings count as empty.
        if (maybeStrs == null) {
            return true;
        }
        for (String maybeStr : maybeStrs) {
            if (maybeStr == null || "".equals(maybeStr.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether a strings or string arrays is null, null, or 0.
     *
     * @param maybeStrs one or more String
     * @return True: a string or string array is null or null string. False: None of the strings or string arrays is
     * null,
     * empty, or 0.
     */
    public static boolean isEmptyOrZero(String... maybeStrs) {
        if (maybeStrs == null) {
            return true;
        }
        for (String maybeStr : maybeStrs) {
            // "0" is compared after trimming, so " 0 " counts but "00" does not.
            if (maybeStr == null || "".equals(maybeStr.trim()) || "0".equals(maybeStr.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether all the strings or string arrays are neither null nor empty strings.
     *
     * @param maybeStrs String
     * @return True: All null and null strings. False: One of the strings or string arrays is null or a null string.
     * @see #isEmpty(String...)
     */
    public static boolean isNotEmpty(String... maybeStrs) {
        return !isEmpty(maybeStrs);
    }

    /**
     * Check whether the strings or string arrays are not null, null, or 0.
     *
     * @param maybeStrs one or more String
     * @return True: None of all the strings, string arrays, or null are null, null of strings, or 0. False: null or
     * empty
     * string or a string array is null, or 0.
     * @see #isEmptyOrZero(String...)
     */
    public static boolean isNotEmptyNorZero(String... maybeStrs) {
        return !isEmptyOrZero(maybeStrs);
    }

    /**
     * Check whether the string is neither null nor empty.
     *
     * @param maybeStr char
     * @return True: The value is neither null nor empty. False: The value is null or empty.
     * @see #isNotEmpty(String...)
     */
    public static boolean isNotNullAndEmpty(String maybeStr) {
        return maybeStr != null && StringUtils.isNotEmpty(maybeStr);
    }


    /**
     * Replace the str with "" if the str is null.
     *
     * @param str char string
     * @return char string
     */
    public static String null2String(String str) {
        return str == null ? "" : str;
    }

    public static int nextInt(int max) {
        // Creates a new SecureRandom per call. max must be positive, or nextInt throws
        // IllegalArgumentException.
        SecureRandom random = new SecureRandom();
        return random.nextInt(max);
    }
}
