/*
 * Holds final references to a text-entry dialog's views: a title, a view named deliver, the
 * EditText and the negative and positive buttons. The constructor forwards the base arguments to
 * ViewDataBinding and stores each view in its field.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNegative;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final View deliver;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView title;

    /**
     * The argument order must line up with the slot casts in EditDialogBindingImpl's private
     * constructor.
     */
    public EditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNegative,
        TextView btnPositive, LinearLayout buttonLayout, View deliver, EditText editText, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.deliver = deliver;
        this.editText = editText;
        this.title = title;
    }
}
