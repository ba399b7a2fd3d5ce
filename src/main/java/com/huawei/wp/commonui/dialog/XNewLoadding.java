/*
 * Loading spinner dialog: onCreate sets the layout, starts the image's frame animation and shows
 * the message if one was given. show() refuses to display unless the context is an Activity that
 * is not finishing. The animation is stopped when the window detaches and restarted on the next
 * show.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.huawei.cbg.wp.ui.R;

/**
 * 加载dialog
 */
public class XNewLoadding extends AlertDialog {

    public Context context;

    public String msg;

    public AnimationDrawable animationDrawable;

    /**
     * xnewloadding
     *
     * @param context context
     * @param msg     msg
     */
    public XNewLoadding(@NonNull Context context, String msg) {
        super(context, R.style.loadingdialog);
        this.context = context;
        this.msg = msg;
    }

    private void setGravity() {
        Window window = getWindow();
        if (window != null) {
            // 弹框水平垂直居中
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xdg_new_loadding);
        TextView tipsTv = findViewById(R.id.tips_loading_msg);
        ImageView loadaddingImg = findViewById(R.id.loadding_img);
        // The image's drawable must be an AnimationDrawable, otherwise the cast below throws.
        if (loadaddingImg != null) {
            // 开始播放动画
            animationDrawable = (AnimationDrawable) loadaddingImg.getDrawable();
            animationDrawable.start();
        }
        setCanceledOnTouchOutside(false);
        setGravity();
        // A null or empty msg leaves the layout's default tip text.
        if (!TextUtils.isEmpty(msg)) {
            tipsTv.setText(msg);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (animationDrawable != null) {
            // 关闭dialog 停止动画播放
            animationDrawable.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // For a non-Activity context, or an Activity that is finishing, show returns silently and
        // the dialog never appears.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        // animationDrawable is null before the first onCreate, so the first show relies on
        // onCreate to start the animation; later shows restart it after onDetachedFromWindow has
        // stopped it.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        setGravity();
        super.show();
    }
}
