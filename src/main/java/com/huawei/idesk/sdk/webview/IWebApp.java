package com.huawei.idesk.sdk.webview;

/**
 * A web app of the iDesk SDK.
 */
public interface IWebApp {
}
