/*
 * A Switch with its on and off labels emptied and its background taken from android:background in
 * XML, or from cbg_switch_selector when none is given.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

import com.huawei.cbg.wp.ui.R;

public class CbgSwitch extends Switch {

    public CbgSwitch(Context context) {
        this(context, null);
    }

    public CbgSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgSwitch(Context context, AttributeSet attrs, int defstyle) {
        this(context, attrs, defstyle, 0);
    }

    public CbgSwitch(Context context, AttributeSet attrs, int defstyle, int defstyleres) {
        super(context, attrs, defstyle, defstyleres);
        setTextOff("");
        setTextOn("");
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgSwitch);
        Drawable background = typedArray.getDrawable(R.styleable.CbgSwitch_android_background);
        typedArray.recycle();
        // Null means the attribute was absent, so cbg_switch_selector is used instead.
        if (background == null) {
            setBackground(getResources().getDrawable(R.drawable.cbg_switch_selector));
        } else {
            setBackground(background);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // The argument is ignored and true is always passed on, so the switch stays clickable.
        super.setClickable(true);
    }
}
