/*
 * CbgDialogEdit notifies this on a negative tap, before it dismisses.
 */
package com.huawei.cbg.wp.ui.dialogs;

/**
 * dialog 负向按钮回调
 */
public interface ICbgDialogNegativeCallback {
    void onNegativeButtonClick();
}
