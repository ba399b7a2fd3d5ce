package com.huawei.cit.widget.refresh.layout.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.refresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes its content when pulled down.
 */
public interface RefreshLayout {
    /**
     * @return the layout itself as a view group
     */
    @NonNull
    ViewGroup getLayout();

    void setOnRefreshListener(OnRefreshListener listener);

    /**
     * Ends a running refresh; the header shows the result and then springs back.
     */
    void finishRefresh(boolean success);
}
