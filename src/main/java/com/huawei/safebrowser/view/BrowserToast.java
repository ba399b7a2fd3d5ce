/*
 * Builds a custom toast that spans the screen width at the top edge, with a spacer as tall as the
 * status bar above the text and an optional icon. After the view is set, reflection reaches the
 * toast's internal window parameters to overwrite their flags, and a slide-down, hold, slide-up
 * animation is queued on the view. makeText does all of this and returns the toast without showing
 * it.
 */
package com.huawei.safebrowser.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.log.Log;

import java.lang.reflect.Field;

public class BrowserToast {
    public static final String TAG = "BrowserToast";

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns it converted to
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Method for make text.
     *
     * @param context for support dialog
     * @param text    is text dialog to be shown
     * @param iconVisibility 控制图标是否显示，iconVisiblity=true 代表显示
     * @return toast
     */
    public static Toast makeText(Context context,
                                 CharSequence text, boolean iconVisibility) {
        Toast result = new Toast(context);

        View v = View.inflate(context.getApplicationContext(), R.layout.browser_toast, null);
        ImageView toastIcon = (ImageView)v.findViewById(R.id.toast_icon);
        TextView textView = (TextView)v.findViewById(R.id.toast_text);
        TextView placeHolder = (TextView)v.findViewById(R.id.place_holder);

        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        placeHolder.setLayoutParams(params);

        // FILL_HORIZONTAL with TOP, zero offsets and zero margins stretches the toast to full
        // width, flush with the top of the screen.
        result.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        result.setMargin(0, 0);

        if (iconVisibility) {
            toastIcon.setVisibility(View.VISIBLE);
        } else {
            toastIcon.setVisibility(View.GONE);
        }

        textView.setText(text);
        result.setView(v);

        try {
            // Reads the toast's private mTN field and its mParams field; any exception, such as a
            // field not existing on the running platform, is only logged and the toast is still
            // returned.
            Field mTNField = result.getClass().getDeclaredField("mTN");
            mTNField.setAccessible(true);

            Object mTN = mTNField.get(result);
            Field mParamsField = mTN.getClass().getDeclaredField("mParams");
            mParamsField.setAccessible(true);

            WindowManager.LayoutParams parend = (WindowManager.LayoutParams)mParamsField.get(mTN);
            // Plain assignment, so every flag bit set earlier is replaced, not added to.
            parend.flags = 2008;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        showAnim(result);
        return result;
    }

    public static void showAnim(final Toast toast) {
        final View view = toast.getView();
        // View.post holds the runnable until the view is attached, so it runs after the toast is
        // shown and laid out, when getHeight is a real value.
        view.post(new Runnable() {
                      @Override
                      public void run() {
                          // All three animators move the root view: in from one view-height above
                          // to 0, hold at 0, then back up.
                          ObjectAnimator animIn = ObjectAnimator.ofFloat(view.getRootView(), "translationY",
                                                                         -view.getHeight(), 0);
                          ObjectAnimator animStay = ObjectAnimator.ofFloat(view.getRootView(), "translationY", 0, 0);
                          ObjectAnimator animOut = ObjectAnimator.ofFloat(view.getRootView(), "translationY", 0,
                                                                          -view.getHeight());
                          animIn.setDuration(400);
                          animOut.setDuration(400);
                          // Short (0) gives 400 + 1000 + 400 = 1800 ms in all, long (1) gives 400
                          // + 2500 + 400 = 3300 ms; any other value leaves the hold at the
                          // animator default of 300 ms.
                          int duration = toast.getDuration();
                          // 0 Toast.LENGTH_SHORT
                          if (duration == 0) {
                              animStay.setDuration(1000);
                          } else if (duration == 1) {
                              // 1 Toast.LENGTH_LONG
                              animStay.setDuration(2500);
                          }

                          AnimatorSet animatorSet = new AnimatorSet();
                          animatorSet.playSequentially(animIn, animStay, animOut);
                          animatorSet.start();
                      }
                  }
        );
    }

}
