/*
 * Shows version upgrade text in a scrollable view with a cancel/exit button and an update button,
 * built on the CommonBaseDialog lifecycle, whose onCreate runs initView, initData and initListener
 * in that order. Callers set the text, the force-update flag and the click callback before the
 * dialog is first shown, because initData reads them only once, during onCreate.
 */
package com.huawei.wp.commonui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;

/**
 * 版本升级提示对话框
 */
public class AppVersionInfoDialog extends CommonBaseDialog {
    /**
     * When true, the first button shows the exit label instead of cancel; it is set through
     * setUppArgs.
     */
    public boolean cancelGone = false;

    public TextView tvScrollBar;

    public Button btnDialogVersionClear;

    public Button btnDialogVersionUpdate;

    public String text;

    public IDialogClick dialogClick;

    /**
     * 取消或确定的接口
     */
    public interface IDialogClick {
        /**
         * 取消
         */
        void onCancelClick();

        /**
         * 确认
         */
        void onConfirmClick();
    }

    /**
     * 升级版本信息
     *
     * @param context    context
     * @param themeResId themeResId
     */
    public AppVersionInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_version_dialog;
    }

    @Override
    public void initData() {
        // This runs after the base onCreate has called setCancelable(true), so the dialog ends up
        // non-cancelable and only the two buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        btnDialogVersionClear.setText(cancelGone ? context.getResources().getString(R.string.exit) :
                context.getResources().getString(R.string.cancel));
        // Null or empty text falls back to the update_now string; otherwise each literal
        // backslash-n pair in the text becomes a real line break, so text written as one line with
        // two such pairs shows as three lines.
        String info = null == text || "".equals(text) ? context.getString(R.string.update_now)
                : text.replace("\\n", "\n");
        tvScrollBar.setText(info);
        tvScrollBar.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
        btnDialogVersionClear.setOnClickListener(this);
        btnDialogVersionUpdate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        btnDialogVersionClear = findViewById(R.id.btn_dialogversion_clear);
        btnDialogVersionUpdate = findViewById(R.id.btn_dialogversion_update);
        tvScrollBar = findViewById(R.id.tv_scrollbar);
    }

    @Override
    public void onDialogClick(View view) {
        // Each button reports to the callback and then dismisses; clicks from any other view
        // return early and leave the dialog open, and dialogClick must already be set.
        if (view.getId() == R.id.btn_dialogversion_clear) {
            dialogClick.onCancelClick();
        } else if (view.getId() == R.id.btn_dialogversion_update) {
            dialogClick.onConfirmClick();
        } else {
            return;
        }
        dismiss();
    }

    /**
     * 设置点击回调接口
     *
     * @param dialogClick 点击回调接口
     */
    public void setDialogCall(IDialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    /**
     * 设置版本更新信息文案
     *
     * @param text   文案信息
     * @param isForceUpdate 为true时取消按钮显示为退出
     */
    public void setUppArgs(String text, boolean isForceUpdate) {
        this.text = text;
        cancelGone = isForceUpdate;
    }
}
