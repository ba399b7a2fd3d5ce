/*
 * Keeps the title and progress in fields, so they can be set before the dialog exists. onCreate
 * applies the stored values once the views are found, and later setters update the views directly.
 * The cancel button calls the registered listener, or dismisses the dialog when there is none.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.diaLog.NormalDialog;

/**
 * A dialog with a title and a progress bar from 0 to 100, and a cancel button that is handed to
 * the click listener.
 */
public class CITProgressDialog extends Dialog {
    private String title;
    private int progress;
    private NormalDialog.OnCancleClickListener clickListener;
    private TextView titleView;
    private ProgressBar progressBar;

    public CITProgressDialog(@NonNull Context context) {
        super(context, R.style.CIT_Widget_NormalDialog);
        PxActionTracker.getInstance().track("com.huawei.cit.widget.citprogressdialog.CITProgressDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside does not close the dialog, so only the cancel button or code can end it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.cit_progress_dialog);
        titleView = findViewById(R.id.cit_progress_title);
        progressBar = findViewById(R.id.cit_progress_bar);
        findViewById(R.id.cit_progress_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // With a listener set, the listener decides whether the dialog closes.
                    clickListener.onClick(CITProgressDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // Applies values that were set before onCreate, when the views were still null.
        titleView.setText(title);
        progressBar.setProgress(progress);
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreate the view is null, so the value is only stored here and shown later by
        // onCreate.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setOnClickListener(NormalDialog.OnCancleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * @param progress percent done, 0 to 100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Same pattern as setTitle: stored now, and pushed to the bar once the bar exists.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
