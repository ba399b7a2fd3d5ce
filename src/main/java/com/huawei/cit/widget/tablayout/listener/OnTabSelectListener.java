package com.huawei.cit.widget.tablayout.listener;

/**
 * Told when a tab of a CITBottomTabBar is selected, or tapped again while selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
