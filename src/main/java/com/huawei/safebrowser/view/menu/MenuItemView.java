package com.huawei.safebrowser.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.huawei.safebrowser.utils.DimensionUtil;

/**
 * A menu cell: an icon above its label. In layouts the icon is android:drawableTop.
 */
public class MenuItemView extends TextView {
    /**
     * Icon sizes in dp per icon style; style 0 keeps the icon's own size.
     */
    public static final int[] ICON_SIZES = {0, 24, 40};

    public int iconStyle = 0;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setIconDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        applyIconStyle();
    }

    /**
     * @param spacing space between icon and label, in dp
     */
    public void setSpacing(int spacing) {
        setCompoundDrawablePadding(DimensionUtil.dip2px(getContext(), spacing));
    }

    /**
     * @param style 1 for a small icon, 2 for a large one, 0 for the icon's own size
     */
    public void setIconStyle(int style) {
        iconStyle = style;
        applyIconStyle();
    }

    private void applyIconStyle() {
        Drawable icon = getCompoundDrawables()[1];
        if (icon == null || iconStyle <= 0 || iconStyle >= ICON_SIZES.length) {
            return;
        }
        int size = DimensionUtil.dip2px(getContext(), ICON_SIZES[iconStyle]);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    /**
     * Click listener of menu cells.
     */
    public interface OnClickListener extends View.OnClickListener {
    }
}
