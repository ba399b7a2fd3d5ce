package com.huawei.anyoffice.sdk.exception;

/**
 * The file asked for cannot be opened (no path, or no file name in it).
 */
public class FileOpenFailedException extends Exception {
    public static final long serialVersionUID = 6211504217094523451L;

    public FileOpenFailedException(String detailMessage) {
        super(detailMessage);
    }
}
