/*
 * Static string helpers: thousands grouping of integer strings, locale percent formatting, a
 * 32-bit string hash, lenient number parsing that falls back to 0, and copies from lists to
 * arrays. Parse failures in the double and int converters are logged through PhX rather than
 * thrown.
 */
package com.huawei.wp.commonui.util;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;

import java.text.NumberFormat;
import java.util.List;

public class StringUtils {
    public static final String TAG = ".wpcard.utils.StringUtils";

    public StringUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 根据千位分隔符对字符串的数字进行分割
     *
     * @param intString 整型字符串
     * @return ","千位分隔后的数字，非整型返回0
     */
    public static String divideIntString(String intString) {
        if (TextUtils.isEmpty(intString)) {
            return "0";
        }
        // Input that already holds a comma is taken as grouped and returned unchanged, even if it
        // is not a valid number.
        if (intString.contains(",")) {
            return intString;
        }
        // Anything Integer.parseInt rejects, including decimals and values outside the int range,
        // becomes 0.
        if (!isInt(intString)) {
            return "0";
        }
        int start = (intString.charAt(0) == '-' || intString.charAt(0) == '+') ? 1 : 0;
        int len = intString.length();
        StringBuilder newStr = new StringBuilder();
        // The first group holds the leftover digits after any sign. For '-1234567', start is 1 and
        // len is 8, so top is 7 % 3 = 1, then 2, producing '-1', then ',234' and ',567'. For
        // '123456', top is 0, raised to 3, giving '123,456'.
        int top = (len - start) % 3;
        if (0 == top) {
            top = 3;
        }
        top += start;
        newStr.append(intString.substring(0, top));
        // Because len - top is a multiple of 3, each substring(i, i + 3) stays inside the string.
        for (int i = top; i < len; i += 3) {
            newStr.append(",").append(intString.substring(i, i + 3));
        }
        return newStr.toString();
    }

    /**
     * double转百分比
     *
     * @param percent         百分比数值
     * @param fractionDigits 百分比保留的小数位数
     * @return 百分比字符串
     */
    public static String doubleToPercentStr(double percent, int fractionDigits) {
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        // Raising the minimum also raises the maximum fraction digits when needed; the percent
        // format multiplies by 100, so 0.1234 with 1 digit becomes 12.3% in an English locale.
        numberFormat.setMinimumFractionDigits(fractionDigits);
        return numberFormat.format(percent);
    }

    /**
     * 获取字符串对应的hash值
     *
     * @param str String
     * @return int
     */
    public static int getHashValue(String str) {
        // FNV-1a over the UTF-16 chars, starting from the 32-bit offset basis and multiplying by
        // the FNV prime, with int overflow wrapping around.
        int hash = (int) 2166136261L;
        for (int i = 0; i < str.length(); i++) {
            hash = (hash ^ str.charAt(i)) * 16777619;
        }
        // Extra shift-and-add and shift-and-xor rounds spread the bits; >> is an arithmetic shift,
        // so negative intermediate values shift the sign bit in.
        hash += hash << 13;
        hash ^= hash >> 7;
        hash += hash << 3;
        hash ^= hash >> 17;
        hash += hash << 5;

        return hash;
    }

    /**
     * 判断字符串是否为整型
     *
     * @param numStr 字符串
     * @return 是否为数字
     */
    public static boolean isInt(String numStr) {
        try {
            // Accepts a leading + or -; the parsed value is only logged.
            int value = Integer.parseInt(numStr);
            PhX.log().i("StringUtils", "intValue is " + value);
            return true;
        } catch (NumberFormatException excep) {
            return false;
        }
    }

    /**
     * 判断字符串转换double后是否为0
     *
     * @param valueString 需要判断的字符串
     * @return 转换String为double，再转成bool值
     */
    public static boolean isStringValueZero(String valueString) {
        // Empty, null and unparsable strings also count as zero, since stringToDouble returns 0.0
        // for them.
        return 0.0 == stringToDouble(valueString);
    }

    /**
     * 将列表中有效的数据转换为double数组
     *
     * @param stringList 字符串列表
     * @return double数组
     */
    public static double[] strListToDoubleArray(List<String> stringList) {
        if (null == stringList || stringList.isEmpty()) {
            return new double[0];
        }

        int size = stringList.size();
        double[] doubleSet = new double[size];

        for (int i = 0; i < size; i++) {
            try {
                doubleSet[i] = Double.parseDouble(stringList.get(i));
            } catch (NumberFormatException exp) {
                PhX.log().e(TAG, "", exp);
                // Stops at the first unparsable entry, leaving it and every later slot at 0.0
                // while the array keeps the list's length: '1', 'x', '3' gives 1.0, 0.0, 0.0.
                break;
            }
        }
        return doubleSet;
    }

    /**
     * 将stringList转换为String数组
     *
     * @param stringList string列表
     * @return string数组
     */
    public static String[] strListToStrArray(List<String> stringList) {
        if (null == stringList || stringList.isEmpty()) {
            return new String[0];
        }
        int size = stringList.size();
        String[] strings = new String[size];

        for (int i = 0; i < size; i++) {
            strings[i] = stringList.get(i);
        }
        return strings;
    }

    /**
     * string转double
     *
     * @param value 字符串
     * @return double值
     */
    public static double stringToDouble(String value) {
        double result = 0.0;
        // Null or empty input returns 0.0 without logging; only unparsable text is logged.
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException exception) { // 此处没有算术运算，过滤该异常
            PhX.log().e(TAG, "", exception);
        }
        return result;
    }

    /**
     * String转Int
     *
     * @param intString 数字字符串
     * @return int数字
     */
    public static int stringToInt(String intString) {
        int result = 0;
        // Null or empty input returns 0 silently; text that Integer.parseInt rejects, such as
        // '1.5' or a value outside the int range, is logged and also yields 0.
        if (TextUtils.isEmpty(intString)) {
            return result;
        }
        try {
            result = Integer.parseInt(intString);
        } catch (NumberFormatException exception) { // 此处没有算术运算，过滤该异常
            PhX.log().e(TAG, "", exception);
        }
        return result;
    }


}
