package com.huawei.cbg.phoenix.https.parse;

import java.io.IOException;

/**
 * A request that the server (or the client before sending it) refused, with its code and message.
 */
public class PxWebServiceException extends IOException {
    private final int errorCode;

    private final String msg;

    private final String detail;

    public PxWebServiceException(int errorCode, String msg) {
        this(errorCode, msg, msg);
    }

    public PxWebServiceException(int errorCode, String msg, String detail) {
        super(msg);
        this.errorCode = errorCode;
        this.msg = msg;
        this.detail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetail() {
        return detail;
    }
}
