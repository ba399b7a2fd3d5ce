/*
 * Hands out one shared IUIPrompt, created lazily and rebound to the Context of the latest caller;
 * removeContext drops it so the next dialogs call builds a fresh DialogUiPrompt.
 */
package com.huawei.cit.widget.toast.common;

import android.content.Context;

import com.huawei.cit.widget.toast.util.IUIPrompt;

/**
 * CIT UI工具
 *
 */
public class CITDTHelper {

    /**
     * UI提示
     *
     * @param context 上下文
     * @return {@link IUIPrompt}
     */
    public static IUIPrompt dialogs(final Context context) {
        if (uiPrompt == null) {
            uiPrompt = new DialogUiPrompt(context);
        } else {
            // Compared by reference, so a differing Context is rebound, including after the stored
            // one was cleared to null.
            if (context != uiPrompt.getContext()) {
                uiPrompt.setContext(context);
            }

        }
        return uiPrompt;
    }

    /**
     * 移除上下文
     */
    public static void removeContext() {
        if (uiPrompt != null) {
            uiPrompt = null;
        }
    }

    private CITDTHelper() {
        throw new IllegalStateException("Utility class");
    }

    private static IUIPrompt uiPrompt;
}
