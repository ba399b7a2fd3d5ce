/*
 * Month-range picker with a year header and previous/next year arrows around a SelectMonthView.
 * setMinMaxDate sets the limits, and setStartEndMonth sets the chosen range, moves the header to
 * the start year and refreshes the arrows. Arrow clicks step curCalendar by one year and keep
 * showYear, the header and the month grid in step. When the grid reports a selection,
 * handleMonthSelected shows a tip popup and forwards the stored start and end entities to the
 * listener.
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
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历月份选择控件
 */
public class NSelectMonthView extends RelativeLayout implements View.OnClickListener {

    public final TextView tvShowDate;
    public final SelectMonthView monthView;
    public Calendar curCalendar;
    public int showYear;
    public ImageView lastYear;
    public ImageView nextYear;
    public Date minDate;
    public Date maxDate;
    public final PopWindowHelp popWindowHelp;
    public SelectMonthView.MonthEntity startMonthEntity;
    public SelectMonthView.MonthEntity endMonthEntity;
    public OnMonthClickListener monthClickListener;
    public View anchorView;

    public NSelectMonthView(Context context) {
        this(context, null);
    }

    public NSelectMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NSelectMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addView(inflate(context, R.layout.layout_select_month_view, null));
        tvShowDate = findViewById(R.id.cur_date);
        lastYear = findViewById(R.id.last_year);
        nextYear = findViewById(R.id.next_year);
        monthView = findViewById(R.id.select_month_view);
        lastYear.setOnClickListener(this);
        nextYear.setOnClickListener(this);
        curCalendar = Calendar.getInstance();
        popWindowHelp = new PopWindowHelp(context);
        // The lambda captures the constructor's context, and that context supplies the tip strings
        // in handleMonthSelected.
        monthView.setOnSelectListener((v, year, month, flag) ->
                handleMonthSelected(context, v, year, month, flag));
    }

    /**
     * 月份选中后的处理
     * @param context 上下文
     * @param v 点击view
     * @param year 年份
     * @param month 月份
     * @param flag 区分开始结束月份
     */
    private void handleMonthSelected(Context context, View v, int year, int month, int flag) {
        // MODE_START means the start month was picked and MODE_END the end month. The listener is
        // notified for any flag.
        if (flag == SelectMonthView.MODE_START) {
            // The start tip is anchored to anchorView, which is null until setAnchorView is
            // called, while the end tip is anchored to the tapped month view.
            popWindowHelp.showStartPop(anchorView, context.getString(R.string.start_month_tip));
        } else if (flag == SelectMonthView.MODE_END) {
            // Counts the months in the range, both ends included, from the entities stored by
            // setStartEndMonth, so that method must run before an end selection. For example,
            // start month 11 and end month 2 of the next year give 12 for the year gap and 2 + 12
            // - 11 + 1 = 4.
            int yearDvalue = (endMonthEntity.getYear() - startMonthEntity.getYear()) * 12;
            int monthDvalue = endMonthEntity.getMonth() + yearDvalue - startMonthEntity.getMonth() + 1;
            popWindowHelp.showEndPop(v, R.string.end_month_tip, monthDvalue);
        }
        if (monthClickListener != null) {
            monthClickListener.onMonthChanged(startMonthEntity, endMonthEntity, flag);
        }
    }

    /**
     * The back arrow is disabled and dimmed to 0.3 alpha once showYear is at or before the minimum
     * year, and it stays enabled when there is no minimum. The forward arrow is disabled once the
     * maximum year is at or before showYear.
     */
    private void refeshArrowState(int showYear) {
        CalendarDay minDay = CalendarDay.from(minDate);
        CalendarDay maxDay = CalendarDay.from(maxDate);
        if (minDay != null) {
            if (showYear <= minDay.getYear()) {
                lastYear.setEnabled(false);
                lastYear.setAlpha(0.3f);
            } else {
                lastYear.setEnabled(true);
                lastYear.setAlpha(1f);
            }
        } else {
            lastYear.setEnabled(true);
            lastYear.setAlpha(1f);
        }
        // When maxDate is null, the forward arrow keeps whatever state it already had.
        if (maxDate != null) {
            if (maxDay != null && maxDay.getYear() <= showYear) {
                nextYear.setEnabled(false);
                nextYear.setAlpha(0.3f);
            } else {
                nextYear.setEnabled(true);
                nextYear.setAlpha(1f);
            }
        }
    }

    /**
     * Syncs curCalendar with the shown year so the next arrow click steps from this year instead
     * of from the current date.
     */
    private void refreshCurDate(int showDate) {
        showYear = showDate;
        curCalendar.set(Calendar.YEAR, showDate);
    }

    /**
     * setMinMaxDate should be called first, because the arrow state computed here reads minDate
     * and maxDate and is not refreshed when the limits change.
     */
    public void setStartEndMonth(SelectMonthView.MonthEntity cmonthTemp, SelectMonthView.MonthEntity monthTemp) {
        startMonthEntity = cmonthTemp;
        endMonthEntity = monthTemp;
        monthView.setStartEndMonthEntity(cmonthTemp, monthTemp);
        refreshCurDate(cmonthTemp.getYear());
        monthView.setShowYear(cmonthTemp.getYear());
        tvShowDate.setText(getContext().getString(R.string.num_year, cmonthTemp.getYear()));
        refeshArrowState(showYear);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.last_year) {
            // Calendar.add handles the year change, and showYear is then read back from the
            // calendar so both stay equal.
            curCalendar.add(Calendar.YEAR, -1);
            showYear = curCalendar.get(Calendar.YEAR);
            monthView.setShowYear(showYear);
            tvShowDate.setText(getContext().getString(R.string.num_year, showYear));
        } else if (id == R.id.next_year) {
            curCalendar.add(Calendar.YEAR, 1);
            showYear = curCalendar.get(Calendar.YEAR);
            monthView.setShowYear(showYear);
            tvShowDate.setText(getContext().getString(R.string.num_year, showYear));
        }
        refeshArrowState(showYear);
    }

    /**
     * 设置日期选择范围
     * @param minTemp 最小时间
     * @param maxTemp 最大时间
     */
    public void setMinMaxDate(Calendar minTemp, Calendar maxTemp) {
        // Calls getTime on both arguments, so neither may be null, and the limits are pushed to
        // the month grid as well.
        minDate = minTemp.getTime();
        maxDate = maxTemp.getTime();
        monthView.setMinDate(minDate);
        monthView.setMaxDate(maxDate);
    }

    public void onDestroy() {
        if (popWindowHelp != null) {
            popWindowHelp.onDestroy();
        }
    }

    public void setAnchorView(View topView) {
        anchorView = topView;
    }

    public void setMonthClickListener(OnMonthClickListener listener) {
        this.monthClickListener = listener;
    }

    /**
     * 月份变化监听
     */
    public interface OnMonthClickListener {
        void onMonthChanged(SelectMonthView.MonthEntity startMonth, SelectMonthView.MonthEntity endMonth, int flag);
    }
}
