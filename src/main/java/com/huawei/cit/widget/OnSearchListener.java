/*
 * Callback contract receiving a search key string together with a view.
 */
package com.huawei.cit.widget;

import android.view.View;

public interface OnSearchListener {
    void onClick(String searchKey, View skinDivider);
}
