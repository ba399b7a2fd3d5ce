/*
 * Bottom-anchored year, month and day picker dialog that reports the confirmed date as three
 * strings to an OnDateSetListener. onCreate finds the three pickers and starts them on today's
 * date with years 1900 to 2100. It wires year changes to updateMonthAndDayInfo and month changes
 * to updateDayInfo, so each change narrows the visible month and day indexes to the chosen month's
 * length and to any bounds stored by setMaxDate and setMinDate. Those bounds live in six fields
 * where -1 means unset. The public setters use the pickers, so they need onCreate to have run.
 * Months and days map to indexes by subtracting one, years by subtracting 1900.
 */
package com.huawei.cit.widget.diaLog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器PhX
 * 用于选择年月日
 * setMaxDate()最大值设置，setMinDate()最小值设置，
 */
public class PhxDatePickerDialog extends Dialog {
    private static final String TAG = "PhxDatePickerDialog";
    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    private boolean touchOutDiamiss;
    private NumberPickerView npvYear;
    private NumberPickerView npvMonth;
    private NumberPickerView npvDay;
    private OnDateSetListener mCallBack;
    /**
     * Single pattern used by setCurrentDate, setMaxDate and setMinDate; input in any other form
     * fails to parse.
     */
    private SimpleDateFormat mSimpleFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Bounds are kept as calendar values with months counted from 1; they stay -1 until setMaxDate
     * or setMinDate parses a date.
     */
    private int maxYear = -1; // -1 表示未设置
    private int maxMoth = -1;
    private int maxDay = -1;
    private int minYear = -1;
    private int minMoth = -1;
    private int minDay = -1;

    public PhxDatePickerDialog(Context context,boolean touchOutDiamiss, OnDateSetListener callBack) {
        super(context, styleNormalDialog);
        this.mCallBack = callBack;
        this.touchOutDiamiss = touchOutDiamiss;
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.DatePickerDialog");
    }

    /**
     * 初始化样式等
     */
    private void init() {
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View decorView = window.getDecorView();
        //去掉Dialog的间隙
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle; // 添加动画
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DATE);

