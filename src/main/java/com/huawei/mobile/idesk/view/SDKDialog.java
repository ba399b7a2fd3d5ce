/*
 * Browser dialog subclass whose one addition is a title setter returning SDKDialog, so chained
 * calls keep the subclass type.
 */
package com.huawei.mobile.idesk.view;

import android.content.Context;
import android.content.DialogInterface;

import com.huawei.safebrowser.view.BrowserDialog;

/**
 * The iDesk SDK's dialog: the browser's dialog.
 */
public class SDKDialog extends BrowserDialog {
    public SDKDialog(Context context) {
        super(context);
    }

    public SDKDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The covariant return type matters: without it, a chained call would continue as a
     * BrowserDialog.
     */
    @Override
    public SDKDialog setTitleText(CharSequence text) {
        super.setTitleText(text);
        return this;
    }
}
