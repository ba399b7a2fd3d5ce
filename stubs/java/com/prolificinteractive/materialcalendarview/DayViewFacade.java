/*
 * Stand-in for com.prolificinteractive:material-calendarview (the app's fork of 1.4.3): what a
 * decorator may change on a day: its background and spans over its text.
 */
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class DayViewFacade {
    Drawable background;
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void setBackgroundDrawable(Drawable drawable) {
        this.background = drawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}
