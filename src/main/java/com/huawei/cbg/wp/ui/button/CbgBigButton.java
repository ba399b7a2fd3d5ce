/*
 * Turns a CbgButton into a larger variant. After the base constructor has applied the XML
 * attributes, it replaces the text size and uses the level read by the base class to pick the
 * background and text colour. Levels 1, 2 and 4 share one selector, while level 3 uses its own.
 * Each level has its own pair of enabled and disabled text colours.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

/**
 * cbg big button
 */
public class CbgBigButton extends CbgButton {

    public CbgBigButton(Context context) {
        this(context, null);
    }

    public CbgBigButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgBigButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so any android:textSize from XML is overridden by cbg_subtitle. PX is
        // used because the resource lookup already returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, WpResourceUtil.getDimensionPixelSize(context , R.dimen.cbg_subtitle));
        setLevel(mLevel);
    }

    /**
     * The colour is chosen from isEnabled() at call time, so enabling or disabling later does not
     * recolour the text until setLevel runs again. Values outside 1 to 4 leave the base background
     * and colour in place, and mLevel itself is not updated here.
     */
    public void setLevel(int level) {
        switch (level) {
            case 1:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_selector, null));
                setTextColor(isEnabled() ? getResources().getColor(R.color.cbg_color_btn_text_1)
                        : getResources().getColor(R.color.cbg_color_btn_unusable_text_1));
                break;
            case 2:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_selector, null));
                setTextColor(isEnabled() ? getResources().getColor(R.color.cbg_color_btn_text_2)
                        : getResources().getColor(R.color.cbg_color_btn_unusable_text_2));
                break;
            case 3:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_important_selector, null));
                setTextColor(isEnabled() ? getResources().getColor(R.color.cbg_color_btn_text_3)
                        : getResources().getColor(R.color.cbg_color_btn_unusable_text_3));
                break;
            case 4:
                setBackground(getResources().getDrawable(R.drawable.cbg_big_button_selector, null));
                setTextColor(isEnabled() ? getResources().getColor(R.color.cbg_color_btn_text_4)
                        : getResources().getColor(R.color.cbg_color_btn_unusable_text_4));
                break;
        }
    }
}
