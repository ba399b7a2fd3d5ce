/*
 * Shows a dialog as a centred toast holding one image and one line of text. The constructors only
 * store the text, image resource and task flag. onCreate reads them when the dialog is created,
 * inflates the layout and fills the views. The task flag only swaps the container background to a
 * grey drawable.
 */
package com.huawei.cbg.wp.ui.toast;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义Toast
 *
 */
public class CbgToast extends Dialog {

    @NonNull
    public final Context context;

    /**
     * Not final, but read only in onCreate, so changing it after the dialog has been created does
     * not update the shown text.
     */
    public String titles;

    public final int picture;
    public boolean mIsTask = false;

    /**
     * Toast构造函数
     *
     * @param context 上下文
     * @param theme 主题
     * @param titles 显示的文本
     * @param picture 图片id
     */
    public CbgToast(@NonNull Context context, int theme, String titles, int picture) {
        super(context, theme);
        this.context = context;
        this.titles = titles;
        this.picture = picture;
    }

    public CbgToast(@NonNull Context context, int theme, String titles, int picture, boolean isTask) {
        super(context, theme);
        this.context = context;
        this.titles = titles;
        this.picture = picture;
        this.mIsTask = isTask;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbg_layout_toast);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centres the window by changing its gravity on a copy of the window attributes and
        // writing that copy back.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // These lookups depend on setContentView above having inflated the toast layout.
        TextView toastText = findViewById(R.id.cbgit_toast_txt);
        if (mIsTask) {
            LinearLayout linearLayout = findViewById(R.id.ll_dialog_success);
            linearLayout.setBackground(context.getDrawable(R.drawable.cbg_toast_bg_grey));
        }
        ImageView toastImage = findViewById(R.id.cbgit_toast_iv);
        toastImage.setImageResource(picture);
        toastText.setText(titles);
    }
}
