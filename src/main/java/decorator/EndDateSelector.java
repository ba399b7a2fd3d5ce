/*
 * Gives one calendar day, chosen through setDate, the end-of-range background. The calendar asks
 * shouldDecorate about each day and applies decorate to the match. Before setDate, the stored day
 * is null and no day matches.
 */
package decorator;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.huawei.cbg.wp.ui.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * Marks the end day of a chosen range with its own background.
 */
public class EndDateSelector implements DayViewDecorator {
    private final Drawable background;
    private CalendarDay day;

    public EndDateSelector(Context context) {
        // The drawable is loaded once here and reused each time decorate runs.
        background = ContextCompat.getDrawable(context, R.drawable.calendar_select_end_day_shape);
    }

    public void setDate(Date date) {
        day = CalendarDay.from(date);
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return calendarDay.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(background);
    }
}
