package com.huawei.idesk.sdk.webview;

/**
 * A cookie of the single sign-on session.
 */
public class IDeskCookie {
    public String name;

    public String value;

    public IDeskCookie(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
