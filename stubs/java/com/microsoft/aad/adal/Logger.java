package com.microsoft.aad.adal;

/**
 * Stand-in for ADAL, Microsoft's Azure AD sign-in library (not served by any registry): its
 * log, under the obfuscated name the SDK calls (b), to Android's log.
 */
public class Logger {
    public static void b(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}
