/*
 * An AppCompatRadioButton whose background comes from android:background in XML, falling back to
 * cbg_radio_button_selector, and which stays clickable whatever setClickable is given.
 */
package com.huawei.cbg.wp.ui.button.radiobt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.huawei.cbg.wp.ui.R;

public class CbgRadioButton extends AppCompatRadioButton {
    public CbgRadioButton(Context context) {
        this(context, null);
    }

    public CbgRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgRadioButton);
        Drawable background = typedArray.getDrawable(R.styleable.CbgRadioButton_android_background);
        typedArray.recycle();
        // Null means no background was set in XML; only then is cbg_radio_button_selector applied.
        if (background == null) {
            setBackground(getResources().getDrawable(R.drawable.cbg_radio_button_selector, null));
        } else {
            setBackground(background);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // True is passed whatever the argument, so a call with false leaves the button clickable.
        super.setClickable(true);
    }
}
