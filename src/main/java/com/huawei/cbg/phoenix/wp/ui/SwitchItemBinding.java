/*
 * Base binding for a list row with a title, a subtitle, value text, an arrow icon, a divider and a
 * CbgSwitch toggle. It adds four bindable Boolean flags that choose whether the switch, the
 * divider, the arrow and the subtitle are shown. Subclasses implement the four setters; the
 * constructor only forwards the base arguments and stores the view references.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.button.CbgSwitch;

public abstract class SwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final CbgSwitch toggle;

    @NonNull
    public final TextView value;

    /**
     * Boxed Boolean, so null is a possible state distinct from false for this and the three flags
     * below.
     */
    @Bindable
    public Boolean showSwitch;

    @Bindable
    public Boolean showDivider;

    @Bindable
    public Boolean showArrow;

    @Bindable
    public Boolean showSubtitle;

    public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrow,
        View container, View divider, TextView subtitle, TextView title, CbgSwitch toggle, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.divider = divider;
        this.subtitle = subtitle;
        this.title = title;
        this.toggle = toggle;
        this.value = value;
    }

    public abstract void setShowSwitch(@Nullable Boolean showSwitch);

    public abstract void setShowDivider(@Nullable Boolean showDivider);

    public abstract void setShowArrow(@Nullable Boolean showArrow);

    public abstract void setShowSubtitle(@Nullable Boolean showSubtitle);
}
