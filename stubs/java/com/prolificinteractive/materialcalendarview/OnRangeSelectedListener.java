/*
 * Stand-in for com.prolificinteractive:material-calendarview (the app's fork of 1.4.3): told the
 * days of a range picked with two taps, first to last.
 */
package com.prolificinteractive.materialcalendarview;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates, View anchorView);
}
