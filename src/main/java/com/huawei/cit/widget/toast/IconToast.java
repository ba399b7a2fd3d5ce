/*
 * Builds and shows a centred toast made of an icon and a message from a custom layout. Three
 * constructors and matching setStyle factories only store the settings; show inflates a new view
 * each time it runs. Drawable, text size and colour ids of 0 leave the layout's defaults in place.
 * The message defaults to null, so the two-argument form shows an empty text. The duration
 * threshold is shared with CustomToast.LENGTH_LONG.
 */
package com.huawei.cit.widget.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.huawei.cit.widget.R;

public class IconToast {
    private Context context;
    private int drawableId = 0;
    private String message = null;
    private int textSizeId = 0;
    private int textColorId = 0;
    private int duration;

    /**
     * Only context and duration are set, so the toast shows the layout's default icon with empty
     * text.
     */
    public IconToast(Context context, int duration) {
        this.context = context;
        this.duration = duration;
    }

    public IconToast(Context context, int drawableId, String message, int duration) {
        this.context = context;
        this.drawableId = drawableId;
        this.message = message;
        this.duration = duration;
    }

    public IconToast(Context context, int drawableId, String message, int textSizeId, int textColorId, int duration) {
        this.context = context;
        this.drawableId = drawableId;
        this.message = message;
        this.textSizeId = textSizeId;
        this.textColorId = textColorId;
        this.duration = duration;
    }

    public static IconToast setStyle(Context context, int drawableId, String message, int textSizeId, int textColorId, int duration)
    {
        return new IconToast(context, drawableId, message, textSizeId, textColorId, duration);
    }

    public static IconToast setStyle(Context context, int drawableId, String message, int duration)
    {
        return new IconToast(context, drawableId, message, duration);
    }

    /**
     * Like the other factories, this only creates the instance; call show to display it.
     */
    public static IconToast setStyle(Context context, int duration)
    {
        return new IconToast(context, duration);
    }

    public void show() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View toastView = layoutInflater.inflate(R.layout.toast_icon, null);
        ImageView imageViewIcon = toastView.findViewById(R.id.imageView_icon);
        TextView textView = toastView.findViewById(R.id.textView_prompt);
        // Only a non-zero id replaces the icon; otherwise the drawable defined in the layout
        // stays.
        if (drawableId != 0) {
            imageViewIcon.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
        }
        textView.setText(message);
        if (textSizeId != 0) {
            // getDimension keeps fractional pixels, unlike CustomToast's rounded size, so 13.5 px
            // stays 13.5. COMPLEX_UNIT_PX prevents scaling the value again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeId));
        }
        if (textColorId != 0) {
            // ContextCompat.getColor resolves the colour against the context's theme on newer
            // platforms and works on older ones.
            textView.setTextColor(ContextCompat.getColor(context, textColorId));
        }
        Toast toast = new Toast(context);
        // The toast is centred with no offset, unlike CustomToast's bottom placement.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Any value below 1, negatives included, gives a short toast; 1 or more gives a long one.
        if(duration < CustomToast.LENGTH_LONG) {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setView(toastView);
        toast.show();
    }
}
