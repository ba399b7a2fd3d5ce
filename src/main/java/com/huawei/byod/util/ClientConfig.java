package com.huawei.byod.util;

/**
 * Settings of the iDesk SDK that its parts share: where logs go, the work folder, and whether
 * the default log settings are still in use.
 */
public class ClientConfig {
    public static String FILELOGPATH = "";

    public static String FOLDPACKAGE = null;

    public static boolean isUseDefaultLogParam = true;
}
