package com.huawei.partner360library.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.partner360library.R;

/**
 * 自定义Toast
 */

public class IToast {

    /**
     * 显示一个较短时间的toast
     *
     * @param context context
     * @param content 内容
     */
    public static void show(Context context, String content) {
        show(context, content, Toast.LENGTH_SHORT);
    }

    /**
     * 显示一个较长时间的toast
     *
     * @param context context
     * @param content 内容
     */
    public static void showLong(Context context, String content) {
        show(context, content, Toast.LENGTH_LONG);
    }

    /**
     * 内部真正创建toast的实现方法
     *
     * @param context  context
     * @param content  内容
     * @param duration 时长
     */
    public static void show(Context context, String content, int duration) {
        // Inflated with a null parent because the toast owns the view. The layout must contain
        // toast_text.
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView textView = toastLayout.findViewById(R.id.toast_text);
        textView.setText(content);

        Toast toast = new Toast(context);
        // The toast is shown at the bottom centre, raised 400 pixels from the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 400);
        toast.setDuration(duration);
        toast.setView(toastLayout);
        toast.show();
    }
}
