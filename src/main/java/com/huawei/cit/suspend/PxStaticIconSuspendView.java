/*
 * A floating button that inflates a static icon layout into itself and lets callers change the
 * icon by resource id, with no animation or touch handling of its own.
 */
package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.huawei.cit.widget.R;

/**
 * 静态悬浮按钮
 */
public class PxStaticIconSuspendView extends PxBaseSuspendView {
    private ImageView ivIcon;

    public PxStaticIconSuspendView(Context context) {
        this(context, null);
    }

    public PxStaticIconSuspendView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PxStaticIconSuspendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.px_suspend_static_icon, this, true);
        ivIcon = findViewById(R.id.iv_icon);
    }

    /**
     * The id is handed directly to the ImageView, replacing whatever image the layout set.
     */
    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }
}
