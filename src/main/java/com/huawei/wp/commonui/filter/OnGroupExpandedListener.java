package com.huawei.wp.commonui.filter;

/**
 * group expanded callback
 */
public interface OnGroupExpandedListener {
    /**
     * Receives the position of the group that was expanded.
     */
    void onGroupExpanded(int groupPosition);
}
