/*
 * Stand-in for com.prolificinteractive:material-calendarview (the app's fork of 1.4.3): told the
 * first day of the month now shown.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
