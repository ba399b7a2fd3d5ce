package com.huawei.safebrowser.view.menu;

import android.content.Context;

import com.huawei.safebrowser.api.WebPageInfo;

/**
 * What a menu item does when it is clicked.
 */
public interface MenuItemClickEvent {
    void onClick(Context context, WebPageInfo info);
}
