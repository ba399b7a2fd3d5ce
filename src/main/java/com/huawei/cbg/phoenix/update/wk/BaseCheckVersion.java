/*
 * Holds the request parameters shared by version checks and the helpers that report errors to a
 * retrofit2 Callback as a PxWebServiceException with a null result. Subclasses fill the fields,
 * call invalidArgument before sending, and route failures through failureCallback.
 */
package com.huawei.cbg.phoenix.update.wk;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.https.parse.PxWebServiceException;
import com.huawei.cbg.phoenix.retrofit2.Callback;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.common.PxDateFormatUtils;

public class BaseCheckVersion {
    private static final String TAG = "phx:core:BaseCheckVersion";
    /**
     * Package-private fields are set by the subclass's public check methods before each request.
     */
    String appName;
    String appVersion;
    Callback callback;
    String client;
    String device;
    String lang;
    int storeType;

    /**
     * With a null callback nothing is logged or reported.
     */
    public static void failureCallback(Callback callback, String tag, int errorCode, String msg) {
        if (callback == null) {
            return;
        }

        PhX.log()
                .i(TAG, PxStringUtils.formatWithDefault("%s:code = %d, message = %s", tag, errorCode, msg));
        callback.onResult(new PxWebServiceException(errorCode, msg, tag), null);
        PhX.log()
                .i(TAG, "BaseCheckVersion endTime:" + PxDateFormatUtils.getCurrentTime());
    }

    /**
     * Returns true when a failure has already been reported with code 16001, so the caller must
     * not send the request; appName is checked before appVersion, so only the first missing one is
     * reported.
     */
    public boolean invalidArgument(String tag) {
        if (this.callback == null) {
            PxStringUtils.illegalArgument("The params of callback can not be null");
        }
        if (PxStringUtils.isEmpty(this.appName)) {
            failureCallback(this.callback, tag, 16001, "The params of appName can not be null");
            return true;
        } else if (!PxStringUtils.isEmpty(this.appVersion)) {
            return false;
        } else {
            failureCallback(this.callback, tag, 16001, "The params of appVersion can not be null");
            return true;
        }
    }

    /**
     * Keeps the code and message of a PxWebServiceException; any other Throwable is reported with
     * code -1 and its own message.
     */
    public static void failureCallback(Callback callback, String tag, Throwable error) {
        String msg = "";
        int errorCode = -1;
        if (error instanceof PxWebServiceException) {
            PxWebServiceException businessException = (PxWebServiceException) error;
            errorCode = businessException.getErrorCode();
            msg = businessException.getMsg();
        } else {
            msg = error.getMessage();
        }

        failureCallback(callback, tag, errorCode, msg);
    }
}
