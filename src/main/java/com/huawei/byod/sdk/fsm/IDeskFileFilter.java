/*
 * Decides whether a file name counts as forbidden by comparing its lower-cased extension with the
 * fixed SUFFIXS list.
 */
package com.huawei.byod.sdk.fsm;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IDeskFileFilter {

    public final static List<String> SUFFIXS = new ArrayList<String>(Arrays
            .asList("c", "cpp", "java", "v", "sv", "cs", "brd", "edf", "vqm",
                    "vm", "smd", "prt", "drw", "lay", "gph", "msg", "nsf",
                    "pst"));

    public static String getFileSuffix(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            // get suffix string index.
            int index = filename.lastIndexOf(".");
            if (index > -1 && index < filename.length()) {
                // Takes the text after the last dot and lower-cases it: "Main.JAVA" gives "java",
                // "name." gives an empty string, and a name with no dot or an empty name gives
                // null.
                String suffix = filename.substring(index + 1).toLowerCase();
                return suffix;
            }
        }
        return null;
    }

    /**
     * 匹配文件是否是禁用
     * */
    public static boolean matchForbiddenFile(String file) {
        String fileSuffix = getFileSuffix(file);
        // Null and empty extensions never match, so a file without an extension is never
        // forbidden.
        if (TextUtils.isEmpty(fileSuffix)) {
            return false;
        }
        if (SUFFIXS.contains(fileSuffix)) {
            return true;
        }
        return false;
    }
}
