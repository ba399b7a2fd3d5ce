/*
 * Callback for the negative button of a dialog; the dialog being acted on is passed to onClick.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;

/**
 *  自定义的单选对话框点击事件的处理
 */
public interface OnNegativeButtonClickListener {
    void onClick(Dialog dialog);
}
