package com.huawei.anyoffice.sdk;

import java.util.HashMap;

/**
 * Messages for the SDK's error codes. A code without an entry gives null.
 */
public class CommonErrorCode {
    public static final int ERR_UNKNOWN = -101;

    public static CommonErrorCode instance;

    public HashMap<Integer, String> errMsgs = new HashMap<Integer, String>();

    private CommonErrorCode() {
        errMsgs.put(ERR_UNKNOWN, "Unknown error.");
    }

    public static synchronized CommonErrorCode getInstance() {
        if (instance == null) {
            instance = new CommonErrorCode();
        }
        return instance;
    }

    public String getErrMsgByErrCode(int errCode) {
        return errMsgs.get(errCode);
    }
}
