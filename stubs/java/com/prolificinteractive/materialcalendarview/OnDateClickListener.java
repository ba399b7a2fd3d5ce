/*
 * Stand-in for com.prolificinteractive:material-calendarview (the app's fork of 1.4.3): told of
 * every tap on a day, whatever the selection mode makes of it.
 */
package com.prolificinteractive.materialcalendarview;

import android.view.View;

public interface OnDateClickListener {
    void onDateClick(MaterialCalendarView widget, CalendarDay date, View dayView);
}
