package com.huawei.anyoffice.sdk.exception;

/**
 * Server did not accept apk for authentication
 */
public class AppNotAuthenticatedException extends SDKBaseException {
    /**
     * Serial Version ID
     */
    public static final long serialVersionUID = -4469580445286550348L;
}
