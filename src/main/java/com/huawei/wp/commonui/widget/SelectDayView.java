/*
 * Wraps a month-mode calendar widget in a layout with year and month arrow buttons and a
 * year-month title, and turns taps into single-day or start/end range selections reported through
 * OnDayClickListener. The fields curCalendar, showYear and showMonth track the month on screen:
 * refreshCurDate, onClick and the compareMin/Max helpers update them, and refeshArrowState then
 * dims any arrow that would cross the limits given to setMinMaxDate. A range is built from taps:
 * the first tap records curStartTime and places a start marker, and a second tap on the same day
 * closes a one-day range. A multi-day range arrives through onRangeSelected, which fills both
 * curStartTime and curEndTime. Decorators are removed and re-added on each change, so selectDate
 * and setSelectedDate(CalendarDay) also clear any range marks.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;
import com.huawei.wp.commonui.util.PopWindowHelp;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.VocMaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import decorator.DayDecorator;
import decorator.DownloadRequest;
import decorator.EndDateSelector;
import decorator.StartDateSelector;

/**
 * Acts as the click listener for the four arrow ImageViews and as the widget's date, range and
 * month listener; disableCalendar detaches and reattaches the last three.
 */
public class SelectDayView extends RelativeLayout implements View.OnClickListener, OnDateSelectedListener, OnRangeSelectedListener,
    OnMonthChangedListener {
    public static final String TAG = "SelectDayView";

    public final VocMaterialCalendarView widget;

    public final Context context;

    public View anchorView;

    public ImageView lastMonth;

    public ImageView nextMonth;

    public ImageView lastYear;

    public ImageView nextYear;

    public final TextView tvShowDate;

    public PopWindowHelp popWindowHelp;

    /**
     * Mutable cursor for the displayed month; onClick adds years and months to it and
     * refreshCurDate overwrites it, so showYear and showMonth must be re-read after every change
     * to it.
     */
    public final Calendar curCalendar;

    public DownloadRequest rangeDecorator;

    public StartDateSelector startDateSelect;

    public EndDateSelector endDateSelect;

    public OnDayClickListener dayClickListener;

    /**
     * Stays null until setMinMaxDate runs, and while it is null refeshArrowState leaves both
     * forward arrows untouched.
     */
    public Date maxDate;

    /**
     * Holds the maxCalendar passed to setMinMaxDate; refeshArrowState and the next-year jump read
     * it as the upper limit.
     */
    public Calendar defaultCalendar;

    public Calendar minCalendar;

    public int showYear;

    /**
     * Zero-based like Calendar.MONTH, so every title built from it adds one before formatting.
     */
    public int showMonth;

    /*
     * 仅支持系统默认的语言
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

    /**
     * Day-level key for comparing taps: two taps on the same calendar day give equal strings
     * whatever the time of day.
     */
    public DateFormat selectDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Both times are null until a tap; a non-null curEndTime means the last range is closed, so
     * the next tap starts a new one.
     */
    public String curStartTime;

    public String curEndTime;

    public boolean isShowTimeView = true;

    /**
     * Field initializers run after the RelativeLayout super constructor, so getContext() already
     * returns the context here; the start and end markers are created once and only re-dated
     * later.
     */
    public final DayDecorator starDecorator = new DayDecorator(getContext(), getContext().getString(R.string.start));

    public final DayDecorator endDecorator = new DayDecorator(getContext(), getContext().getString(R.string.end));

    /**
     * Pushed into the widget in the constructor and again in setMinMaxDate, so a value set through
     * setCalendarType reaches the widget only at the next setMinMaxDate call.
     */
    public String calendarType = "calendar_type_vmall";

    public SelectDayView(Context context) {
        // Both shorter constructors chain to the three-argument one, so all setup lives there.
        this(context, null);
    }

    public SelectDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the findViewById calls below, which find nothing until the
        // layout is attached to this view.
        inflate(context, R.layout.select_day_view, this);
        this.context = context;

        tvShowDate = findViewById(R.id.tv_cur_date);
        lastMonth = findViewById(R.id.iv_last_month);
        nextMonth = findViewById(R.id.iv_next_month);
        lastYear = findViewById(R.id.iv_last_year);
        nextYear = findViewById(R.id.iv_next_year);
        widget = findViewById(R.id.day_calendar);

        // At this point calendarType can only hold its default, because no setter can run before
        // construction ends.
        widget.setCalendarType(calendarType);

        // 设置监听
        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        lastYear.setOnClickListener(this);
        nextYear.setOnClickListener(this);

        // 默认展示的月/年
        curCalendar = Calendar.getInstance();
        showYear = curCalendar.get(Calendar.YEAR);
        showMonth = curCalendar.get(Calendar.MONTH);
        widget.setShowOtherDates(7);
        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);
        widget.setOnRangeSelectedListener(this);
        widget.setTopbarVisible(false);
        // Starts with today selected, matching the showYear and showMonth just read from the same
        // moment.
        widget.setSelectedDate(new Date());

        widget.setWeekDayLabels(getResources().getStringArray(R.array.week_labels));
        widget.setTileHeightDp(38);
        widget.setTileWidthDp(50);
        widget.setSelectionColor(getResources().getColor(R.color.mcv_day_selection_color));
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.mcv_arrow_left);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.mcv_arrow_right);
        widget.setLeftArrowMask(drawableLeft);
        widget.setRightArrowMask(drawableRight);
        widget.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        popWindowHelp = new PopWindowHelp(context);

        // These decorators are created once and reused; later calls only change their dates or
        // range and re-add them to the widget.
        rangeDecorator = new DownloadRequest(context);
        startDateSelect = new StartDateSelector(context);
        endDateSelect = new EndDateSelector(context);
    }

    /**
     * Shows the month of maxCalendar, which must not be null. Example: with a minimum in year 2020
     * and a maximum in year 2021, month index 2, the cursor moves to 2021 and index 2, the title
     * shows month 3, and both forward arrows are disabled because both year and month equal the
     * limit.
     */
    public void setMinMaxDate(Calendar minCalendar, Calendar maxCalendar) {
        this.minCalendar = minCalendar;
        this.defaultCalendar = maxCalendar;
        this.maxDate = maxCalendar.getTime();
        widget.setCalendarType(this.calendarType);
        widget.state().edit().setFirstDayOfWeek(Calendar.SUNDAY)
            .setMinimumDate(CalendarDay.from(minCalendar)).setMaximumDate(CalendarDay.from(maxCalendar))
            .setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // The cursor is refreshed first so that showYear and showMonth agree with the month the
        // arrow states and title describe.
        refreshCurDate(this.maxDate);
        refeshArrowState(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH));
        tvShowDate.setText(getContext()
            .getString(R.string.year_month, maxCalendar.get(Calendar.YEAR), (maxCalendar.get(Calendar.MONTH) + 1)));
    }

    /**
     * Disables and dims to 30% alpha any arrow that would leave the range. Example: if minDay.getYear()
     * is 2020 and minDay.getMonth() is 5, showing 2020 and month 5 disables both back arrows, while 2021
     * and month 3 leaves both enabled. The forward arrows are only touched once maxDate is set.
     */
    private void refeshArrowState(int currentYear, int currentMonth) {
        CalendarDay minDay = CalendarDay.from(minCalendar);
        CalendarDay maxDay = CalendarDay.from(defaultCalendar);

        if (minDay != null && currentYear <= minDay.getYear()) {
            lastYear.setEnabled(false);
            lastYear.setAlpha(0.3f);
        } else {
            lastYear.setEnabled(true);
            lastYear.setAlpha(1.0f);
        }

        if (minDay != null && currentYear <= minDay.getYear() && currentMonth <= minDay.getMonth()) {
            lastMonth.setEnabled(false);
            lastMonth.setAlpha(0.3f);
        } else {
            lastMonth.setEnabled(true);
            lastMonth.setAlpha(1.0f);
        }

        if (maxDate != null) {
            if (maxDay != null && maxDay.getYear() <= currentYear) {
                nextYear.setEnabled(false);
                nextYear.setAlpha(0.3f);
            } else {
                nextYear.setEnabled(true);
                nextYear.setAlpha(1.0f);
            }
            if (maxDay != null && maxDay.getYear() <= currentYear && maxDay.getMonth() <= currentMonth) {
                nextMonth.setEnabled(false);
                nextMonth.setAlpha(0.3f);
            } else {
                nextMonth.setEnabled(true);
                nextMonth.setAlpha(1.0f);
            }
        }
    }

    /**
     * Jumps to the given day, removes all range decorators, and syncs cursor, arrows and title. It
     * leaves curStartTime and curEndTime as they were, so range tracking continues from the last
     * tap.
     */
    public void selectDate(Calendar calendar) {
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        widget.removeDecorators();
        widget.setSelectedDate(calendar.getTime());
        refreshCurDate(calendar.getTime());
        refeshArrowState(currentYear, currentMonth);
        tvShowDate.setText(getContext().getString(R.string.year_month, currentYear, (currentMonth + 1)));
    }

    public void setOnDateClickListener(com.prolificinteractive.materialcalendarview.OnDateClickListener clickListener) {
        widget.setClickListener(clickListener);
    }

    /**
     * While disabled, taps and month paging no longer reach this view, so the title, arrows and
     * range fields stop updating. Re-enabling reattaches the listeners but does not restore the
     * decorators removed here.
     */
    public void disableCalendar(boolean isDisable) {
        if (isDisable) {
            widget.setOnDateChangedListener(null);
            widget.setOnMonthChangedListener(null);
            widget.setOnRangeSelectedListener(null);
            widget.removeDecorators();
        } else {
            widget.setOnDateChangedListener(this);
            widget.setOnMonthChangedListener(this);
            widget.setOnRangeSelectedListener(this);
        }
        widget.performClick();
        widget.invalidateDecorators();
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public void setCurrentDate(Date time) {
        widget.setCurrentDate(time);
    }

    /**
     * Does nothing unless both days are given. Equal days get a single selection with only the end
     * marker; different days get the range plus all five decorators. curStartTime and curEndTime
     * are not changed, so the next tap is judged against the previous tap state.
     */
    public void setStartEndDate(CalendarDay startDate, CalendarDay endDate) {
        if (startDate != null && endDate != null) {
            if (startDate.equals(endDate)) {
                widget.setSelectedDate(startDate);
                widget.setCurrentDate(startDate);
                refreshCurDate(startDate.getDate());
                endDecorator.setDate(startDate.getDate());
                widget.addDecorator(endDecorator);
            } else {
                startDateSelect.setDate(startDate.getDate());
                starDecorator.setDate(startDate.getDate());
                rangeDecorator.setRange(startDate, endDate);
                endDateSelect.setDate(endDate.getDate());
                endDecorator.setDate(endDate.getDate());
                widget.selectRange(startDate, endDate);
                widget.addDecorators(rangeDecorator, startDateSelect, endDateSelect, starDecorator, endDecorator);
                refreshCurDate(startDate.getDate());
                widget.setCurrentDate(startDate);
            }
        }
    }

    /**
     * Updates the selection and curCalendar but not the widget's current month or the title, and
     * keeps existing decorators, unlike the CalendarDay overload below.
     */
    public void setSelectedDate(Date date) {
        widget.setSelectedDate(date);
        refreshCurDate(date);
        widget.state().edit().commit();
    }

    /**
     * Also pages the widget to the day and removes every decorator, so any drawn range disappears.
     */
    public void setSelectedDate(CalendarDay date) {
        widget.setSelectedDate(date);
        widget.setCurrentDate(date);
        refreshCurDate(date.getDate());
        widget.removeDecorators();
    }

    public void setSelectionMode(int mode) {
        widget.setSelectionMode(mode);
    }

    @Override
    public void onClick(View view) {
        // Year jumps are clamped to the limits: after a previous-year step compareMinDate walks
        // the month forward into range, and after a next-year step compareMaxDate walks it back.
        // Month steps need no clamping because refeshArrowState disables those arrows at the
        // limit.
        int id = view.getId();
        if (id == R.id.iv_last_year) {
            curCalendar.add(Calendar.YEAR, -1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            CalendarDay minDay = CalendarDay.from(minCalendar);
            if (minDay != null) {
                compareMinDate(curCalendar, minDay);
            }
            // The widget pages by its own rules; if it then reports a month change, onMonthChanged
            // overwrites curCalendar with the month it really shows.
            widget.goToPreviousYear();
        } else if (id == R.id.iv_next_year) {
            curCalendar.add(Calendar.YEAR, 1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            CalendarDay maxDay = CalendarDay.from(defaultCalendar);
            if (maxDay != null) {
                compareMaxDate(curCalendar, maxDay);
            }
            widget.goToNextYear();
        } else if (id == R.id.iv_last_month) {
            curCalendar.add(Calendar.MONTH, -1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            widget.goToPrevious();
        } else if (id == R.id.iv_next_month) {
            curCalendar.add(Calendar.MONTH, 1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            widget.goToNext();
        }
        // Arrow states and title are refreshed once, after whichever branch ran, from the possibly
        // clamped showYear and showMonth.
        refeshArrowState(showYear, showMonth);
        tvShowDate.setText(getContext().getString(R.string.year_month, showYear, (showMonth + 1)));
    }

    /**
     * Steps curCalendar back one month per call, updating only showMonth, until the month is no
     * longer past maxDay.getMonth() within maxDay.getYear(). Because Calendar.MONTH lies in 0 to 11, this
     * recurses at most 11 times. maxDay must not be null here.
     */
    private void compareMaxDate(Calendar calendar, CalendarDay maxDay) {
        if (showYear == maxDay.getYear() && showMonth > maxDay.getMonth()) {
            calendar.add(Calendar.MONTH, -1);
            showMonth = calendar.get(Calendar.MONTH);
            compareMaxDate(calendar, maxDay);
        }
    }

    /**
     * The mirror of compareMaxDate. Example: with minDay.getMonth() at 5, a year jump that lands on month
     * 2 of the min year is walked forward 3 times to reach month 5. minDay must not be null here.
     */
    private void compareMinDate(Calendar calendar, CalendarDay minDay) {
        if (showYear == minDay.getYear() && showMonth < minDay.getMonth()) {
            calendar.add(Calendar.MONTH, 1);
            showMonth = calendar.get(Calendar.MONTH);
            PhX.log().i(TAG, "showMonth = " + showMonth);
            compareMinDate(calendar, minDay);
        }
    }

    /**
     * Only moves the cursor fields; callers refresh the title and arrow states themselves.
     */
    private void refreshCurDate(Date date) {
        curCalendar.setTime(date);
        showYear = curCalendar.get(Calendar.YEAR);
        showMonth = curCalendar.get(Calendar.MONTH);
    }

    /**
     * In single selection mode the same day is reported as both start and end with clickType 2, and
     * range tracking is skipped.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected,
        View anchorView) {
        if (selected) {
            if (widget.getSelectionMode() == MaterialCalendarView.SELECTION_MODE_SINGLE) {
                if (null != dayClickListener) {
                    dayClickListener.onDayChanged(date.getDate(), date.getDate(), 2);
                }
                return;
            }
            String selectTime = getSelectTime(date);
            // Tapping day A sets A as the pending start; tapping A again while curEndTime is null
            // closes a one-day range on A. Tapping any other day, or any day after a range was
            // closed, restarts with that day as the new start.
            if (curStartTime == null || !selectTime.equals(curStartTime) || curEndTime != null) {
                updateStartState(widget, date, selectTime);
            } else {
                curEndTime = selectTime;
                updateEndOneDayState(widget, date, anchorView);
            }
        }
    }

    /**
     * Formats the day as yyyy-MM-dd in the default locale so it can be compared with curStartTime
     * and curEndTime.
     */
    public String getSelectTime(CalendarDay date) {
        String selectTime = selectDateFormat.format(date.getDate());
        if (!isShowTimeView) {
            if (selectTime.equals(selectDateFormat.format(new Date()))) {
                SimpleDateFormat standTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                selectTime = standTime.format(new Date());
            }
        }
        return selectTime;
    }

    /**
     * Turns the state into a pending range: clears the end, replaces all decorators with the start
     * marker alone, and reports clickType 1 with the same day as start and end. The tip is
     * anchored on the view from setAnchorView, not the one passed by the widget.
     */
    private void updateStartState(MaterialCalendarView widget, CalendarDay date, String selectTime) {
        curEndTime = null;
        curStartTime = selectTime;
        widget.removeDecorators();
        widget.addDecorator(starDecorator);
        starDecorator.setDate(date.getDate());
        widget.invalidateDecorators();
        popWindowHelp.showStartPop(anchorView, context.getString(R.string.start_day_tip));
        if (null != dayClickListener) {
            dayClickListener.onDayChanged(date.getDate(), date.getDate(), 1);
        }
    }

    /**
     * Closes a one-day range with only the end marker and reports clickType 2; here the tip uses
     * the anchor passed in by the widget.
     */
    private void updateEndOneDayState(MaterialCalendarView widget, CalendarDay date, View anchorView) {
        widget.removeDecorators();
        widget.addDecorators(endDecorator);
        endDecorator.setDate(date.getDate());
        widget.invalidateDecorators();
        popWindowHelp.showEndPop(anchorView, R.string.end_day_tip, 1);
        if (null != dayClickListener) {
            dayClickListener.onDayChanged(date.getDate(), date.getDate(), 2);
        }
    }

    @Override
    public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> chooseDateList,
        View anchorView) {
        // A list of one day is ignored. The first and last entries are used as start and end, so
        // the list is taken to be in date order.
        if (chooseDateList.size() > 1) {
            curStartTime = getSelectTime(chooseDateList.get(0));
            curEndTime = getSelectTime(chooseDateList.get(chooseDateList.size() - 1));
            updateEndState(widget, chooseDateList, anchorView);
            if (null != dayClickListener) {
                dayClickListener.onDayChanged(chooseDateList.get(0).getDate(),
                    chooseDateList.get(chooseDateList.size() - 1).getDate(), 2);
            }
        }
    }

    /**
     * Adds markers on top of whatever is already present, so the start marker from the earlier tap
     * stays and is re-dated. Inner days get the range decorator only when there are more than two
     * entries; with five entries, subList(1, 4) marks entries 1 to 3. The end tip is skipped when
     * no anchor view is passed.
     */
    private void updateEndState(MaterialCalendarView widget, List<CalendarDay> chooseDateList, View view) {
        widget.addDecorators(starDecorator, endDecorator, startDateSelect, endDateSelect);
        starDecorator.setDate(chooseDateList.get(0).getDate());
        startDateSelect.setDate(chooseDateList.get(0).getDate());
        endDecorator.setDate(chooseDateList.get(chooseDateList.size() - 1).getDate());
        endDateSelect.setDate(chooseDateList.get(chooseDateList.size() - 1).getDate());
        if (chooseDateList.size() > 2) {
            widget.addDecorators(rangeDecorator);
            rangeDecorator.setDates(chooseDateList.subList(1, chooseDateList.size() - 1));
        }
        widget.invalidateDecorators();
        if (view != null) {
            popWindowHelp.showEndPop(view, R.string.end_day_tip, chooseDateList.size());
        }
    }

    /**
     * Keeps the cursor in step when the widget pages by swipe or arrow; this title comes from
     * dateFormat, while other paths use the year_month string resource.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        refreshCurDate(date.getDate());
        tvShowDate.setText(dateFormat.format(date.getDate()));
        refeshArrowState(date.getYear(), date.getMonth());
    }

    /**
     * Forwards teardown to the pop window helper; the field is set in the constructor, so the null
     * check matters only if a caller has cleared it.
     */
    public void onDestroy() {
        if (popWindowHelp != null) {
            popWindowHelp.onDestroy();
        }
    }

    public void setDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    /**
     * clickType is 1 when only a start day is chosen and 2 when a selection is complete, including
     * single-selection mode, where start and end are the same day.
     */
    public interface OnDayClickListener {
        void onDayChanged(Date startDate, Date endDate, int clickType);
    }
}
