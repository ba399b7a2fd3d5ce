/*
 * Gets the field's current text; the dialog stays open afterwards.
 */
package com.huawei.cbg.wp.ui.dialogs;

/**
 * Edit dialog 正向按钮回调
 */
public interface ICbgEditDialogPositiveCallback {
    void onPositiveButtonClick(String editString);
}
