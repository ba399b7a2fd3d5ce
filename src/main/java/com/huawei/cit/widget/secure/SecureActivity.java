/*
 * Adds a full-size WaterMarkView to a root view supplied by the subclass when the activity starts,
 * configured from the subclass's text, size, color and alpha callbacks. The isAdd flag stops
 * onStart from stacking another overlay on each restart. onDestroy clears the flag, so a new
 * overlay is added only after the activity is destroyed.
 */
package com.huawei.cit.widget.secure;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.cit.base.PxBaseActivity;

public abstract class SecureActivity extends PxBaseActivity {

    private boolean isAdd = false;

    public abstract ViewGroup getRootView(Activity activity);

    public abstract String getWaterText();

    public abstract float getWaterTextSize();

    public abstract int getWaterTextColor();

    public abstract int getWaterAlpha();

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAdd = false;
    }

    @Override
    public void onStart() {
        // A null root view leaves isAdd false, so the next onStart tries again.
        if (!isAdd) {
            ViewGroup rootView = getRootView(this);
            if (rootView != null) {
                WaterMarkView waterMark = new WaterMarkView(this);
                waterMark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                waterMark.setWaterText(getWaterText());
                waterMark.setWaterTextSize(getWaterTextSize());
                waterMark.setWaterTextColor(getWaterTextColor());
                waterMark.setWaterTextAlpha(getWaterAlpha());
                rootView.addView(waterMark);
                isAdd = true;
            }
        }
        super.onStart();
    }
}
