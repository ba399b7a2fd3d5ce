package com.huawei.cbg.wp.ui.page;

import android.view.View;

/**
 * Gets clicks on the CbgDefaultPage button. The view passed is that button.
 */
public interface OnButtonClickListener {
    
    /**
     * 单击事件回调
     * @param v 被点击的视图
     */
    void onClick(View v);
}
