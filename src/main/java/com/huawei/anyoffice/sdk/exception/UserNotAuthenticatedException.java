package com.huawei.anyoffice.sdk.exception;

/**
 * User did not accept apk for authentication.
 */
public class UserNotAuthenticatedException extends SDKBaseException {
    /**
     * Serial Version ID
     */
    public static final long serialVersionUID = -645249967396134779L;
}
