/*
 * A CbgButton variant that sets its text size to the cbg_body_1 dimension in pixels and picks a
 * small-button background and text color by level; the constructor applies the level held in
 * mLevel after the base constructor has run.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

public class CbgSmallButton extends CbgButton {
    public CbgSmallButton(Context context) {
        this(context, null);
    }

    public CbgSmallButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgSmallButton(Context context, AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, WpResourceUtil.getDimension(context,
            R.dimen.cbg_body_1));
        setLevel(mLevel);
    }

    public void setLevel(int level) {
        // Level 2 uses the important selector and level 1 the plain one, while any other value
        // changes nothing; the color follows isEnabled() at the time of the call, so after
        // enabling or disabling, setLevel must run again to match.
        switch (level) {
            case 2:
                setBackground(getResources().getDrawable(R.drawable.cbg_small_btn_important_selector, null));
                this.setTextColor(isEnabled() ? getResources().getColor(R.color.cbg_color_btn_text_2) :
                    getResources().getColor(R.color.cbg_color_btn_unusable_text_2));
                break;
            case 1:
                setBackground(getResources().getDrawable(R.drawable.cbg_small_btn_selector, null));
                this.setTextColor(isEnabled() ? getResources().getColor(R.color.cbg_color_btn_text_1) :
                        getResources().getColor(R.color.cbg_color_btn_unusable_text_1));
                break;
            default:
                break;
        }
    }
}
