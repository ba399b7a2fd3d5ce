/*
 * Base binding for an option-picker screen: final references to the list, the title and the
 * confirm views, and a bindable presenter. Subclasses implement setPresenter, which is also the
 * path reached through setVariable.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.selectoption.base.ICbgOptionPresenter;

public abstract class OptionSelectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView confirmView;

    /**
     * Read by the subclass's click callback at the moment of a click, so it stays null until
     * setPresenter runs.
     */
    @Bindable
    public ICbgOptionPresenter presenter;

    public OptionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
        RecyclerView recyclerView, TextView titleView, TextView confirmView, View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.confirmView = confirmView;
    }

    /**
     * The implementation stores the presenter, marks it dirty and notifies property observers.
     */
    public abstract void setPresenter(@Nullable ICbgOptionPresenter presenter);
}
