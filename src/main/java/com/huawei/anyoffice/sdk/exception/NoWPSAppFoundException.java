/*
 * Checked exception signalling that the required third-party app is not installed; each
 * constructor just forwards its message and cause to Exception.
 */
package com.huawei.anyoffice.sdk.exception;

/**
 * 第三方应用未安装exception
 *
 */
public class NoWPSAppFoundException extends Exception {
    public static final long serialVersionUID = -8839449179128710047L;

    public NoWPSAppFoundException() {
        super();
    }

    public NoWPSAppFoundException(String detailMessage) {
        super(detailMessage);
    }

    public NoWPSAppFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NoWPSAppFoundException(Throwable throwable) {
        super(throwable);
    }

}
