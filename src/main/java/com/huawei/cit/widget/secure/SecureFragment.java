/*
 * Adds a full-size WaterMarkView to the fragment's root view on start, built with getActivity() as
 * its context and configured from the subclass callbacks. isAdd is reset in onDestroyView rather
 * than onDestroy. A fragment whose view is recreated therefore gets a new overlay on its next
 * onStart, while a plain stop and start keeps the existing one.
 */
package com.huawei.cit.widget.secure;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.cit.base.PxBaseFragment;

public abstract class SecureFragment extends PxBaseFragment {

    private boolean isAdd = false;

    public abstract ViewGroup getRootView();

    public abstract String getWaterText();

    public abstract float getWaterTextSize();

    public abstract int getWaterTextColor();

    public abstract int getWaterAlpha();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isAdd = false;
    }

    @Override
    public void onStart() {
        if (!isAdd) {
            ViewGroup rootView = getRootView();
            // A null root leaves isAdd unset, so the next onStart retries.
            if(rootView != null) {
                WaterMarkView waterMark = new WaterMarkView(getActivity());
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
