/*
 * A centered dialog that shows a fixed tips layout, which TimeSelectFragment uses when it rejects
 * a time. show(long) shows the dialog and dismisses it after the given delay in milliseconds.
 */
package com.huawei.wp.commonui.widget.calendarview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.cbg.wp.ui.R;

/**
 * 判断时间选择提示
 */
public class TimeTipsDialog extends Dialog {
    public TimeTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_time);
        Window window = getWindow();
        // Gravity is set on the window's current attributes after the content is set, so the
        // dialog is centered on screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void show(long time) {
        show();
        // The Handler uses the calling thread's looper, so show(long) must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            dismissDialog();
        }, time);
    }

    private void dismissDialog() {
        this.dismiss();
    }
}
