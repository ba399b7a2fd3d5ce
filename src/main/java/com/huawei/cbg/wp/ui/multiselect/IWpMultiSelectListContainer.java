package com.huawei.cbg.wp.ui.multiselect;

/**
 * Callbacks for the view around a multi-select list: whether the title shows, and how many items
 * are selected.
 */
public interface IWpMultiSelectListContainer {

    /**
     * 显示多选标题的标识
     *
     * @param isShow true 显示 false 隐藏
     */
    void showMultiSelectTitle(boolean isShow);

    /**
     * 选中item的个数
     *
     * @param count item的个数
     */
    void updateSelectCount(int count);
}
