/*
 * Stand-in for com.prolificinteractive:material-calendarview (the app's fork of 1.4.3): how much
 * the calendar shows at once.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS(6),
    WEEKS(1);

    /** Rows of days shown. */
    public final int visibleWeeksCount;

    CalendarMode(int visibleWeeksCount) {
        this.visibleWeeksCount = visibleWeeksCount;
    }
}
