/*
 * Builds and shows a toast with a custom text layout near the bottom of the screen. The
 * constructors and the setStyle factories only store the settings; nothing appears until
 * showCustomToast is called. That method inflates a fresh view on each call, so one instance can
 * be shown more than once. An optional text size resource and colour resource override the
 * layout's styling when they are non-zero.
 */
package com.huawei.cit.widget.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

public class CustomToast{
    public  final static int LENGTH_SHORT = 0;
    public  final static int LENGTH_LONG = 1;

    private Context context;
    private String message;
    private int duration;
    /**
     * 0 means "not set", and showCustomToast then keeps the layout's own colour or size.
     */
    private int textColorId = 0;
    private int textSizeId = 0;

    public CustomToast(Context context, String message, int textSizeId, int textColorId, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.textColorId = textColorId;
        this.textSizeId = textSizeId;
    }

    /**
     * Size and colour stay 0 here, so the layout's styling applies.
     */
    public CustomToast(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    /**
     * Despite its name, this only constructs the instance; call showCustomToast on the result to
     * display it.
     */
    public static CustomToast setStyle(Context context, String message, int textSizeId, int textColorId, int duration)
    {
        return new CustomToast(context, message, textSizeId, textColorId, duration);
    }

    public static CustomToast setStyle(Context context, String message, int duration)
    {
        return new CustomToast(context, message, duration);
    }

    public void showCustomToast() {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.toast.CustomToast");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so its root layout params are ignored and the
        // toast's window sizes it.
        @SuppressLint("InflateParams") View toastView = layoutInflater.inflate(R.layout.toast, null);
        TextView textView = toastView.findViewById(R.id.textView_toast_message);
        textView.setText(message);
        // getDimensionPixelSize rounds to whole pixels, and COMPLEX_UNIT_PX uses them as-is so
        // they are not scaled twice. For example, 14sp at a scale of 2 gives 28 px.
        if(textSizeId != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().
                    getDimensionPixelSize(textSizeId));
        }
        if(textColorId != 0) {
            textView.setTextColor(context.getResources().getColor(textColorId));
        }
        Toast toast = new Toast(context);
        // The bottom offset is converted to pixels and truncated by the int cast, so 48.7 px
        // becomes 48.
        toast.setGravity(Gravity.BOTTOM, 0, (int) context.getResources().
                getDimension(R.dimen.toast_mar_bottom));
        // Values below LENGTH_LONG (1), negatives included, give Toast.LENGTH_SHORT; 1 or
        // more give Toast.LENGTH_LONG.
        if(duration < LENGTH_LONG) {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setView(toastView);
        toast.show();
    }
}
