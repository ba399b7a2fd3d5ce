/*
 * Reads a set of boolean feature switches from a properties resource on the classpath and exposes
 * them through a lazily created shared instance. The constructor loads the resource, then passes
 * each key through parseBooleanFromPropertyFile, which relies on encodingProperties2UTF to
 * re-decode the raw text. A missing resource or an unreadable value leaves that switch at false.
 * Callers read the switches through getWrappingConfig and the accessor methods.
 */
package com.huawei.shield;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class WrappingConfig {

    /**
     * Resolved with Class.getResourceAsStream, so the leading slash makes it an absolute classpath
     * path rather than one relative to this package.
     */
    public static String configPath = "/assets/wrappingConfig.properties";

    public static String tag = "WrappingConfig.java";

    /**
     * Null until the first call to getWrappingConfig, which creates it; later calls reuse it.
     */
    public static WrappingConfig wrappingConfig = null;

    public Properties properties = new Properties();

    /**
     * Cleared only when the resource cannot be found. It drives the default-config log message,
     * but the switches are still parsed from the empty properties and so come out false.
     */
    public boolean isNeedLoadConfigData = true;

    public boolean isProhibitScreenShotWrap = false;

    // Copy and Paste  Controller
    public boolean isProhibitCopyAndPasteWrap = false;

    // FileSandbox Controller
    public boolean isFileSandboxWrap = false;

    // Webview   Encrypt Controller
    public boolean isWebviewWrap = false;

    // HttpOverL4 Encrypt Controller
    public boolean isHttpOverL4Wrap = false;

    // SocketOverL4 Encrypt Controller
    public boolean isSocketOverL4Wrap = false;

    public WrappingConfig() {
        InputStream is = null;

        try {
            is = WrappingConfig.class.getResourceAsStream(configPath);
            if (is != null) {
                properties.load(is);
                Log.i(tag, "getResourceAsStream from assets success!");
            } else {
                Log.i(tag, "getResourceAsStream from assets fail!");
                this.isNeedLoadConfigData = false;
            }
        } catch (IOException e) {
            Log.e(tag, "IOException");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    Log.e(tag, "close file error");
                }
            }
        }
        if (!isNeedLoadConfigData) {
            Log.i(tag, "WrappingConfig is not exist, so use default config");
        }
        // Each switch defaults to false, so a key that is absent or misspelled keeps the feature
        // off.
        isProhibitScreenShotWrap = parseBooleanFromPropertyFile("isProhibitScreenShotWrap", properties, false);
        isProhibitCopyAndPasteWrap = parseBooleanFromPropertyFile("isProhibitCopyAndPasteWrap", properties, false);
        isFileSandboxWrap = parseBooleanFromPropertyFile("isFileSandboxWrap", properties, false);
        isWebviewWrap = parseBooleanFromPropertyFile("isWebviewWrap", properties, false);
        isHttpOverL4Wrap = parseBooleanFromPropertyFile("isHttpOverL4Wrap", properties, false);
        isSocketOverL4Wrap = parseBooleanFromPropertyFile("isSocketOverL4Wrap", properties, false);

        Log.i(tag, "isProhibitScreenShotWrap " + isProhibitScreenShotWrap);
        Log.i(tag, "isProhibitCopyAndPasteWrap " + isProhibitCopyAndPasteWrap);
        Log.i(tag, "isFileSandboxWrap " + isFileSandboxWrap);
        Log.i(tag, "isWebviewWrap " + isWebviewWrap);
        Log.i(tag, "isHttpOverL4Wrap " + isHttpOverL4Wrap);
        Log.i(tag, "isSocketOverL4Wrap " + isSocketOverL4Wrap);

    }

    public static String encodingProperties2UTF(String properstr) {
        if (properstr == null || "".equals(properstr)) {
            return null;
        }
        try {
            // Whitespace-only values are treated like absent ones, so parseBooleanFromPropertyFile
            // falls back to its default.
            if (properstr.trim().equals("")) {
                return null;
            }

            // Properties.load decodes the stream as ISO-8859-1, so turning the string back into
            // those bytes and decoding them as UTF-8 restores values written in UTF-8 in the file.
            return new String(properstr.getBytes("ISO8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(tag, "UnsupportedEncodingException");
            return null;
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot each build a separate instance.
     */
    public static synchronized WrappingConfig getWrappingConfig() {
        if (wrappingConfig == null) {
            wrappingConfig = new WrappingConfig();
        }
        return wrappingConfig;
    }

    public static boolean parseBooleanFromPropertyFile(String key, Properties properties, boolean defaultValue) {
        String publicStrValue = encodingProperties2UTF(properties.getProperty(key));
        if (publicStrValue == null || "".equals(publicStrValue)) {
            return defaultValue;
        }

        String value = publicStrValue.trim();
        // Matching is exact and case-sensitive after trimming: " true " yields true, while "True"
        // or "1" fall through to defaultValue.
        if ("true".equals(value)) {
            return true;
        } else if ("false".equals(value)) {
            return false;
        }
        return defaultValue;
    }

    public boolean isProhibitScreenShotWrap() {
        return isProhibitScreenShotWrap;
    }

    public boolean isProhibitCopyAndPasteWrap() {
        return isProhibitCopyAndPasteWrap;
    }

    public boolean isFileSandboxWrap() {
        return isFileSandboxWrap;
    }

    public boolean isWebviewWrap() {
        return isWebviewWrap;
    }

    public boolean isHttpOverL4Wrap() {
        return isHttpOverL4Wrap;
    }

    public boolean isSocketOverL4Wrap() {
        return isSocketOverL4Wrap;
    }
}
