package com.huawei.idesk.sdk.exception;

/**
 * No installed app can open the document.
 */
public class NoRecommendedAppException extends Exception {
    public NoRecommendedAppException(String message) {
        super(message);
    }
}
