/*
 * Subclasses AutofitTextView without adding behaviour; each constructor passes its arguments
 * unchanged to the matching superclass constructor, so the view can be built in code or inflated
 * from XML.
 */
package com.huawei.cbg.wp.ui.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.cit.widget.resizeTextView.AutofitTextView;

/**
 * 自适应文本View
 *
 */
public class WpAutofitTextView extends AutofitTextView {

    public WpAutofitTextView(Context context) {
        super(context);
    }

    public WpAutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WpAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
