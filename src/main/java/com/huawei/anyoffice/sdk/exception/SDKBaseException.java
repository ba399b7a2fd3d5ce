package com.huawei.anyoffice.sdk.exception;

/**
 * SDK base exception class.
 */
public class SDKBaseException extends Exception {
    /**
     * Serial version ID
     */
    public static final long serialVersionUID = 1815613213321052600L;
}
