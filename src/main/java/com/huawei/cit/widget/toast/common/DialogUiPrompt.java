/*
 * Shows toasts and dialogs against a stored Context, and remembers the last dialog it opened so
 * that later calls can update or close it. Each show method builds a new dialog, shows it, then
 * overwrites the dialog field, so only the most recent one is reachable by setProgress and
 * dismissLoadingDialog. dismissLoadingDialog also clears the Context, after which
 * CITDTHelper.dialogs rebinds one before the next use. Toasts use the Context but do not touch the
 * stored dialog.
 */
package com.huawei.cit.widget.toast.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.huawei.cit.widget.R;
import com.huawei.cit.widget.citprogressdialog.CITDialogWithRadio;
import com.huawei.cit.widget.citprogressdialog.CITProgressDialog;
import com.huawei.cit.widget.citprogressdialog.CITPromptDialog;
import com.huawei.cit.widget.citprogressdialog.RadioButtonDialogState;
import com.huawei.cit.widget.citprogressdialog.WaitingDialog;
import com.huawei.cit.widget.diaLog.NormalDialog;
import com.huawei.cit.widget.toast.CustomToast;
import com.huawei.cit.widget.toast.IconToast;
import com.huawei.cit.widget.toast.util.IUIPrompt;

/**
 * Dialog形式的UI提示
 *
 */
class DialogUiPrompt implements IUIPrompt {
    /**
     * Nulled by dismissLoadingDialog and read by every show method, so a Context must be supplied
     * again through setContext before anything else is shown.
     */
    private Context context;

    private Dialog dialog;

    public DialogUiPrompt(final Context context) {
        this.context = context;
    }

    @Override
    public void showToast(final String message) {
        CustomToast.setStyle(context, message, Toast.LENGTH_LONG).showCustomToast();
    }

    /**
     * The parameter named context is the message text, and the dialog is built from the field
     * this.context; the left text becomes the positive button and the right text the negative
     * button.
     */
    @Override
    public void showDoubleButtonDialog(final String title, final String context, final String leftText,
                                       final NormalDialog.OnClickListener leftClickListener,
                                       final String rightText,
                                       final NormalDialog.OnClickListener rightClickListener) {
        NormalDialog titleDialog = new NormalDialog(this.context);
        titleDialog.setTitle(title);
        titleDialog.setMessage(context);
        titleDialog.setPositiveButton(leftText, leftClickListener);
        titleDialog.setNegativeButton(rightText, rightClickListener);
        if (!titleDialog.isShowing()) {
            titleDialog.show();
        }
        dialog = titleDialog;
    }

    @Override
    public void showSingleButtonDialog(final String title, final String context, final String buttonText,
                                       final NormalDialog.OnClickListener clickListener) {
        NormalDialog titleDialog = new NormalDialog(this.context);
        titleDialog.setTitle(title);
        titleDialog.setMessage(context);
        titleDialog.setPositiveButton(buttonText, clickListener);
        if (!titleDialog.isShowing()) {
            titleDialog.show();
        }
        dialog = titleDialog;
    }

    @Override
    public void showLoadingDialog(final String title) {
        Dialog waitingDialog = new WaitingDialog(context, title);
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
        dialog = waitingDialog;
    }

    @Override
    public void showProgressDialog(final String title, final NormalDialog.OnCancleClickListener clickListener) {
        CITProgressDialog progressDialog = new CITProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setOnClickListener(clickListener);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Recorded so that setProgress can reach this dialog later.
        dialog = progressDialog;
    }

    @Override
    public void setProgress(final int progress) {
        // Casts whatever dialog was shown last, so the progress dialog must be the most recent one
        // shown; with no dialog yet, or after dismissal, the null check makes this a no-op.
        CITProgressDialog progressDialog = (CITProgressDialog) dialog;
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void showPromptDialog(final String status, final int imgResId) {
        CITPromptDialog promptDialog = new CITPromptDialog(context);
        promptDialog.setPromaptText(status);
        // imgResId is resolved as a drawable resource through the stored Context.
        promptDialog.setPromptDrawable(ContextCompat.getDrawable(context, imgResId));
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
        dialog = promptDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both fields are cleared even when no dialog was open, so a second call does nothing and
        // the helper holds no Context afterwards.
        dialog = null;
        context = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(final Context context) {
        this.context = context;
    }

    @Override
    public void showSingleChoiceListDialog(final RadioButtonDialogState dialogState) {
        CITDialogWithRadio radioDialog = new CITDialogWithRadio(context, dialogState);
        radioDialog.show();
        dialog = radioDialog;
    }

    @Override
    public void showSuccessToast(final String message) {
        IconToast.setStyle(context, R.drawable.icon_success, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFailedToast(final String message) {
        IconToast.setStyle(context, R.drawable.icon_fail, message, Toast.LENGTH_LONG).show();
    }
}
