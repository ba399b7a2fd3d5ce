/*
 * Shows a text and an icon that are stored by the setters and copied to the views only in
 * onCreate. Both must be set before the dialog is first shown; later calls change the fields but
 * not what is displayed.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

/**
 * A dialog that shows a status icon above a short status text.
 */
public class CITPromptDialog extends Dialog {
    private String promptText;
    private Drawable promptDrawable;

    public CITPromptDialog(@NonNull Context context) {
        super(context, R.style.CIT_Widget_NormalDialog);
        PxActionTracker.getInstance().track("com.huawei.cit.widget.citprogressdialog.CITPromptDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cit_prompt_dialog);
        ((TextView) findViewById(R.id.cit_prompt_text)).setText(promptText);
        ((ImageView) findViewById(R.id.cit_prompt_image)).setImageDrawable(promptDrawable);
    }

    /**
     * Only takes effect if called before onCreate has run.
     */
    public void setPromaptText(String promptText) {
        this.promptText = promptText;
    }

    public void setPromptDrawable(Drawable promptDrawable) {
        this.promptDrawable = promptDrawable;
    }
}
