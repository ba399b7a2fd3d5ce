package com.huawei.anyoffice.sdk.doc.util;

/**
 * The text encodings BytesEncodingDetect tells apart; svn_javaname holds their Java names by
 * the detector's result.
 */
public class AnyOffice_Encoding {
    public static final int GBK = 0;
    public static final int BIG5 = 1;
    public static final int UTF8 = 2;
    public static final int UTF16LE = 3;
    public static final int UTF16BE = 4;
    public static final int ASCII = 5;

    public static final String[] svn_javaname = {"GBK", "BIG5", "UTF-8", "UTF-16LE", "UTF-16BE", "ASCII"};
}
