package com.huawei.cbg.wp.interfaces;

/**
 * dialog dismiss callback
 */

public interface OnDialogDismissListener {
    /**
     * dialog 消失回调方法
     */
    void onDismiss();
}
