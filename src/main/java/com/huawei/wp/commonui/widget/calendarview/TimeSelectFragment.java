/*
 * A date picker with an optional time, made of a month calendar with month and year arrows plus
 * the Number wheels when they are enabled. The host sets curTime, the date limits and the flags
 * through the setters before the view is created, because onCreateView reads them to build the
 * calendar, preselect a day and fill the wheels. Pressing OK builds the result through
 * getSelectTime and can refuse times before now. The result goes back to the activity as the
 * select_time extra, and then the activity finishes; Cancel only finishes it.
 */
package com.huawei.wp.commonui.widget.calendarview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.VocMaterialCalendarView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择Fragment
 */
public class TimeSelectFragment extends Fragment
        implements OnDateSelectedListener, OnMonthChangedListener, Number.OnTimeSetListener {
    public static final String TAG = "TimeSelectFragment";

    public TextView textView;

    public ImageView lastMonth;

    public ImageView nextMonth;

    public ImageView lastYear;

    public ImageView nextYear;

    public VocMaterialCalendarView calendarView;

    /**
     * The initial value has the form yyyy-MM-dd HH:mm:ss. Its first ten characters give the
     * preselected day, and the part after the space gives the wheel time.
     */
    public String curTime;

    /**
     * When true, OK refuses any chosen time that is earlier than the current instant.
     */
    public boolean noMoreThanNowTime = false;

    /**
     * Sent with the chosen time when OK is pressed.
     */
    public int resultCode = Activity.RESULT_OK;

    public Number numberTime;

    /**
     * This flag is read in onCreateView and getSelectTime. When false, the wheels are hidden and
     * the time part comes from getSelectTime's own rules.
     */
    public boolean isShowTimeView;

    public boolean isSupportSecond;

    /**
     * Both bounds are applied to the calendar in initCalendarView. Which of them is null also
     * switches the arrow logic in refeshArrowState.
     */
    public Date maxDate;

    public Date minDate;

    /**
     * This format produces the header text for the shown month: the year, then the month, each
     * followed by its Chinese unit character.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月",
            Locale.getDefault());

    /**
     * This is the day format of the selected date, and it matches the date part that onOkClick
     * parses back.
     */
    public DateFormat selectDateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.common_time_fragment, container,
                false);
        textView = layout.findViewById(R.id.cur_date);
        lastMonth = layout.findViewById(R.id.last_month);
        nextMonth = layout.findViewById(R.id.next_month);
        lastYear = layout.findViewById(R.id.last_year);
        nextYear = layout.findViewById(R.id.next_year);
        // The fragment's own onTimeSet is empty, so wheel values are only read when OK is pressed.
        numberTime = layout.findViewById(R.id.number_time);
        numberTime.setOnTimeListener(this);
        numberTime.setSecondViewVisibility(isSupportSecond);
        View timeLayout = layout.findViewById(R.id.time_picker_layout);
        if (isShowTimeView) {
            timeLayout.setVisibility(View.VISIBLE);
            // The wheels are filled from curTime only when they are shown. Otherwise they keep the
            // clock time from construction, which getSelectTime does not use in that mode.
            initTime(curTime);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
        setMonthArrowListener();
        setYearArrowListener();
        initCalendarView(layout);
        layout.findViewById(R.id.voc_cancel_btn).setOnClickListener(this::onCancelClick);
        layout.findViewById(R.id.voc_ok_btn).setOnClickListener(this::onOkClick);
        return layout;
    }

    private void initCalendarView(View fragView) {
        calendarView = fragView
                .findViewById(R.id.calendar_view);
        calendarView.setTileHeightDp(35);
        // set change listener
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setTopbarVisible(false);
        // Preselection runs before the limits below are committed. curTime must be set by now and
        // be at least ten characters long for the substring.
        setSelectDate(curTime);
        calendarView.setSelectionColor(getResources().getColor(R.color.mcv_day_selection_color));
        Drawable lastDr = getResources().getDrawable(R.mipmap.mcv_arrow_left);
        Drawable nextDr = getResources().getDrawable(R.mipmap.mcv_arrow_right);
        calendarView.setLeftArrowMask(lastDr);
        calendarView.setRightArrowMask(nextDr);

        // A limit is only set when it is present, so a null bound leaves that side of the range
        // open.
        MaterialCalendarView.StateBuilder builder = calendarView.state().edit();
        if (minDate != null) {
            builder.setMinimumDate(minDate);
        }
        if (maxDate != null) {
            builder.setMaximumDate(maxDate);
        }
        builder.setFirstDayOfWeek(Calendar.SUNDAY)
                .setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // This sets the header once for the initial month; later months update it in
        // onMonthChanged.
        textView.setText(dateFormat.format(calendarView.getCurrentDate().getDate()));
    }

    private void setMonthArrowListener() {
        lastMonth.setOnClickListener(this::onLastMonthClick);
        nextMonth.setOnClickListener(this::onNextMonthClick);
    }

    private void setYearArrowListener() {
        lastYear.setOnClickListener(this::onLastYearClick);
        nextYear.setOnClickListener(this::onNextYearClick);
    }

    private void setSelectDate(String time) {
        // Only the leading yyyy-MM-dd part of a value such as yyyy-MM-dd HH:mm:ss is kept.
        String date = time.substring(0, 10);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        Date parseDate = null;
        try {
            parseDate = format.parse(date);
        } catch (ParseException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        // An unparsable date is logged and leaves the calendar without a selection.
        if (parseDate != null) {
            calendarView.setSelectedDate(parseDate);
            calendarView.state().edit().commit();
        }
    }

    private void initTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        // The value must have exactly one space between date and time and exactly three
        // colon-separated time parts. Any other shape returns early, and the wheels keep their
        // start values. Non-numeric parts make parseInt throw.
        String[] dateAndTime = time.split(" ");
        if (dateAndTime.length != 2) {
            return;
        }
        String[] timeStr = dateAndTime[1].split(":");
        if (timeStr.length != 3) {
            return;
        }
        int hour = Integer.parseInt(timeStr[0]);
        int minuter = Integer.parseInt(timeStr[1]);
        int second = Integer.parseInt(timeStr[2]);
        // Negative numbers make setTime fall back to the clock. Numbers past 23 or 59 leave that
        // wheel untouched.
        numberTime.setTime(hour, minuter, second);
    }

    public void setNoMoreThanNowTime(boolean noMoreThanNowTime) {
        this.noMoreThanNowTime = noMoreThanNowTime;
    }

    private void onCancelClick(View v) {
        // The activity finishes without any result being set here.
        getActivity().finish();
    }

    private void onOkClick(View v) {
        String selectTime = getSelectTime();
        // The selected time is parsed back with its seconds. If it lies before the current
        // instant, a tip dialog shows for two seconds and the activity stays open.
        if (noMoreThanNowTime) {
            SimpleDateFormat mDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date realTime = mDateFormat.parse(selectTime);
                if (realTime.getTime() < System.currentTimeMillis()) {
                    TimeTipsDialog timeTipsDialog = new TimeTipsDialog(getActivity(),
                            R.style.bandledialog);
                    timeTipsDialog.show();
                    // The Handler is bound to the looper of the thread handling the click, so the
                    // dismiss runs on that same thread.
                    new Handler().postDelayed(() -> {
                        timeTipsDialog.dismiss();
                    }, 2000);
                    return;
                }
            } catch (ParseException e) {
                PhX.log().e(TAG, e.getMessage());
            }
        }

        // The time string is returned under the select_time key together with resultCode.
        Intent intent = new Intent();
        intent.putExtra("select_time", selectTime);
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    private String getSelectedDatesString() {
        CalendarDay date = calendarView.getSelectedDate();
        if (date == null) {
            // This placeholder text replaces a date, so the result then no longer starts with
            // yyyy-MM-dd.
            return "No Selection";
        }
        return selectDateFormat.format(date.getDate());
    }

    public String getSelectTime() {
        String selectDate = getSelectedDatesString();
        // With the wheels shown, the result is the selected day, a space, and the wheel time, for
        // example day plus 09:05:07.
        if (isShowTimeView) {
            return selectDate + " " + numberTime.getTime();
        } else {
            // Without wheels, choosing today yields the current clock time, and any other day
            // yields midnight.
            String nowDate = selectDateFormat.format(new Date());
            if (selectDate.equals(nowDate)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                return dateFormat.format(new Date());
            }
            return selectDate + " 00:00:00";
        }
    }

    /**
     * 上个月点击事件
     */
    private void onLastMonthClick(View v) {
        calendarView.goToPrevious();
    }

    /**
     * 下个月点击事件
     */
    private void onNextMonthClick(View v) {
        calendarView.goToNext();
    }

    /**
     * 上一年点击事件
     */
    private void onLastYearClick(View v) {
        calendarView.goToPreviousYear();
    }

    /**
     * 下一年点击事件
     */
    private void onNextYearClick(View v) {
        calendarView.goToNextYear();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget,
                               @NonNull CalendarDay date, boolean selected, View view) {
    }

    @Override
    public void onTimeSet(String time, int hour, int mins, int sec) {
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // The header follows the month being shown, and the arrows are refreshed on each change.
        textView.setText(dateFormat.format(date.getDate()));
        refeshArrowState(date);
    }

    private void refeshArrowState(CalendarDay date) {
        // Comparisons use year and month against today, not against minDate or maxDate.
        CalendarDay now = CalendarDay.from(new Date());
        // Free selection means only a lower bound is set with no upper bound. In that mode, moving
        // forward is always allowed, and moving back is limited to months after the current one.
        boolean freeSelect = (maxDate == null && minDate != null);
        if (freeSelect) {
            nextYear.setEnabled(true);
            nextYear.setAlpha(1.0f);
            nextMonth.setEnabled(true);
            nextMonth.setAlpha(1.0f);
        } else {
            // Outside free selection, the forward arrows stop at the present. Next year works only
            // while the shown year is before this year, and next month only while the shown month
            // is before this month. Disabled arrows are dimmed to 30% opacity.
            if (now.getYear() > date.getYear()) {
                nextYear.setEnabled(true);
                nextYear.setAlpha(1.0f);
            } else {
                nextYear.setEnabled(false);
                nextYear.setAlpha(0.3f);
            }
            if (now.getYear() > date.getYear() || (now.getYear() == date.getYear() && now.getMonth() > date.getMonth())) {
                nextMonth.setEnabled(true);
                nextMonth.setAlpha(1.0f);
            } else {
                nextMonth.setEnabled(false);
                nextMonth.setAlpha(0.3f);
            }
        }
        // The back arrows are changed only in free selection; in the other mode they keep whatever
        // state they had.
        if (freeSelect) {
            // Going back a year is blocked while the shown year is this year or earlier, so a
            // month in next year allows it and a month in this year does not. Going back a month
            // needs the shown month to be after the current one.
            if (date.getYear() <= now.getYear()) {
                lastYear.setEnabled(false);
                lastYear.setAlpha(0.3f);
            } else {
                lastYear.setEnabled(true);
                lastYear.setAlpha(1.0f);
            }
            if (date.getYear() > now.getYear() || (date.getYear() == now.getYear() && date.getMonth() > now.getMonth())) {
                lastMonth.setEnabled(true);
                lastMonth.setAlpha(1.0f);
            } else {
                lastMonth.setEnabled(false);
                lastMonth.setAlpha(0.3f);
            }
        }
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setShowTimeView(boolean isShowTimeView) {
        this.isShowTimeView = isShowTimeView;
    }

    public void setSupportSecond(boolean isSupportSecond) {
        this.isSupportSecond = isSupportSecond;
    }

    public void setMaxDate(Date maxDate) {
        // A copy is stored, so later changes to the caller's Date object do not move the limit.
        this.maxDate = maxDate == null ? null : (Date) maxDate.clone();
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate == null ? null : (Date) minDate.clone();
    }
}
