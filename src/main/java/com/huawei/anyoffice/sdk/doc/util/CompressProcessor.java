package com.huawei.anyoffice.sdk.doc.util;

import java.util.ArrayList;

/**
 * Lists and extracts the entries of an archive (RarUtil, ZipUtil).
 */
public interface CompressProcessor {
    byte[] extrace(String cachePath, String fileName, String filePassword, int reserved);

    int getSize(String cachePath, String fileName, String filePassword, int reserved);

    ArrayList<CompressObject> getFileList(String cachePath, String filePassword, int reserved);
}
