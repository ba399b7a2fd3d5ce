package com.huawei.cbg.wp.ui.actionbar;

import android.view.View;

/**
 * Receives the clicked view from CbgActionBar, either the back area or the back button.
 */
public interface OnBackClickListener
{
    /**
     * 点击事件
     * 
     * @param view
     *            点击视图
     */
    void onBackClick(View view);
}
