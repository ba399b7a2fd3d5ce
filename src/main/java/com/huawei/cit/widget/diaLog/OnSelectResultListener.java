/*
 * Callback handing a FiltrateResult to the caller along with a Dialog.
 */
package com.huawei.cit.widget.diaLog;

import android.app.Dialog;

public interface OnSelectResultListener {
    void onResult(FiltrateResult result, Dialog dialog);
}
