/*
 * Paints the range background on calendar days chosen in one of two modes: an open range between
 * two days, or an explicit list. Each setter clears the other mode's state, so the setter called
 * last decides which days match.
 */
package decorator;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.huawei.cbg.wp.ui.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fills the days inside a chosen range with the range background.
 */
public class DownloadRequest implements DayViewDecorator {
    private final Drawable background;
    /**
     * Membership checks depend on CalendarDay's equals and hashCode.
     */
    private final Set<CalendarDay> days = new HashSet<>();
    private CalendarDay first;
    private CalendarDay last;

    public DownloadRequest(Context context) {
        background = ContextCompat.getDrawable(context, R.drawable.calendar_range_week_shape);
    }

    /**
     * The days strictly between start and end are decorated.
     */
    public void setRange(CalendarDay start, CalendarDay end) {
        // Emptying the list leaves the range as the only rule.
        days.clear();
        first = start;
        last = end;
    }

    /**
     * Exactly these days are decorated.
     */
    public void setDates(List<CalendarDay> dates) {
        // Nulling both ends switches shouldDecorate over to the list.
        first = null;
        last = null;
        days.clear();
        days.addAll(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (first != null && last != null) {
            // Both ends are excluded: a range from the 3rd to the 6th matches the 4th and 5th, and
            // a range from the 3rd to the 4th matches nothing.
            return day.isAfter(first) && day.isBefore(last);
        }
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(background);
    }
}
