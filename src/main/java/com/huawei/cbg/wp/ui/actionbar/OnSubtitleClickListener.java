/*
 * Callback that CbgActionBar calls when its subtitle text area or subtitle icon is tapped.
 */
package com.huawei.cbg.wp.ui.actionbar;

import android.view.View;

public interface OnSubtitleClickListener
{
    /**
     * 点击事件
     * 
     * @param view
     *            点击标题视图
     */
    void OnSubtitleClick(View view);
}
