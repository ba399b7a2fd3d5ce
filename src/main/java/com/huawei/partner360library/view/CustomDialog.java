/*
 * Shows a text-only confirm/cancel dialog whose title, message, button labels and callbacks are
 * set before it is shown. The setters only store values in fields. onCreate runs on the first
 * show: it inflates the layout, looks up the views, copies any non-null stored strings onto them
 * and then wires the buttons. Text set after the first show therefore never reaches the views,
 * while listeners are read at click time and can be replaced at any point.
 */
package com.huawei.partner360library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.partner360library.R;

/**
 * 仅支持文本的自定义dialog
 */
public class CustomDialog extends Dialog {
    /**
     * Label for the confirm button. It stays null, leaving the layout's own text, unless a
     * non-null label is passed with the confirm listener.
     */
    private String mConfirmStr;
    private String mCancelStr;
    private TextView mAppConfirm;
    private TextView mAppCancel;
    private String mTitleStr;
    private TextView mTitleTv;
    private String mMessageStr;
    private TextView mMessageTv;
    private onConfirmclickListener mOnConfirmOnclickListener;
    private onCancelclickListener mOnCancelOnclickListener;

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each null field is skipped so the text from the layout stays in place. This must run after
     * initView because it writes into the looked-up views.
     */
    private void initData() {
        if (mTitleStr != null) {
            mTitleTv.setText(mTitleStr);
        }
        if (mMessageStr != null) {
            mMessageTv.setText(mMessageStr);
        }
        if (mConfirmStr != null) {
            mAppConfirm.setText(mConfirmStr);
        }
        if (mCancelStr != null) {
            mAppCancel.setText(mCancelStr);
        }
    }

    /**
     * The handlers only forward to the callbacks and do not dismiss, so a callback that should
     * close the dialog has to call dismiss itself. With no callback set, the button does nothing.
     */
    private void initEvent() {
        mAppConfirm.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmOnclickListener != null) {
                    mOnConfirmOnclickListener.onYesClick();
                }
            }
        }));
        mAppCancel.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelOnclickListener != null) {
                    mOnCancelOnclickListener.onNoClick();
                }
            }
        }));
    }

    private void initView() {
        mAppCancel = findViewById(R.id.app_cancel);
        mAppConfirm = findViewById(R.id.app_sure);
        mTitleTv = findViewById(R.id.title);
        mMessageTv = findViewById(R.id.app_message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // Clears the window background so only the layout's own drawn shape is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches no longer close the dialog; the back key still goes through the dialog's
        // default cancel behaviour.
        setCanceledOnTouchOutside(false);
        // Order matters: views must be found before text is applied and before click listeners are
        // attached.
        initView();
        initData();
        initEvent();
    }

    public void setMessage(String message) {
        mMessageStr = message;
    }

    /**
     * A null label keeps any earlier label, but the listener is always replaced, so passing null
     * for it removes the callback.
     */
    public void setOnCancelClickListener(String cancelStr, onCancelclickListener onCancelOnclickListener) {
        if (cancelStr != null) {
            mCancelStr = cancelStr;
        }
        mOnCancelOnclickListener = onCancelOnclickListener;
    }

    public void setOnConfirmClickListener(String confirmStr, onConfirmclickListener onConfirmOnclickListener) {
        if (confirmStr != null) {
            mConfirmStr = confirmStr;
        }
        mOnConfirmOnclickListener = onConfirmOnclickListener;
    }

    /**
     * Overloads the platform setTitle with a String parameter and only stores the value; the
     * window title is not touched.
     */
    public void setTitle(String title) {
        mTitleStr = title;
    }

    @FunctionalInterface
    public interface onConfirmclickListener {
        void onYesClick();
    }

    @FunctionalInterface
    public interface onCancelclickListener {
        void onNoClick();
    }
}
