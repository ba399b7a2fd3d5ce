/*
 * Cuts a text-selection ActionMode menu down to copy, paste, select all and select, plus share
 * when allowed, matching each item title against fixed Chinese and English labels (English
 * compared case-insensitively). resolveActionMode turns share on only for type 3, which the
 * WebView entry point passes; the EditText entry point passes 4, so share is dropped there.
 */
package com.huawei.safebrowser.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class WebViewActionModeUtil {
    public static synchronized void handleMenu(Menu menu, boolean canShare) {
        int menuCount = menu.size();
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();

        for (int i = 0; i < menuCount; i++) {
            MenuItem item = menu.getItem(i);
            String label = item.getTitle().toString();

            if ("复制".equals(label) || "粘贴".equals(label) || "全选".equals(label) || "选择".equals(label)
                || "copy".equalsIgnoreCase(label)
                || "paste".equalsIgnoreCase(label) || "select all".equalsIgnoreCase(label)
                || "select".equalsIgnoreCase(label)|| (canShare && ("分享".equals(label) || "share".equalsIgnoreCase(label)))) {
                items.add(item);
            }
        }
        // Kept items are gathered before clearing because clear() removes them from the menu.
        menu.clear();

        for (int j = 0; j < items.size(); j++) {
            MenuItem item = items.get(j);
            // Each item is rebuilt from only its group, id and title, with order j, so the kept
            // items stay in their original relative order.
            menu.add(item.getGroupId(), item.getItemId(), j, item.getTitle());
        }
    }

    public static synchronized ActionMode resolveActionMode(ActionMode mode, int type) {
        if (mode != null) {
            boolean canShare = (type == 3);
            Menu menu = mode.getMenu();
            handleMenu(menu, canShare);
        }

        return mode;
    }

    public static ActionMode resolveEditTextActionMode(ActionMode mode) {
        return resolveActionMode(mode, 4);
    }

    public static ActionMode resolveWebViewActionMode(ActionMode mode) {
        return resolveActionMode(mode, 3);
    }
}
