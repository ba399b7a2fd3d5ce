/*
 * Stand-in for com.prolificinteractive:material-calendarview (the app's fork of 1.4.3, whose
 * listener also hands over the tapped day view).
 */
package com.prolificinteractive.materialcalendarview;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected, View anchorView);
}
