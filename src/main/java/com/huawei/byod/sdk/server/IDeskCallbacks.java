/*
 * Holds one static, initially null app language change callback shared across the process.
 */
package com.huawei.byod.sdk.server;

import com.huawei.idesk.sdk.server.IAPPLanguageChangedCallback;

/**
*应用公共Callback
*/
public class IDeskCallbacks {
    public static IAPPLanguageChangedCallback appLanguageChangedCallback = null;

}
