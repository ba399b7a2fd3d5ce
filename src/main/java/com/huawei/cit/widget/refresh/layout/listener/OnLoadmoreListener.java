package com.huawei.cit.widget.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;

/**
 * Called when the user releases a pull-up far enough to load the next page.
 */
public interface OnLoadmoreListener {
    void onLoadmore(@NonNull RefreshLayout refreshLayout);
}
