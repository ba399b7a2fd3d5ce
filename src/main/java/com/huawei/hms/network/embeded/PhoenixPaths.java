/*
 * Holds a relative directory path joined with the platform separator; the class cannot be
 * instantiated.
 */
package com.huawei.hms.network.embeded;

import java.io.File;

public class PhoenixPaths {

    public PhoenixPaths() {
        throw new IllegalStateException("Utility class");
    }

    public static final String PHOENIX_DIR_PATH  =
            "HuaweiSystem" + File.separator + "Phoenix";
}
