/*
 * Keeps one anti-addiction callback in a shared instance created when the class loads; code
 * registers it with the setter and reads it back through the getter.
 */
package com.huawei.hms.jos;

public class AntiAddictionCallbackInstance {
    public static AntiAddictionCallbackInstance sInstance = new AntiAddictionCallbackInstance();

    public AntiAddictionCallback antiAddictionCallback;

    public static AntiAddictionCallbackInstance getInstance() {
        return sInstance;
    }

    public AntiAddictionCallback getAntiAddictionCallback() {
        return antiAddictionCallback;
    }

    public void setAntiAddictionCallback(AntiAddictionCallback antiAddictionCallback) {
        // This replaces any earlier callback, and passing null clears it.
        this.antiAddictionCallback = antiAddictionCallback;
    }
}
