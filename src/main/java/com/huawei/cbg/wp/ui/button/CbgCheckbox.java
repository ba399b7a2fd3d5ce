/*
 * Checkbox that takes its background from android:background when one is given and otherwise from
 * the library checkbox selector, and that cannot be made unclickable.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.huawei.cbg.wp.ui.R;

/**
 * cbg checkbox
 */
public class CbgCheckbox extends AppCompatCheckBox {

    public CbgCheckbox(Context context) {
        this(context, null);
    }

    public CbgCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgCheckbox);
        Drawable drawable = typedArray.getDrawable(R.styleable.CbgCheckbox_android_background);
        // The drawable is extracted before recycling, so it stays usable for the background below.
        typedArray.recycle();

        if (drawable == null) {
            setBackground(getResources().getDrawable(R.drawable.cbg_checkbox_selector, null));
        } else {
            setBackground(drawable);
        }
    }

    /**
     * Always forwards true, whatever is passed, so the checkbox keeps responding to taps.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(true);
    }
}
