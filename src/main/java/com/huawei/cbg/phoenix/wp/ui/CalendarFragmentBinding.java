/*
 * Holds final references to a calendar screen's views: a month calendar, a finish button and the
 * root linear layout. The constructor forwards the first three arguments to ViewDataBinding and
 * stores each view once.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCalendarView calendarView;

    @NonNull
    public final TextView finishButton;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The argument order must match the order in which CalendarFragmentBindingImpl passes its
     * mapped array slots.
     */
    public CalendarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCalendarView calendarView, TextView finishButton, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.finishButton = finishButton;
        this.rootLayout = rootLayout;
    }
}
