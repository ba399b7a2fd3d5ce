package com.huawei.anyoffice.sdk.exception;

/**
 * Invalid request was made to open a file in an invalid or not-supported
 * volume/directory
 */
public class InvalidFileOpenRequest extends SDKBaseException {
    /**
     * Serial version UID
     */
    public static final long serialVersionUID = -4001863712140818081L;
}
