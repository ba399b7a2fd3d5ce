/*
 * Shows a title taken from the textTitle XML attribute, plus a description line that callers fill
 * and reveal with setShowTag and hide again with hideTag.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;

public class TextItemView extends RelativeLayout {
    public String mDestitle;

    public TextView tvTitle;

    public TextView tvDes;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View view = inflate(context, R.layout.text_item_view, this);
        // initAttrs must run before setText because it supplies mDestitle; a missing attribute
        // leaves the title null.
        initAttrs(context, attributeSet);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        tvTitle.setText(mDestitle);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TextItemView);
        mDestitle = obtainStyledAttributes.getString(R.styleable.TextItemView_textTitle);
        obtainStyledAttributes.recycle();
    }

    public void setShowTag(String dest) {
        tvDes.setText(dest);
        tvDes.setVisibility(View.VISIBLE);
    }

    public void showTag(String dest) {}

    public void hideTag() {
        // INVISIBLE keeps the space the description took, so the row does not change size.
        tvDes.setVisibility(View.INVISIBLE);
    }

    public void setTextColor(int color) {
        tvTitle.setTextColor(color);
    }
}
