/*
 * Draws a small text label below one chosen calendar day. setDate picks the day, and the calendar
 * asks shouldDecorate about each day. For the day that matches, decorate adds a line-background
 * span that draws the label centred beneath the day's text. Until setDate is called, no day
 * matches.
 */
package decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * Writes a short label (such as "Start" or "End") under the number of one day.
 */
public class DayDecorator implements DayViewDecorator {
    private final String label;
    private final float labelSize;
    private CalendarDay day;

    public DayDecorator(Context context, String label) {
        this.label = label;
        // 9 scaled pixels; scaledDensity follows the user's font size setting, so a scaledDensity
        // of 2 gives an 18 px label.
        this.labelSize = 9 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setDate(Date date) {
        day = CalendarDay.from(date);
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // day is null before setDate, and equals against null is false, so nothing is decorated
        // until then.
        return calendarDay.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new LineBackgroundSpan() {
            @Override
            public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                    int bottom, CharSequence text, int start, int end, int lineNumber) {
                // The paint is shared with the day's own text, so its size and alignment are saved
                // here and put back after drawing; otherwise the day number would be drawn with
                // the label's settings.
                float size = paint.getTextSize();
                Paint.Align align = paint.getTextAlign();
                paint.setTextSize(labelSize);
                paint.setTextAlign(Paint.Align.CENTER);
                // The label is centred between left and right, and its baseline sits one label
                // size below the line's bottom, so it lies under the number.
                canvas.drawText(label, (left + right) / 2f, bottom + labelSize, paint);
                paint.setTextSize(size);
                paint.setTextAlign(align);
            }
        });
    }
}
