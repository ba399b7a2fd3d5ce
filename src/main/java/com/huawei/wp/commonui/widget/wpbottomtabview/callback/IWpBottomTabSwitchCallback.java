package com.huawei.wp.commonui.widget.wpbottomtabview.callback;

import com.huawei.wp.commonui.widget.wpbottomtabview.bean.WpBottomTabBean;

/**
 * 底部标签切换回调。
 */
public interface IWpBottomTabSwitchCallback {
    /**
     * 切换事件
     *
     * @param value 切换内容
     */
    void switchItem(WpBottomTabBean.SeriesBean value);
}
