package com.huawei.cbg.wp.ui.dropdown;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.huawei.cbg.wp.ui.R;

/**
 * The thin divider between the rows of the drop-down switch list.
 */
public class WpDividerItemDecoration extends DividerItemDecoration {

    public WpDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, R.drawable.wp_shape_divider));
    }
}
