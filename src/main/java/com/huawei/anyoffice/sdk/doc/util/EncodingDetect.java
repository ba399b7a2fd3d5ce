/*
 * Runs the byte detector over data and maps the index it returns to a Java charset name.
 */
package com.huawei.anyoffice.sdk.doc.util;

public class EncodingDetect
{
    public static String getEncode(byte[] data)
    {
        BytesEncodingDetect be = new BytesEncodingDetect();
        return AnyOffice_Encoding.svn_javaname[be.svn_detectEncoding(data)];
    }
    
}
