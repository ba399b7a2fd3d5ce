/*
 * Exposes a container layout's root LinearLayout as a final field; the layout has no bindable
 * variables, and the constructor forwards the base arguments and stores the root.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
