/*
 * Mediates between the Android system clipboard and a clipboard held in native code. getText
 * prefers system clipboard text that is not blank; otherwise it falls back to the native clipboard
 * when the SDK option to hook the clipboard is on, or to an empty string. onPause overwrites the
 * system clipboard with whitespace, and onResume writes the field text back if it is non-empty.
 * setText, getNativeText and hasText go straight to native code, and getInstance creates one
 * shared instance on first use.
 */
package com.huawei.anyoffice.sdk.sandbox;

import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;

public class SDKClipboard
{
    public static SDKClipboard instance;

    public String TAG = "SDKClipboard";

    /**
     * Text that onResume writes back to the system clipboard; onPause sets it to an empty string.
     */
    public String text;

    public SDKClipboard() {
    }
    
    /**
     * Needs an app context from SDKContext; it logs and returns if that or the clipboard service
     * is missing.
     */
    private void clearSysClipboard() {
        Context context = SDKContext.getInstance().getAppContext();
        if (context == null) {
            Log.e(TAG, "clearSysClipboard: SDK not init");
            return;
        }

        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            Log.e(TAG, "clearSysClipboard: get sys clip service failed");
            return;
        }

        //clear sys ClipboardData and ClipboardCharSequence
        manager.setText(" ");
        manager.setText("");
    }
    
    public static SDKClipboard getInstance() {
        if (instance == null) {
            instance = new SDKClipboard();
        }
        
        return instance;
    }

    public CharSequence getNativeText() {
        return nativeGetText();
    }

    public CharSequence getText() {
        CharSequence text = null;
        Context context = SDKContext.getInstance().getAppContext();

        if (context != null) {
            ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null && manager.getText() != null) {
                String tempText = manager.getText().toString();
                // An empty string or a single space counts as blank, matching what onPause and
                // clearSysClipboard leave behind, so the native clipboard is consulted instead.
                if (!tempText.equals("") && !tempText.equals(" ")) {
                    Log.i(TAG, "gettext from sys");
                    text = manager.getText();
                    return text;
                }
            }
        }

        // With the hook option off, blank system text yields an empty string rather than null.
        if (SDKContext.getInstance().getOption().isHookClipborded()) {
            Log.i(TAG, "gettext from sdk");
            text = nativeGetText();
        } else {
            text = "";
        }

        return text;
    }

    public boolean hasText() {
        return nativeHasText();
    }

    private native String nativeGetText();

    private native boolean nativeHasText();

    private native void nativeSetText(String text);

    /**
     * Writes 20 strings of one to 20 spaces in turn and finishes with a single space, so the
     * system clipboard ends up holding text that getText treats as blank.
     */
    public void onPause(Context context) {
        if (context == null) {
            Log.e(TAG, " SVN_API_Clipboard_FrontToBack para is null ");
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        text = "".toString();
        // temp[i] holds i+1 spaces, built by appending one space to the previous entry; for
        // example temp[2] is three spaces.
        String temp[] = new String[20];
        temp[0] = " ";
        for (int i = 1; i < 20; i++) {
            temp[i] = temp[i - 1] + " ";
        }
        for (int j = 0; j < 20; j++) {
            manager.setText(temp[j]);
        }
        manager.setText(" ");
        Log.d(TAG, " SVN_API_Clipboard_FrontToBack ");
    }

    public void onResume(Context context) {
        if (context == null) {
            Log.e(TAG, " SVN_API_Clipboard_BackToFront para is null ");
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (manager != null) {
            if (text != null && !text.equals("")) {
                manager.setText(text);
            }
            Log.d(TAG, " SVN_API_Clipboard_BackToFront ");
        }
    }

    /**
     * Writes only to the native clipboard and leaves the system clipboard as it is; a null
     * argument throws at toString.
     */
    public void setText(CharSequence charSequence) {
        nativeSetText(charSequence.toString());
    }
}
