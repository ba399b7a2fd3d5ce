package com.huawei.idesk.sdk.exception;

/**
 * The document is rights-protected and no app that can open such documents is installed.
 */
public class NoRMSAppFoundException extends Exception {
    public NoRMSAppFoundException(String message) {
        super(message);
    }
}
