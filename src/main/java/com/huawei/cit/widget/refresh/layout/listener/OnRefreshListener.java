package com.huawei.cit.widget.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;

/**
 * Called when the user releases a pull far enough to refresh, or on autoRefresh.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
