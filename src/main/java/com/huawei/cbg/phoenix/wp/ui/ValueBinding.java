/*
 * Base binding for a small value label with two bindable variables, an Integer color and a String
 * text, which subclasses apply to their views through setColor and setText.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ValueBinding extends ViewDataBinding {
    @Bindable
    public Integer color;

    @Bindable
    public String text;

    public ValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setColor(@Nullable Integer color);

    public abstract void setText(@Nullable String text);
}
