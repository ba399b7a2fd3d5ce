/*
 * Holds final references to a two-button dialog's views: a title, a view named deliver, the
 * message container and the negative and positive buttons. The constructor forwards the base
 * arguments to ViewDataBinding and assigns each view to its field.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNegative;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final View deliver;

    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final TextView title;

    /**
     * The argument order must match the order of the slot casts in DialogBindingImpl's
     * constructor.
     */
    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNegative,
        TextView btnPositive, LinearLayout buttonLayout, View deliver, LinearLayout messageLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.deliver = deliver;
        this.messageLayout = messageLayout;
        this.title = title;
    }
}
