package com.huawei.anyoffice.sdk;

import android.os.Message;

/**
 * Set by the host app to receive the messages the SDK hands on through SDKContext.
 */
public interface ISDKMessageHandler {
    void handleMessage(Message msg);
}
