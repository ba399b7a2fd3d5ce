/*
 * Base button built on a text view. The constructor reads background, level, text size and text
 * colour from the CbgButton styleable, falls back to library resources for each one that is
 * missing, and applies them with centred text. The level is only stored here, for subclasses such
 * as CbgBigButton to act on.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cbg.wp.ui.R;

/**
 * cbg button
 */
public class CbgButton extends AppCompatTextView {
    public int mLevel;
    public float mTextSize;
    public int mTextColor;
    public Drawable mDrawable;

    public CbgButton(Context context) {
        this(context, null);
    }

    public CbgButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgButton);
        mDrawable = typedArray.getDrawable(R.styleable.CbgButton_android_background);
        mLevel = typedArray.getInteger(R.styleable.CbgButton_level, 1);
        // getDimension returns pixels, which is why the size is later applied with COMPLEX_UNIT_PX
        // rather than being scaled a second time.
        mTextSize = typedArray.getDimension(R.styleable.CbgButton_android_textSize, getResources()
                .getDimension(R.dimen.cbg_body_1));
        mTextColor = typedArray.getColor(R.styleable.CbgButton_android_textColor, getResources().getColor(
                R.color.cbg_color_btn_text_1));
        // Recycled only after every value has been copied out, because the array must not be read
        // after recycle.
        typedArray.recycle();

        setBackground(mDrawable == null ? getResources().getDrawable(R.drawable.cbg_btn_selector, null) : mDrawable);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        setTextColor(mTextColor);
        setGravity(Gravity.CENTER);
    }

    /**
     * Ignores the argument and always passes true, so the view stays clickable whatever a caller
     * or inflated layout requests.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(true);
    }
}
