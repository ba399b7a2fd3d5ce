/*
 * A month header with year and month arrows sits above an NSelectWeekCalendar, where the user
 * picks a start week and an end week. Each arrow moves curCalendar and copies its year and month
 * into showYear and showMonth. It then asks the week calendar to show that month, rewrites the
 * header and re-checks which arrows stay enabled. setMinMaxDate must run before any week tap,
 * since it creates the start and end week entities that the selection listener changes; it also
 * preselects the week holding the max date. Selections go to popup tips and to an optional
 * OnWeekClickListener, and onDestroy releases the popups.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.wp.commonui.util.PopWindowHelp;
import com.huawei.wp.commonui.widget.text.NSelectWeekCalendar;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;

public class SelectWeekView extends RelativeLayout implements View.OnClickListener {
    public ImageView lastMonth;

    public ImageView nextMonth;

    public ImageView lastYear;

    public ImageView nextYear;

    public NSelectWeekCalendar weekCalendar;

    public TextView tvShowDate;

    /**
     * Calendar whose year and month are the page on display; the arrows add to it and showYear and
     * showMonth are read back from it.
     */
    public Calendar curCalendar;

    public Calendar defaultCalendar = Calendar.getInstance();

    public Calendar minCalendar;

    public int showYear;

    /**
     * Zero-based like Calendar.MONTH, so the header adds one before printing.
     */
    public int showMonth;

    public Date minDate;

    /**
     * Upper limit set by setMinMaxDate; while it is null the next-month and next-year arrows are
     * never re-checked.
     */
    public Date maxDate;

    public PopWindowHelp popWindowHelp;

    public View anchorView;

    public View root;

    /**
     * Both entities are created in setMinMaxDate and then changed in place by the selection
     * listener, and these same objects are handed to weekClickListener.
     */
    public NSelectWeekCalendar.WeekEntity startWeekEntity;

    public NSelectWeekCalendar.WeekEntity endWeekEntity;

    /**
     * When true, choosing an end week points startWeekEntity at endWeekEntity, so both report the
     * same week.
     */
    public boolean isSingleWeek;

    public SelectWeekView(Context context) {
        this(context, null);
    }

    public SelectWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent and then added as the single child, so root is
        // the view that findViewById runs against.
        root = inflate(context, R.layout.select_week_view, null);
        addView(root);
        tvShowDate = root.findViewById(R.id.cur_date);
        lastMonth = root.findViewById(R.id.last_month);
        nextMonth = root.findViewById(R.id.next_month);
        lastYear = root.findViewById(R.id.last_year);
        nextYear = root.findViewById(R.id.next_year);
        weekCalendar = root.findViewById(R.id.week_calendar1);

        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        lastYear.setOnClickListener(this);
        nextYear.setOnClickListener(this);

        curCalendar = Calendar.getInstance();
        // Monday as the first day, with at least four days in week one, matches ISO 8601 week
        // numbering, which gives some years a week 53.
        weekCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        weekCalendar.setMinimalDaysInFirstWeek(4);
        showYear = curCalendar.get(Calendar.YEAR);
        showMonth = curCalendar.get(Calendar.MONTH);
        // Months are zero-padded, e.g. showMonth 2 prints as "03".
        tvShowDate.setText(
                getContext().getString(
                        R.string.year_months,
                        showYear,
                        showMonth + 1 < 10 ? "0" + (showMonth + 1) : String.valueOf(showMonth + 1)));

        setOnSelectListener(context);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        CalendarDay minDay;
        CalendarDay maxDay;
        // Year jumps are clamped against the limits, while month jumps are not and rely on
        // refeshArrowState having disabled the arrow at a limit.
        if (view.getId() == R.id.last_year) {
            curCalendar.add(Calendar.YEAR, -1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            // A year jump can land past the limit month, so the month is pulled back inside
            // before showing.
            minDay = CalendarDay.from(minDate);
            if (minDay != null) {
                compareMinDate(curCalendar, minDay);
            }
            weekCalendar.showMonth(showYear, showMonth);

        } else if (id == R.id.next_year) {
            curCalendar.add(Calendar.YEAR, 1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            maxDay = CalendarDay.from(maxDate);
            if (maxDay != null) {
                compareMaxDate(curCalendar, maxDay);
            }
            weekCalendar.showMonth(showYear, showMonth);

        } else if (id == R.id.last_month) {
            curCalendar.add(Calendar.MONTH, -1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            weekCalendar.showMonth(showYear, showMonth);

        } else if (id == R.id.next_month) {
            curCalendar.add(Calendar.MONTH, 1);
            showYear = curCalendar.get(Calendar.YEAR);
            showMonth = curCalendar.get(Calendar.MONTH);
            weekCalendar.showMonth(showYear, showMonth);
        }

        // Runs after every click, so the header and the arrows match curCalendar afterwards.
        tvShowDate.setText(
                getContext().getString(R.string.year_months, showYear, showMonth + 1 < 10 ? "0" + (showMonth + 1) : String.valueOf(showMonth + 1)));
        refeshArrowState(showYear, showMonth);
    }

    // 年份改变后，如果月份超过时候范围
    public void compareMaxDate(Calendar curCalendar, CalendarDay maxDay) {
        if (showYear == maxDay.getYear() && showMonth > maxDay.getMonth()) {
            curCalendar.add(Calendar.MONTH, -1);
            showMonth = curCalendar.get(Calendar.MONTH);
            compareMaxDate(curCalendar, maxDay);
        }
    }

    // 年份改变后，如果月份超过时候范围
    public void compareMinDate(Calendar curCalendar, CalendarDay minDay) {
        // Mirror of compareMaxDate that steps forward one month at a time while in the min year
        // before the min month; e.g. from showMonth 0 to a min month of 3 it takes three steps.
        if (showYear == minDay.getYear() && showMonth < minDay.getMonth()) {
            curCalendar.add(Calendar.MONTH, 1);
            showMonth = curCalendar.get(Calendar.MONTH);
            compareMinDate(curCalendar, minDay);
        }
    }

    // 刷新左右切换按钮状态
    public void refeshArrowState(int curYear, int curMonth) {
        // Both limits are turned into CalendarDay values and null-checked, so an unset minDate
        // leaves the previous arrows enabled.
        CalendarDay minDay = CalendarDay.from(minDate);
        CalendarDay maxDay = CalendarDay.from(maxDate);
        // The previous-month arrow is disabled when both year and month are at or below the limit,
        // e.g. min 2024 month 5 shown at 2024 month 5; a disabled arrow is also dimmed to 30%
        // alpha.
        if (minDay != null && curYear <= minDay.getYear() && curMonth <= minDay.getMonth()) {
            lastMonth.setEnabled(false);
            lastMonth.setAlpha(0.3f);
        } else {
            lastMonth.setEnabled(true);
            lastMonth.setAlpha(1.0f);
        }

        // The previous-year arrow is disabled for any month in the min year or earlier.
        if (minDay != null && curYear <= minDay.getYear()) {
            lastYear.setEnabled(false);
            lastYear.setAlpha(0.3f);
        } else {
            lastYear.setEnabled(true);
            lastYear.setAlpha(1.0f);
        }
        // Without maxDate the next arrows keep whatever state they already had.
        if (maxDate != null) {
            if (maxDay != null && maxDay.getYear() <= curYear && maxDay.getMonth() <= curMonth) {
                nextMonth.setEnabled(false);
                nextMonth.setAlpha(0.3f);
            } else {
                nextMonth.setEnabled(true);
                nextMonth.setAlpha(1.0f);
            }
            if (maxDay != null && maxDay.getYear() <= curYear) {
                nextYear.setEnabled(false);
                nextYear.setAlpha(0.3f);
            } else {
                nextYear.setEnabled(true);
                nextYear.setAlpha(1.0f);
            }
        }
    }

    // 重置当前时间
    public void refreshCurDate(Date curDate) {
        // Only curCalendar and the show fields move; the header, the arrows and the week calendar
        // are left for the caller, as selectWeek does right after.
        curCalendar.setTime(curDate);
        showYear = curCalendar.get(Calendar.YEAR);
        showMonth = curCalendar.get(Calendar.MONTH);
    }

    // 选择时间范围
    public void selectWeek(NSelectWeekCalendar.WeekEntity start, NSelectWeekCalendar.WeekEntity end) {
        Calendar calendar = weekCalendar.newCalendar();
        calendar.set(Calendar.YEAR, start.getYear());
        int month;
        // Week 53 only exists at the end of a year, so it maps straight to December; any other
        // week sets WEEK_OF_YEAR and reads back the month that week falls in.
        if (start.getWeek() == 53) {
            month = Calendar.DECEMBER;
            calendar.set(
                    Calendar.MONTH,
                    Calendar.DECEMBER);
        } else {
            calendar.set(Calendar.WEEK_OF_YEAR, start.getWeek());
            month = calendar.get(Calendar.MONTH);
        }
        tvShowDate.setText(
                getContext().getString(
                        R.string.year_months,
                        calendar.get(Calendar.YEAR),
                        month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1)));
        // refreshCurDate must run before refeshArrowState, which reads the showYear and showMonth
        // it sets.
        refreshCurDate(calendar.getTime());
        refeshArrowState(showYear, showMonth);
        // The start and end entities go to the week calendar before it is told which month to
        // show.
        weekCalendar.setStartEndWeekEntity(start, end);
        weekCalendar.showMonth(calendar.get(Calendar.YEAR), month);
    }

    /**
     * 设置最大最小时间限制
     *
     * @param minDate      最小时间
     * @param currenttDate 最大时间
     */
    public void setMinMaxDate(Calendar minDate, Calendar currenttDate) {
        // The Calendar objects are stored as given, not copied, and their times become minDate and
        // maxDate for both this view and the week calendar.
        minCalendar = minDate;
        defaultCalendar = currenttDate;
        this.minDate = minDate.getTime();
        this.maxDate = defaultCalendar.getTime();

        weekCalendar.setMinDate(this.minDate);
        weekCalendar.setMaxDate(this.maxDate);

        NSelectWeekCalendar.DateEntity data =
                new NSelectWeekCalendar.DateEntity(defaultCalendar.get(Calendar.YEAR), defaultCalendar.get(Calendar.MONTH),
                        defaultCalendar.get(Calendar.DAY_OF_MONTH));
        // The max day is converted into its week through the week calendar, and that week becomes
        // the initial selection.
        NSelectWeekCalendar.WeekEntity weekEntity = weekCalendar.transWeek(data);
        refreshCurDate(defaultCalendar.getTime());
        refeshArrowState(showYear, showMonth);

        // 选中最大日期
        startWeekEntity = new NSelectWeekCalendar.WeekEntity(
                weekEntity.getYear(), weekEntity.getMonth(), weekEntity.getWeek());
        endWeekEntity = new NSelectWeekCalendar.WeekEntity(
                weekEntity.getYear(), weekEntity.getMonth(), weekEntity.getWeek());
        weekCalendar.setStartEndWeekEntity(startWeekEntity, endWeekEntity);
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }

    /**
     * MODE_START sets the start week, MODE_END the end week. Both rely on setMinMaxDate having
     * created the entities. The outer listener is told about every mode.
     */
    public void setOnSelectListener(Context context) {
        weekCalendar.setOnSelectWeekListener(
                new NSelectWeekCalendar.OnSelectWeekListener() {
                    @Override
                    public void onSelect(int year, int month, int week, int x, int y, int mode) {
                        // A start tap records the week and shows the start tip anchored at
                        // anchorView, which setAnchorView must have supplied.
                        if (mode == NSelectWeekCalendar.MODE_START) {
                            startWeekEntity.setYearMonthWeek(year, month, week);
                            popWindowHelp.showStartPop(anchorView, context.getString(R.string.start_week_tip));
                        } else if (mode == NSelectWeekCalendar.MODE_END) {
                            if (isSingleWeek) {
                                // Sharing one object means the end week written next also becomes
                                // the start week.
                                startWeekEntity = endWeekEntity;
                            }
                            endWeekEntity.setYearMonthWeek(year, month, week);
                            int startYear;
                            int endYear;
                            startYear = startWeekEntity.getYear();
                            endYear = endWeekEntity.getYear();
                            int endTotalWeek = weekCalendar.getTotalWeekNum(startYear, endYear);
                            // The count is getTotalWeekNum's result for the two years, plus the
                            // week difference, plus one; when that result is 0, weeks 10 to 12
                            // give 0 + 12 - 10 + 1 = 3 weeks.
                            int weekCount = endTotalWeek + endWeekEntity.getWeek() - startWeekEntity.getWeek() + 1;
                            popWindowHelp.showEndPopAt(
                                    weekCalendar,
                                    R.string.end_week_tip,
                                    weekCount,
                                    x,
                                    y);
                        }
                        if (weekClickListener != null) {
                            // It receives the live entity objects, so any reference it keeps
                            // follows later taps.
                            weekClickListener.onWeekChanged(startWeekEntity, endWeekEntity, mode);
                        }
                    }
                });

        weekCalendar.setOnMonthChangedListener(
                new NSelectWeekCalendar.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int currenttYear, int currentMonth) {
                        // Only the header text follows pages the week calendar turns on its own;
                        // showYear, showMonth and the arrow state stay unchanged.
                        tvShowDate.setText(
                                getContext().getString(
                                        R.string.year_months,
                                        currenttYear,
                                        currentMonth + 1 < 10 ? "0" + (currentMonth + 1) : String.valueOf(currentMonth + 1)));
                    }
                });

        // Created after the listeners are registered; they read it only when a week is tapped.
        popWindowHelp = new PopWindowHelp(context);
    }

    public OnWeekClickListener weekClickListener;

    public void setWeekClickListener(OnWeekClickListener weekClickListener) {
        this.weekClickListener = weekClickListener;
    }

    public interface OnWeekClickListener {
        void onWeekChanged(NSelectWeekCalendar.WeekEntity start, NSelectWeekCalendar.WeekEntity end, int mode);
    }

    public void onDestroy() {
        if (popWindowHelp != null) {
            // Releases the popups held by popWindowHelp; the host should call this when it is torn
            // down.
            popWindowHelp.onDestroy();
        }
    }

    public void setSingleWeek(boolean singleWeek) {
        isSingleWeek = singleWeek;
        // The flag is also forwarded to the week calendar when one exists.
        if (weekCalendar != null) {
            weekCalendar.setIsSingleWeek(singleWeek);
        }
    }
}
