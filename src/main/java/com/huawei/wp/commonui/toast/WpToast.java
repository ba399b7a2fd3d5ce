/*
 * Shows text toasts with the module's custom layouts. Every overload that takes a string resource
 * or a string ends in the four-argument showToast, which defaults to a short duration and bottom
 * gravity. That method inflates wp_custom_toast from the application context and reuses one static
 * Toast, created on first use, replacing its view, duration and gravity on each call.
 * showImageTextToast instead builds its own centered toast from a data-bound layout.
 * showToastToMainThread posts the resource overload to the UI thread when it is handed an
 * Activity.
 */
package com.huawei.wp.commonui.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.ValueBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.WpResourceUtil;

public class WpToast {
    /**
     * Shared by every call of the four-argument showToast and created with the application
     * context, so it can outlive the caller's Activity.
     */
    public static Toast toast = null;

    public WpToast() {
        throw new IllegalStateException("Utility class");
    }

    public static void showCheckNetSetting(Context context) {
        showToast(context, R.string.please_inspect_network_state);
    }

    /**
     * Display toast on the UI thread.
     *
     * @param context context
     * @param resId ID of a string resource
     * @param duration display duration of a toast
     */
    public static void showToastToMainThread(Context context, int resId, int duration) {
        // Only an Activity can post to its UI thread here; for any other context, including null,
        // nothing is shown.
        if (context instanceof Activity) {
            ((Activity) context)
                    .runOnUiThread(() -> showToast(context, context.getString(resId), duration));
        }
    }

    public static void showShortToast(Context context, @StringRes int toastId) {
        showToast(context, context.getString(toastId));
    }

    /**
     * showImageTextToast
     *
     * @param context
     * @param color
     * @param text
     */
    public static void showImageTextToast(Context context, int color, String text) {
        // Uses a new Toast for each call rather than the shared static one, with the color and
        // text bound into the inflated layout.
        ValueBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.wp_custom_image_toast, null, false);
        binding.setColor(color);
        binding.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
        toast.show();
    }

    public static void showShortToast(Context context, String toastStr) {
        showToast(context, toastStr);
    }

    public static void showLongToast(Context context, String toastStr) {
        showToast(context, toastStr, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int toastTipId, int toastTime) {
        showToast(context, context.getString(toastTipId), toastTime);
    }

    public static void showToast(Context context, String toastStr) {
        showToast(context, toastStr, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String toastStr, int toastTime) {
        showToast(context, toastStr, toastTime, Gravity.BOTTOM);
    }

    public static void showToast(Context context, String toastStr, int toastTime, int gravity) {
        // A null context returns before anything is inflated or the shared toast is touched.
        if (null == context) {
            return;
        }
        // Switching to the application context keeps the static toast from holding a reference to
        // an Activity.
        context = context.getApplicationContext();
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.wp_custom_toast, null);
        TextView toastMsg = toastRoot.findViewById(R.id.msg_txt);
        toastMsg.setText(toastStr);

        // Only creation is guarded; every later call reuses the same instance and overwrites its
        // settings.
        synchronized (WpToast.class) {
            if (toast == null) {
                toast = new Toast(context);
            }
        }
        toast.setView(toastRoot);
        toast.setDuration(toastTime);

        int toastY = 0;
        // Only bottom toasts get a vertical offset, the value WpResourceUtil.dip2px returns for
        // 86; for other gravities the toast sits at offset 0 from that edge.
        if (Gravity.BOTTOM == gravity) {
            toastY = WpResourceUtil.dip2px(context, 86);
        }
        toast.setGravity(gravity, 0, toastY);
        toast.show();
    }
}
