/*
 * Progress dialog that shows the waiting_dialog layout with a loading animation and a
 * caller-supplied message. Building the layout is deferred to onCreate, and dismiss() stops the
 * animation before closing the dialog. Only the two-argument constructor reports to
 * PxActionTracker and uses the CIT_Widget_NormalDialog style. The three-argument constructor uses
 * the theme it is given.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.emptyview.CitEmptyLoadingView;

/**
 * 等待界面
 */
public class WaitingDialog extends ProgressDialog {

    private String text;

    private CitEmptyLoadingView citEmptyLoadingView;

    public WaitingDialog(Context context, String text) {
        super(context, R.style.CIT_Widget_NormalDialog);
        this.text = text;
        PxActionTracker.getInstance().track("com.huawei.cit.widget.citprogressdialog.WaitingDialog");
    }

    public WaitingDialog(Context context, int theme, String text) {
        super(context, theme);
        this.text = text;
    }

    /**
     * Back can cancel the dialog, but touches outside it cannot. The animation starts only when
     * the view exists and is not already running.
     */
    private void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.waiting_dialog);
        citEmptyLoadingView = findViewById(R.id.imageView_animation);

        TextView textViewMsg = findViewById(R.id.textView_loading_msg_animation);
        textViewMsg.setText(text);
        if (citEmptyLoadingView != null && !citEmptyLoadingView.isRunning()) {
            citEmptyLoadingView.startAnimator();
        }
    }

    @Override
    public void dismiss() {
        // Stopping the animator here means it does not keep running after the dialog closes.
        if (citEmptyLoadingView != null && citEmptyLoadingView.isRunning()) {
            citEmptyLoadingView.stopAnimator();
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the waiting_dialog content view set in initView replaces
        // whatever the parent set up.
        initView();
    }
}
