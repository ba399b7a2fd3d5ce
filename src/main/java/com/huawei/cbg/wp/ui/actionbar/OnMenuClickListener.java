package com.huawei.cbg.wp.ui.actionbar;

import android.view.View;

/**
 * Receives the clicked view from CbgActionBar, either the right layout or the right icon.
 */
public interface OnMenuClickListener
{
    /**
     * 点击事件
     * 
     * @param view
     *            点击菜单视图
     */
    void OnMenuClick(View view);
}
