package com.huawei.anyoffice.sdk.exception;

/**
 * The external storage holding the document is not mounted.
 */
public class SDCardUnmountedException extends SDKBaseException {
    public static final long serialVersionUID = 3355276418011962318L;
}
