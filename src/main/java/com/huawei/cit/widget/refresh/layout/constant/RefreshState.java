package com.huawei.cit.widget.refresh.layout.constant;

/**
 * The states of a refresh layout, handed to its header and footer on every change.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    LoadReleased,
    Loading,
    LoadFinish
}
