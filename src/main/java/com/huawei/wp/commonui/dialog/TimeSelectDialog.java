/*
 * Bottom-anchored date picker built on MaterialCalendarView inside a DialogFragment. newInstance
 * stores an initial yyyy-MM-dd string in the arguments, onAttach reads it back or uses today's
 * date, and onCreateView builds the calendar, pre-selects that date and applies any minimum and
 * maximum set earlier. Arrow icons step the calendar by month or year, and onMonthChanged keeps
 * the header text in step. The OK button reads the selection as a yyyy-MM-dd string, hands it to
 * OnTimeCallback and dismisses; taps on dates are not handled, because the selected date is read
 * only on confirm.
 */
package com.huawei.wp.commonui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.wp.ui.R;
import com.huawei.wp.commonui.widget.calendarview.Number.OnTimeSetListener;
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
 * 日期选择dialog
 */
public class TimeSelectDialog extends DialogFragment implements OnDateSelectedListener,
        OnMonthChangedListener, OnTimeSetListener {
    public static final String TAG = "TimeSelectDialog";
    public VocMaterialCalendarView calendarView;
    public TextView textView;
    public OnTimeCallback callback;
    /**
     * minDate and maxDate are read only in onCreateView, so setMinDate and setMaxDate must be
     * called before the view is created.
     */
    public Date minDate;
    public Date maxDate;
    public ImageView lastMonth;
    public ImageView nextMonth;
    public ImageView lastYear;
    public ImageView nextYear;
    /**
     * Initial selection as a yyyy-MM-dd string, filled in by onAttach.
     */
    public String curDate;

    /**
     * 字符串转换为日期
     *
     * @param time 时间字符串
     * @return 解析后的日期，解析失败返回null
     */
    public static Date formatTime(String time) {
        // Parses by the yyyy-MM-dd pattern in the default locale; text that does not parse is
        // logged and gives null, which setSelectDate treats as no date to select.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return formatter.parse(time);
        } catch (ParseException e) {
            PhX.log().e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 日期转换为字符串
     *
     * @param date 时间
     * @return 格式化之后的时间
     */
    public static String formatTime(Date date) {
        // Uses the same pattern that formatTime(String) parses, so formatting a Date and parsing
        // the result gives midnight of the same day.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(date);
    }

    private String formatData(Date date) {
        // Header text uses yyyy年MM月 when the device is Chinese, otherwise the abbreviated month
        // name, a comma and the year, both in the default locale.
        DateFormat dateFormat = PxDeviceInfo.isZh() ? new SimpleDateFormat("yyyy年MM月", Locale.getDefault())
                : new SimpleDateFormat("MMM, yyyy", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * 如果没有选中，返回No Selection
     *
     * @return 返回选择的时间
     */
    private String getSelectedDatesString() {
        // Both a missing view and an empty selection give the literal "No Selection", which
        // getSelectTime passes on to the callback unchanged.
        if (calendarView == null) {
            return "No Selection";
        }
        CalendarDay date = calendarView.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return formatTime(date.getDate());
    }

    /**
     * 初始化时间的dialog
     *
     * @param time 时间
     * @return 返回dialog
     */
    public static TimeSelectDialog newInstance(String time) {
        TimeSelectDialog instance = new TimeSelectDialog();
        Bundle bundle = new Bundle();
        // onAttach reads the time back under this same key; a null or empty time becomes today's
        // date there.
        bundle.putString("plan_resolve_time", time);
        instance.setArguments(bundle);
        return instance;
    }

    private void setMonthArrowListener() {
        if (lastMonth != null) {
            lastMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarView.goToPrevious();
                }
            });
        }

        if (nextMonth != null) {
            // The arrows are wired before calendarView is assigned below; the handlers read it
            // only when tapped, and by then onCreateView has set it.
            nextMonth.setOnClickListener(this::showNextMonth);
        }
    }

    private void setSelectDate(String date) {
        Date dateTime = formatTime(date);
        if (dateTime != null && calendarView != null) {
            calendarView.setSelectedDate(dateTime);
            // Commits the calendar state once the selected date is set; if the string did not
            // parse, the calendar keeps no selection.
            calendarView.state().edit().commit();
        }
    }

    private void setYearArrowListener() {
        if (lastYear != null) {
            lastYear.setOnClickListener(this::showPreviousYear);
        }
        if (nextYear != null) {
            nextYear.setOnClickListener(this::showNextYear);
        }
    }

    /**
     * 返回日期
     *
     * @return 返回选择的日期
     */
    public String getSelectTime() {
        String strTime = getSelectedDatesString();
        // 是否选择的是当天，表述不一致
        if (strTime.equals(formatTime(new Date()))) {
            return formatTime(new Date());
        } else {
            return strTime;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 获取选择时间
            curDate = PhxIntentUtils.getString(arguments, "plan_resolve_time");
        }

        // Covers missing arguments, a missing key and an empty string alike.
        if (TextUtils.isEmpty(curDate)) {
            // 默认当前时间
            curDate = formatTime(new Date());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_time_dialog, container, false);
        textView = view.findViewById(R.id.cur_date);
        lastMonth = view.findViewById(R.id.last_month);
        nextMonth = view.findViewById(R.id.next_month);
        lastYear = view.findViewById(R.id.last_year);
        nextYear = view.findViewById(R.id.next_year);
        // 设置月份箭头
        setMonthArrowListener();
        // 设置年份箭头
        setYearArrowListener();
        calendarView = view.findViewById(R.id.calendar_view);
        // Tiles are 35 dp high, and the built-in top bar is hidden, so the layout's own cur_date
        // text and arrow icons take its place.
        calendarView.setTileHeightDp(35);
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setTopbarVisible(false);
        // 设置默认显示日期
        setSelectDate(curDate);
        // day_checked 选中背景颜色
        calendarView.setSelectionColor(getResources().getColor(R.color.mcv_day_selection_color));
        // 上下月切换图标
        Drawable leftArrowImg = getResources().getDrawable(R.mipmap.mcv_arrow_left);
        Drawable rightArrowImg = getResources().getDrawable(R.mipmap.mcv_arrow_right);
        calendarView.setLeftArrowMask(leftArrowImg);
        calendarView.setRightArrowMask(rightArrowImg);

        // The selection above was committed first; this second edit adds the limits, Sunday as the
        // first weekday and month mode, and its commit applies them together.
        MaterialCalendarView.StateBuilder builder = calendarView.state().edit();
        if (this.minDate != null) {
            builder.setMinimumDate(this.minDate);
        }
        if (this.maxDate != null) {
            builder.setMaximumDate(this.maxDate);
        }
        builder.setFirstDayOfWeek(Calendar.SUNDAY).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // The header starts from the month the calendar shows after the commit and is later
        // updated by onMonthChanged.
        textView.setText(formatData(calendarView.getCurrentDate().getDate()));
        view.findViewById(R.id.voc_cancel_btn).setOnClickListener(this::dismissOnCancel);
        view.findViewById(R.id.voc_ok_btn).setOnClickListener(this::confirmSelection);
        return view;
    }

    /**
     * Left empty: the selection is read from the calendar only when OK is tapped.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date,
            boolean selected, View clickView) {
        // 点击日期
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // 点击月份更改
        if (textView != null) {
            textView.setText(formatData(date.getDate()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window gets a transparent background (color 0), bottom gravity and a match-parent
        // width, so the picker sits full-width at the bottom of the screen.
        Window window = getDialog().getWindow();
        // 去除背景效果
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // 设置宽度全屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    /**
     * Empty; the result reaches callers only through OnTimeCallback.ok in confirmSelection.
     */
    @Override
    public void onTimeSet(String data, int year, int month, int dayOfMonth) {
        // 时间设置回调
    }

    /**
     * 回调
     *
     * @param callback 回调函数
     */
    public void setCallback(OnTimeCallback callback) {
        this.callback = callback;
    }

    /**
     * 选择日期的最大值
     *
     * @param maxDate 日期最大值
     */
    public void setMaxDate(Date maxDate) {
        // Cloned so the stored limit does not follow later changes to the caller's Date; null
        // clears the limit. setMinDate below works the same way.
        this.maxDate = (maxDate == null) ? null : (Date) maxDate.clone();
    }

    /**
     * 选择日期的最小值
     *
     * @param minDate 日期最小值
     */
    public void setMinDate(Date minDate) {
        this.minDate = (minDate == null) ? null : (Date) minDate.clone();
    }

    /**
     * Cancel only dismisses; the callback is not called.
     */
    private void dismissOnCancel(View v) {
        dismiss();
    }

    /**
     * The callback, when set, gets either a yyyy-MM-dd string or "No Selection"; the dialog is
     * dismissed whether or not a callback was set.
     */
    private void confirmSelection(View v) {
        String selectTime = getSelectTime();
        if (this.callback != null) {
            callback.ok(selectTime);
        }

        dismiss();
    }

    private void showNextMonth(View v) {
        calendarView.goToNext();
    }

    private void showPreviousYear(View v) {
        calendarView.goToPreviousYear();
    }

    private void showNextYear(View v) {
        calendarView.goToNextYear();
    }

    /**
     * 成功的回调函数
     */
    public interface OnTimeCallback {
        /**
         * 成功操作
         *
         * @param selectTime 返回时间
         */
        void ok(String selectTime);
    }
}
