package com.huawei.cbg.wp.ui.tabbar;

/**
 * Tab选中事件的监听
 */

public interface OnWpTabSelectListener {
    /**
     * Tab选中事件
     *
     * @param position 位置
     */
    void onTabSelect(int position, boolean isSelected);

    /**
     * Tab重新选中事件
     *
     * @param position 位置
     */
    void onTabReselect(int position, boolean isSelected);
}