        // Years start at 1900, which is why setMaxDate and setMinDate turn a year into an index by
        // subtracting 1900; with no maximum the list ends at 2100.
        setData(npvYear, 1900, maxYear < 0 ? 2100 : maxYear, year);
        setData(npvMonth, 1, 12, month);
        // 取当月最大天数
        date.set(Calendar.DATE, 1);
        // Setting the day to 1 and rolling back one day wraps to the last day of the same month,
        // because roll leaves the month unchanged; in February 2024 this gives 29.
        date.roll(Calendar.DATE, -1);
        int maxDate = date.get(Calendar.DATE);
        // The day picker always holds 1 to 31, and only the indexes valid for the month are shown;
        // a 30-day month shows indexes 0 to 29.
        setData(npvDay, 1, 31, day);
        npvDay.setMinAndMaxShowIndex(0, maxDate - 1, true);
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        Button btn_yes = findViewById(R.id.btn_yes);
        Button btn_no = findViewById(R.id.btn_no);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryNotifyDateSet();
                dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        npvYear = findViewById(R.id.picker_year);
        npvMonth = findViewById(R.id.picker_month);
        // A year change can alter February's length and which months the bounds allow, so both
        // month and day are rechecked; a month change only affects the days.
        npvYear.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                updateMonthAndDayInfo(oldVal, newVal);
            }
        });

        npvMonth.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                updateDayInfo();
            }
        });
        npvDay = findViewById(R.id.picker_day);
        initDate();
    }

    /**
     * 按当前年月刷新天数范围，当前天数超过当月最大天数时取最大天数
     */
    private void refreshDayData() {
        //先获取最新修改的天数
        int day = Integer.parseInt(npvDay.getContentByCurrValue());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, npvYear.getValue());
        calendar.set(Calendar.MONTH, npvMonth.getValue() - 1);
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, npvYear.getValue());
        ca.set(Calendar.MONTH, npvMonth.getValue() - 1);
        // The day is set to 1 before the roll, so today's day, such as 31, cannot push a shorter
        // month forward while the month length is computed.
        ca.set(Calendar.DATE, 1);
        ca.roll(Calendar.DATE, -1);
        int maxDate = ca.get(Calendar.DATE);
        // Clamps the day to the new month's length: moving from 2024-02-29 to 2023 gives a 28-day
        // February, so the day becomes 28.
        day = Integer.parseInt(npvDay.getContentByCurrValue()) > maxDate ? maxDate : day; // 超过最大天数用最大的来设置
        npvDay.setMinAndMaxShowIndex(0, maxDate - 1, true);
        npvDay.setValue(day);
    }

    /**
     * 设置日期
     *
     * @param view    给谁设置，年月日
     * @param minDate 最小值，月份从1开始
     * @param maxDate 最大值
     * @param value   当前值
     */
    private void setData(NumberPickerView view, int minDate, int maxDate, int value) {
        view.setMinValue(minDate);
        view.setMaxValue(maxDate);
        view.setValue(value);
    }

    /**
     * 尝试通知回调使用方选择结果
     */
    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            // Each value is the text the picker shows for its current position.
            String year = npvYear.getContentByCurrValue();
            String month = npvMonth.getContentByCurrValue();
            String day = npvDay.getContentByCurrValue();
            mCallBack.onDateSet(year, month, day);
        }
    }

    /**
     * 修改日期
     */
    private void updateDayInfo() {
        // 当天
        int curDay = Integer.parseInt(npvDay.getContentByCurrValue());
        // 当前月份
        int month = Integer.parseInt(npvMonth.getContentByCurrValue());
        int year  = Integer.parseInt(npvYear.getContentByCurrValue());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(npvYear.getContentByCurrValue())); // 这个是为了取该月的最大天数
        calendar.set(Calendar.MONTH, Integer.parseInt(npvMonth.getContentByCurrValue()) - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        // Index of the last day of the chosen month before any bounds are applied; a 30-day month
        // gives 29.
        int dateMax = calendar.get(Calendar.DATE) - 1; // 最大下标
        // 最大值：
        // 1.等于最大月份，用最大天数
        // 2.其他月份，用当前月份最大值
        if (maxMoth > 0) { // 设置过最大值
            int lastDay;
            // Only the exact bound month is capped by maxDay; any other month keeps its full
            // length, so dateMax stays unchanged there. Example: with a maximum of 2025-03-15 and
            // the user on 2025-03 day 20, lastDay is 15, curDay becomes 15 and indexes 0 to 14 are
            // shown.
            if (maxMoth == month && maxYear == year ) {
                lastDay = maxDay;
                curDay = curDay > lastDay ? lastDay : curDay;
            } else {
                lastDay = calendar.get(Calendar.DATE);
            }
            dateMax = lastDay - 1;
        }

        // 最小下标
        int dateMin = 0;
        // 等于我们设置的最小月份时，用最小日期
        if (minMoth > 0 && minMoth == month && minYear == year) { // 设置了最小值
            curDay = curDay < minDay ? minDay : curDay;
            dateMin = minDay - 1;
        }

        // Final clamp into the visible range, so a day of 31 carried into April becomes 30.
        curDay = curDay > dateMax + 1 ? dateMax + 1 : curDay;
        npvDay.setMinAndMaxShowIndex(dateMin, dateMax, true);
        npvDay.setValue(curDay);
    }

    /**
     * 修改日期
     */
    private void updateMonthAndDayInfo(int oldVal, int newVal) {
        // refreshDayData runs only when the year really changed; it clamps the day to the new
        // month's length before the bounds are checked.
        if (oldVal != newVal) {
            refreshDayData(); // 年份变化时先按新的年月刷新一次天数
        }
        // 当天（取刷新后的值）
        int curDay = Integer.parseInt(npvDay.getContentByCurrValue());
        // 当前月份
        int year = Integer.parseInt(npvYear.getContentByCurrValue());
        int month = Integer.parseInt(npvMonth.getContentByCurrValue());
        // 最大月份  最小月份 和日期同理
        int monthMax = 12; // 有最大值取最大值
        // In the maximum year, later months are hidden and a later selection moves back to the
        // maximum month; with a maximum of 2025-03, switching to 2025 while on month 7 gives month
        // 3.
        if (maxYear > 0 && maxYear == year ) {
            if (month > maxMoth) { // 超出最大值就用最大值代替
                npvMonth.setValue(maxMoth);
                month = maxMoth;
            }
            monthMax = maxMoth;
        }

        int monthMin = 1; // 有最小值取最小值
        // The minimum year works the same way: earlier months are hidden and the month is raised
        // to minMoth.
        if (minYear > 0 && minYear == year ) {
            monthMin = minMoth;
            month = month < minMoth ? minMoth : month; // 小于最小值就用最小值代替
        }
        npvMonth.setMinAndMaxShowIndex(monthMin - 1, monthMax - 1, true);
        npvMonth.setValue(month);
        // The day is reapplied after the month has moved, and updateDayInfo then trims it to the
        // day bounds of the resulting month.
        npvDay.setValue(curDay);
        updateDayInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.phx_date_picker_dialog);
        setCanceledOnTouchOutside(touchOutDiamiss);
        initViews();
    }

    /**
     * 设置当前日期 目前没有做是否能设置大于当前值的判断 主要接口在最大值和最小值 外部保证即可
     *
     * @param currentDate 日期
     */
    public void setCurrentDate(String currentDate) {
        Calendar date = Calendar.getInstance();
        try {
            // If parsing fails, the error is logged and today's date is used instead.
            Date parseDate = mSimpleFormat.parse(currentDate);
            date.setTime(parseDate);
        } catch (ParseException e) {
            PhX.log().e(TAG, "setCurrentDate 日期格式不对解析失败,只支持yyyy-MM-dd格式" + currentDate);
            date.setTime(new Date());
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DATE);
        npvYear.setValue(year);
        npvMonth.setValue(month);
        date.set(Calendar.DATE, 1);
        date.roll(Calendar.DATE, -1);
        int maxDate = date.get(Calendar.DATE);
        // Unlike updateDayInfo, this resets the day picker's value range itself to the month's
        // length, for example 1 to 30 for April, instead of only narrowing the shown indexes.
        setData(npvDay, 1, maxDate, day);
    }

    /**
     * 设置对话框最大日期
     * 传非yyyy-MM-dd格式的值时不会更新最大值
     *
     * @param mdate 日期
     */
    public void setMaxDate(String mdate) {
        Calendar date = Calendar.getInstance();
        try {
            Date parseDate = mSimpleFormat.parse(mdate);
            date.setTime(parseDate);
            maxYear = date.get(Calendar.YEAR);
            maxMoth = date.get(Calendar.MONTH) + 1;
            maxDay = date.get(Calendar.DATE);
        } catch (ParseException e) {
            PhX.log().e(TAG, "setMaxDate 日期格式不对解析失败,只支持yyyy-MM-dd格式" + mdate);
        }
        // maxYear stays -1 if no date was ever parsed, and then the year range is left alone; a
        // failed parse after an earlier success keeps the earlier bounds.
        if (maxYear > 0) {
            // Example: a minimum of 2020 and a maximum of 2030 give year indexes 120 to 130; with
            // no minimum the list starts at 1900.
            int minValue = minYear < 0 ? 0 : minYear - 1900;
            int maxValue = maxYear - 1900;
            npvYear.setMinAndMaxShowIndex(minValue, maxValue, true);
        }
    }

    /**
     * 设置对话框最小日期
     * 传非yyyy-MM-dd格式的值时不会更新最小值
     *
     * @param mdate 日期
     */
    public void setMinDate(String mdate) {
        Calendar date = Calendar.getInstance();
        try {
            Date parseDate = mSimpleFormat.parse(mdate);
            date.setTime(parseDate);
            minYear = date.get(Calendar.YEAR);
            minMoth = date.get(Calendar.MONTH) + 1; // 从1开始
            minDay = date.get(Calendar.DATE);
        } catch (ParseException e) {
            PhX.log().e(TAG, "setMaxDate 日期格式不对解析失败,只支持yyyy-MM-dd格式" + mdate);
        }
        if (minYear > 0) {
            int minValue = minYear - 1900;
            // With no maximum, index 200 is the default last year 2100, so a minimum of 2020 shows
            // indexes 120 to 200.
            int maxValue = maxYear < 0 ? 200 : maxYear - 1900; // 兼容防止外部直接setMinDate而不调用setMaxDate
            npvYear.setMinAndMaxShowIndex(minValue, maxValue, true);
        }
    }

    public interface OnDateSetListener {
        void onDateSet(String year, String month, String day);
    }
}
