/*
 * Shows a confirm dialog whose title, message, button texts and listeners are stored by setters
 * and applied in onCreate. onCreate inflates the layout; then initView looks up the views,
 * initData fills or hides them from the stored strings, and initEvent wires the two buttons. Each
 * step uses the views found by the one before it. Texts set after onCreate has run are not shown,
 * because initData runs only there. The click handlers read the listener fields at click time, so
 * listeners changed later still take effect.
 */
package com.huawei.cit.widget.diaLog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

/**
 * 提示确认对话框
 *
 */
public class NormalDialog extends Dialog {

    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    private Button buttonOk, buttonCancle;
    private TextView textViewTitle, textViewMessage;
    private ScrollView messageContainer;
    private Context context;
    private OnClickListener onClickListenerNegative = null;
    private OnClickListener onClickListenerPositive = null;
    private View viewLine;

    /**
     * An empty string means unset: initData hides the title, the message area or the cancel button
     * whose string is empty.
     */
    private String titleStr = "";
    private String messageStr = "";
    private String yesStr = "";
    private String noStr = "";

    public interface OnClickListener {
        public void onClick(Dialog dialog);
    }

    public interface OnCancleClickListener {
        public void onClick(Dialog dialog);
    }

    /**
     * Uses the shared normal dialog style; the second constructor accepts any style.
     */
    public NormalDialog(@NonNull Context context) {
        super(context, styleNormalDialog);
        this.context = context;
    }

    public NormalDialog(@NonNull Context context, int style) {
        super(context, style);
        this.context = context;
    }

    /**
     * 设置Title
     *
     * @param titleStr String型参数确认退出
     */
    public void setTitle(String titleStr) {
        // Only stores the text; this overload takes a String and does not set the Dialog's window
        // title.
        this.titleStr = titleStr;
    }

    /**
     * 设置对话框提示信息
     *
     * @param messageStr String型参数，比如：确认退出吗？
     */
    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * 提示对话框按键两种
     *
     * @param noStr                   String型参数，提示对话框上左边，比如：否 如果不设置点击按钮无效
     * @param onClickListenerNegative onClickListenerNegative
     */
    public void setNegativeButton(String noStr, OnClickListener onClickListenerNegative) {
        // The listener is replaced even when the text is empty, while empty text leaves the
        // earlier noStr in place; if no text is ever set, the cancel button is hidden.
        this.onClickListenerNegative = onClickListenerNegative;
        if (!TextUtils.isEmpty(noStr)) {
            this.noStr = noStr;
        }
    }

    /**
     * 提示对话框按键两种
     *
     * @param yesStr                  String 型参数 提示对话框上右边，比如：是
     * @param onClickListenerPositive onClickListenerPositive
     */
    public void setPositiveButton(String yesStr, OnClickListener onClickListenerPositive) {
        this.onClickListenerPositive = onClickListenerPositive;
        if (!TextUtils.isEmpty(yesStr)) {
            this.yesStr = yesStr;
        }
    }

    private void initData() {
        if (!TextUtils.isEmpty(titleStr)) {
            textViewTitle.setText(titleStr);
        } else {
            //隐藏title
            textViewTitle.setVisibility(View.GONE);
            // The divider is hidden if either the title or the message is empty.
            viewLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(messageStr)) {
            textViewMessage.setText(messageStr);
        } else {
            //隐藏message
            messageContainer.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);

            // Without a message, the title is laid out again with side, top and bottom margins
            // from resources and left gravity, so it fills the dialog body alone.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) context.getResources().getDimension(R.dimen.textView_title_margin);
            params.setMargins(margin, (int) context.getResources().getDimension(R.dimen.dialog_title_margin_top), margin, (int) context.getResources().getDimension(R.dimen.button_ok_margin_bottom));
            params.gravity = Gravity.LEFT;
            textViewTitle.setLayoutParams(params);
        }

        if (!TextUtils.isEmpty(yesStr)) {
            buttonOk.setText(yesStr);
        }

        if (!TextUtils.isEmpty(noStr)) {
            buttonCancle.setText(noStr);
        } else {
            // With no cancel text, the OK button takes its place with zero margins and fills the
            // row.
            buttonCancle.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            buttonOk.setLayoutParams(params);
        }
    }

    private void initEvent() {
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button do nothing; neither button dismisses the dialog
                // itself, so the callback must call dismiss on the Dialog it receives.
                if (onClickListenerPositive != null) {
                    onClickListenerPositive.onClick(NormalDialog.this);
                }
            }
        });

        buttonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerNegative != null) {
                    onClickListenerNegative.onClick(NormalDialog.this);
                }
            }
        });
    }

    private void initView() {
        buttonOk = findViewById(R.id.yes);
        buttonCancle = findViewById(R.id.no);
        textViewTitle = findViewById(R.id.textView_title);
        textViewMessage = findViewById(R.id.textview_message);
        messageContainer = findViewById(R.id.msg_container);
        viewLine = findViewById(R.id.view_line);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        setCanceledOnTouchOutside(false);
        // initData and initEvent depend on the fields set here, so this order must stay.
        initView();
        initData();
        initEvent();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.NormalDialog");
    }
}
