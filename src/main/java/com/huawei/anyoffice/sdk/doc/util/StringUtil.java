package com.huawei.anyoffice.sdk.doc.util;

public class StringUtil {
    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
