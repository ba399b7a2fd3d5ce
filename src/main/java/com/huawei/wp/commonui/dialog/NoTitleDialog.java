/*
 * Confirm dialog with a message and two buttons, configured through setters that onCreate reads
 * once: setConfig gives the message resource and the cancel behaviour, the optional text and color
 * setters override the button defaults, and setDialogCall supplies the click handler. A button
 * click calls the handler and then dismisses, unless the handler has already closed the dialog.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.WpResourceUtil;

/**
 * 没有标题的dialog，只有取消和确认。
 */
public class NoTitleDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "NoTitleDialog";

    public Context context;

    public DialogCall call;

    /**
     * String resource id shown as the message; it must be set through setConfig before show, since
     * onCreate resolves it with getString without any check.
     */
    public int stringId;

    public boolean canCancelOutside;

    public boolean canCancel;

    /**
     * yesText, yesTextColor and noText are resource ids; 0, the default, keeps the layout's own
     * text or color.
     */
    public int yesText;

    public int yesTextColor;

    public int noText;

    /**
     * 构造函数
     *
     * @param context    context
     * @param themeResId themeResId
     */
    public NoTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Without a callback the click is logged and ignored, and the dialog stays open.
        if (call == null) {
            // 断言，防止外部null
            PhX.log().e(TAG, "call is null");
            return;
        }
        if (view.getId() == R.id.btn_no) {
            call.onCancelClick();
            // If the callback has already dismissed the dialog, returning here avoids a second
            // dismiss call.
            if (!isShowing()) {
                return;
            }
        } else if (view.getId() == R.id.btn_yes) {
            call.onConfirmClick();
            if (!isShowing()) {
                return;
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_no_title);
        Button btnno = findViewById(R.id.btn_no);
        Button btnyes = findViewById(R.id.btn_yes);
        TextView contentTv = findViewById(R.id.content_tv);
        btnno.setOnClickListener(this);
        btnyes.setOnClickListener(this);
        contentTv.setText(context.getString(stringId));
        if (yesText > 0) {
            btnyes.setText(yesText);
        }
        if (yesTextColor > 0) {
            // yesTextColor is a color resource id, looked up through getResources().getColor.
            btnyes.setTextColor(context.getResources().getColor(yesTextColor));
        }
        if (noText > 0) {
            btnno.setText(noText);
        }

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        int[] screenSize = WpResourceUtil.getScreenDispaly(context);
        // The length check guards the [0] read in case getScreenDispaly returns an empty array;
        // the layout width is then left as it is.
        if (screenSize.length > 0) {
            lp.width = screenSize[0] - WpResourceUtil.dip2px(context, 30);
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // These apply the values from setConfig; when setConfig was never called, both stay false.
        setCanceledOnTouchOutside(canCancelOutside);
        setCancelable(canCancel);
    }

    /**
     * 设置提示信息
     *
     * @param stringId        str id
     * @param canCancel       能否取消
     * @param isCancelOutside 是否点击外部可以取消
     */
    public void setConfig(int stringId, boolean canCancel, boolean isCancelOutside) {
        canCancelOutside = isCancelOutside;
        this.canCancel = canCancel;
        this.stringId = stringId;
    }

    /**
     * 取消或确定接口回调
     *
     * @param call dialogCall
     */
    public void setDialogCall(DialogCall call) {
        this.call = call;
    }

    public void setNegativeText(int noText) {
        this.noText = noText;
    }

    public void setPositiveText(int yesText) {
        this.yesText = yesText;
    }

    public void setPositiveTextColor(int yesTextColor) {
        this.yesTextColor = yesTextColor;
    }

    /**
     * 取消确定点击重写方法
     */
    public interface DialogCall {
        /**
         * 取消
         */
        void onCancelClick();

        /**
         * 确定
         */
        void onConfirmClick();
    }

}
