package com.huawei.cbg.wp.interfaces;

import android.view.KeyEvent;

/**
 * dialog 接收key事件
 */

public interface OnKeyDownListener {
    /**
     * 返回是否拦截事件
     *
     * @param keyCode 按键
     * @param event   事件
     * @return true 拦截 false 不拦截
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
