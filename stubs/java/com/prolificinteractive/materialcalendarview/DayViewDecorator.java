/*
 * Stand-in for com.prolificinteractive:material-calendarview (the app's fork of 1.4.3): changes
 * how chosen days look.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
