/*
 * Draws one month as rows of weeks, with a week-number column on the left and seven day columns,
 * and lets the user tap a week number to select that whole week. showMonth limits the requested
 * month to minDate and maxDate, stores it, works out the first week number and the day count, and
 * maps the stored selection to a row. onDraw rebuilds the row count, draws the header, the
 * selected background and every row, and fills the showDays grid with each cell's date. A short
 * tap runs doClickAction, which turns the first date of the tapped row into a year and week,
 * checks the date limits, notifies the listener and redraws. Public helpers convert between week
 * numbers, day-of-year counts and calendar dates.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SelectWeekCalendar extends View {

    public static final int WEEK_TYPE_COMMON = 0;
    public static final int WEEK_TYPE_ZH = 1;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday; onDraw rotates the index by
     * translate so that Monday-first layouts start at index 1.
     */
    public final String[] titleTexts = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    public OnSelectWeekListener mSelectItemListener;
    public OnMonthChangedListener onMonthChangedListener;

    /**
     * WEEK_TYPE_ZH makes newCalendar start weeks on Monday and, once onMeasure has run, shifts the
     * columns by one through translate.
     */
    public int mWeekType = WEEK_TYPE_COMMON;

    public int mShowYear;
    public int mShowMonth;

    /**
     * mSelectYear and mSelectWeek name the selected week as the listener reported it; mSelectRow
     * is the grid row showing it, with -1 meaning that no row is highlighted.
     */
    public int mSelectWeek = -1;
    public int mSelectYear;
    public int mSelectRow = -1;

    /**
     * Only a default, because onDraw overwrites it on every pass with the row count from
     * calculateColumnSize.
     */
    public int mRowSize = 6;
    public int mColumnSize = 7;

    /**
     * Both are set as side effects of calculateColumnSize and read by drawRows, setPaintColor and
     * showMonthSetSelected, so they describe whichever month was computed last.
     */
    public int monthFirstDayWeek;
    public int monthDays;

    public Date maxDate;
    public Date minDate;

    /**
     * It is 1 for the Monday-first type and 0 otherwise, and it is only assigned in onMeasure.
     */
    public int translate;

    public Paint mPaint;

    public int mHeight;
    public int mWidth;

    public int mTitleRowHeight; // 标题行高度
    public int mRowHeight; // 内容行高度
    public int mDivideHeight; // 行间距

    public int mWeekColumnWidth; // 周数列宽度
    public int mColumnWidth; // 内容列宽度
    public int mDivideWidth; // 列间距

    public int mTitleTxtColor; // 字体颜色
    public int mCurrentMonthTxtColor;
    public int mOtherMonthTxtColor;
    public int mSelectWeekTxtColor;

    public Rect mTitleBounds;
    public Rect mWeekBounds;
    public Rect mWeekBounds2;

    public int mTitleRowTextSize = 8;
    public int mShowDayTextSize = 14;
    public int mWeekTextSize = 14;

    /**
     * getDayOfMonth overwrites the February entry on each call, so the value depends on the year
     * used last.
     */
    public int[] months = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    public int mSelctWeekBg;
    public int mSelctDayBg;

    public int downX;
    public int downY;

    /**
     * Refilled on every draw with the date shown in each cell; doClickAction reads column 0 of the
     * tapped row.
     */
    public CalendarDay2[][] showDays;

    public SelectWeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every size below falls back to a dp default that dip2px converts to pixels, and the
        // drawable attributes fall back to resource ids.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectWeekCalendar);

        mTitleRowHeight = a.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrTitleHeight,
                dip2px(20));
        mRowHeight = a.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrRowHeight,
                dip2px(28));
        mDivideHeight = a.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideHeight,
                dip2px(10));

        mWeekColumnWidth = a.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrWeekWidth,
                dip2px(56));
        mDivideWidth = a.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideWidth,
                dip2px(32));

        mTitleRowTextSize = a.getDimensionPixelOffset(
                R.styleable.SelectWeekCalendar_calndrTitleTextSize, dip2px(8));
        mShowDayTextSize = a.getDimensionPixelOffset(
                R.styleable.SelectWeekCalendar_calndrDayTxtSize, dip2px(14));
        mWeekTextSize = a.getDimensionPixelOffset(
                R.styleable.SelectWeekCalendar_calndrWeekTextSize, dip2px(14));

        mTitleTxtColor = a.getColor(R.styleable.SelectWeekCalendar_calndrTitleTxtColr,
                Color.parseColor("#000000"));
        mCurrentMonthTxtColor = a.getColor(R.styleable.SelectWeekCalendar_calndrCurrentTxtColr,
                Color.parseColor("#999999"));
        mOtherMonthTxtColor = a.getColor(R.styleable.SelectWeekCalendar_calndrOtherTxtColr,
                Color.parseColor("#BBBBBB"));
        mSelectWeekTxtColor = a.getColor(R.styleable.SelectWeekCalendar_calndrSelctWeekTxtColr,
                Color.WHITE);

        mSelctWeekBg = a.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctWeekBg,
                R.drawable.calendar_select_week_shape);
        mSelctDayBg = a.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctDayBg,
                R.drawable.calendar_select_day_shape);

        // The TypedArray is recycled before init; init must come after the sizes above because it
        // measures text at those sizes.
        a.recycle();

        init();

    }

    /**
     * month is 0-based, as in Calendar. The week number follows the Calendar's locale rules, plus
     * a Monday start for the Monday-first type.
     */
    public int getWeek(int year, int month, int day) {
        Calendar calendar = newCalendar();
        calendar.set(year, month, day);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Shorthand for a day of the month currently shown.
     */
    private int getWeek(int day) {
        return getWeek(mShowYear, mShowMonth, day);
    }

    /**
     * Returns the year and the week joined as one string, for example year 2020 and week 7 give
     * "20207". Callers read the first four characters as the year and the rest as the week. The
     * late-December and early-January branches decide which year a boundary week is counted in.
     */
    public String getWeekOfYear (int year, int month, int day) {

        Calendar calendar = newCalendar();
        calendar.set(year, month, day);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);

        if (month == 11){//12月
            calendar.set(year,month,31);
            // When December 31 falls on a Thursday, Friday or Saturday, the last five days of the
            // month are numbered from the date one week earlier plus one. This keeps them in the
            // old year's count instead of the week 1 that Calendar may report.
            if (calendar.get(Calendar.DAY_OF_WEEK) > 4 && 31 - day < 5){
                calendar.set(year,month,day);
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                week = calendar.get(Calendar.WEEK_OF_YEAR) + 1;

            }
            // If the week number is still 1, the date is counted in the next year's first week.
            if (week == 1){
                year += 1;
            }
        } else if (month == 0){//1月
            //获取1月1号是星期几，如果不满足1月的第一个周的条件，那么减７天，去找上一个周下的周数是多少
            calendar.set(year,month,1);
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            //周日和比星期五大说明1号就在了
            if ((weekday == 1 || weekday > 5) && day <= (7 - weekday + 2) % 7){
                calendar.set(year,month,day);
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                week = calendar.get(Calendar.WEEK_OF_YEAR) + 1;
                year = year - 1;
            }
        }
        return "" + year + week ;
    }

    public int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = newCalendar();
        calendar.set(year, month, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * month is 0-based and the Gregorian leap-year rule applies. Any month outside 0 to 11 returns
     * -1.
     */
    public int getMonthDayCount(int year, int month) {
        int count = -1;
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                count = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                count = 30;
                break;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    count = 29;
                } else {
                    count = 28;
                }
                break;
            default:
                break;
        }
        return count;
    }


    /**
     * Key 0 holds the day itself and key i holds the length of month i-1. Summing keys 0 to month
     * therefore gives the day of the year: March 5 (month 2) in a common year is 5 + 31 + 28 = 64.
     * A month of 12 or more gives 0.
     */
    private int getDayOfYear(int year,int month,int day){
        boolean isLeapYear = (year%4 == 0 && (year%100) != 0)||(year%400 == 0);
        Map map = new HashMap();
        map.put(0,day);
        map.put(1,31);
        map.put(2,(isLeapYear?29:28));
        map.put(3,31);
        map.put(4,30);
        map.put(5,31);
        map.put(6,30);
        map.put(7,31);
        map.put(8,31);
        map.put(9,30);
        map.put(10,31);
        map.put(11,30);
        if (month >=12){
            return 0;
        }
        int sum = 0;
        for (int i = 0;i<=month;i++){
            sum += (int)map.get(i);
        }
        return sum;
    }

    /**
     * Each call starts from the current moment in the default locale. Only the Monday-first type
     * changes the first day of the week.
     */
    public Calendar newCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (mWeekType == WEEK_TYPE_ZH) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
        }
        return calendar;
    }

    /**
     * Holds the date one grid cell stands for, where it may lie in the previous or next month or
     * year.
     */
    public static class CalendarDay2 {
        /**
         * 天对应的Year
         **/
        public int year;

        /**
         * 天对应的Month，０-１１
         **/
        public int month;

        /**
         * 天数
         */
        public int day;

        /**
         * 以给定的年、月、日创建
         */
        public CalendarDay2(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * 根据年份、周数和周内第几天计算所在月份中的日期
     */
    public int getDayOfMonth(int year,int weeks,int week){

        // getDay gives a day-of-year that may be zero or negative before January 1. Month lengths
        // are then subtracted until the count drops to zero or below. Day 40 gives 40 - 31 = 9,
        // then 9 - 28 < 0, so the result is 9. A count of zero or less comes back unchanged, and
        // one beyond the year's length returns -1.
        int days = getDay(year,weeks,week);
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            months[1] = 29;
        }else {
            months[1] = 28;
        }
        for (int month = 0;month<12;month++){
            days -= months[month];
            if (days <= 0){
                return days + months[month];
            }
        }
        return -1;
    }

    /**
     * Returns the 0-based month that contains the Monday of the given week, where week 1 is the
     * week holding January 1.
     */
    public int getMonthOfYear(int year,int week){
        Calendar calendar = newCalendar();
        calendar.set(year, 0, 1);

        // (DAY_OF_WEEK + 5) % 7 is how far January 1 lies after the preceding Monday: 0 for
        // Monday, 6 for Sunday. If January 1 is a Wednesday, week 1 gives 1 - 2 = -1, which points
        // into the previous year.
        int days = (week * 7 - 6) - (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 ;

        // A Monday before January 1 is moved into the previous year's numbering, and that year's
        // leap status then drives the month search below.
        if (days < 1){
            year = year - 1;
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                days += 366;
            }else {
                days += 365;
            }
        }

        boolean isLeapYear = (year%4 == 0 && (year%100) != 0)||(year%400 == 0);
        int februaryDays = (isLeapYear?29:28);

        // 从年末往前逐月扣除天数，找到所在月份
        int remain = (isLeapYear?366:365);

        remain -= 31;
        if (days > remain) {
            return 11;
        }

        remain -= 30;
        if (days > remain) {
            return 10;
        }

        remain -= 31;
        if (days > remain) {
            return 9;
        }

        remain -= 30;
        if (days > remain) {
            return 8;
        }

        remain -= 31;
        if (days > remain) {
            return 7;
        }

        remain -= 31;
        if (days > remain) {
            return 6;
        }

        remain -= 30;
        if (days > remain) {
            return 5;
        }

        remain -= 31;
        if (days > remain) {
            return 4;
        }

        remain -= 30;
        if (days > remain) {
            return 3;
        }

        remain -= 31;
        if (days > remain) {
            return 2;
        }

        if (days > remain - februaryDays) {
            return 1;
        }

        return 0;

    }


    /**
     * Converts a 1-based day of the year into a date with the same search from December backwards.
     * In a common year day 40 passes every check down to March (remain 59), is above 59 - 28 = 31,
     * and becomes February 9. Days below 1 fall through to January unchanged.
     */
    public CalendarDay2 getDate(int year,int day){

        boolean isLeapYear = (year%4 == 0 && (year%100) != 0)||(year%400 == 0);
        int februaryDays = (isLeapYear?29:28);

        // 从年末往前逐月扣除天数，找到所在月份和当月日期
        int remain = (isLeapYear?366:365);

        remain -= 31;
        if (day > remain) {
            return new CalendarDay2(year,11,day - remain);
        }

        remain -= 30;
        if (day > remain) {
            return new CalendarDay2(year,10,day - remain);
        }

        remain -= 31;
        if (day > remain) {
            return new CalendarDay2(year,9,day - remain);
        }

        remain -= 30;
        if (day > remain) {
            return new CalendarDay2(year,8,day - remain);
        }

        remain -= 31;
        if (day > remain) {
            return new CalendarDay2(year,7,day - remain);
        }

        remain -= 31;
        if (day > remain) {
            return new CalendarDay2(year,6,day - remain);
        }

        remain -= 30;
        if (day > remain) {
            return new CalendarDay2(year,5,day - remain);
        }

        remain -= 31;
        if (day > remain) {
            return new CalendarDay2(year,4,day - remain);
        }

        remain -= 30;
        if (day > remain) {
            return new CalendarDay2(year,3,day - remain);
        }

        remain -= 31;
        if (day > remain) {
            return new CalendarDay2(year,2,day - remain);
        }

        int febStart = remain - februaryDays;
        if (day > febStart) {
            return new CalendarDay2(year,1,day - febStart);
        }

        return new CalendarDay2(year,0,day);
    }

    //得到一年里的第几天
    private int getDay(int year, int week, int d) {
        Calendar calendar = newCalendar();
        calendar.set(year, 0, 1);
        int day = ((week - 1) * 7) + d;
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        int first = 0;

        // first is the number of columns January 1 sits after the first day of the week: Monday is
        // 0 in the Monday-first layout, and Sunday is 0 otherwise.
        if (mWeekType == WEEK_TYPE_ZH) {
            switch (weekDay) {
                case Calendar.SUNDAY:
                    first = 6;
                    break;
                case Calendar.MONDAY:
                    first = 0;
                    break;
                case Calendar.TUESDAY:
                    first = 1;
                    break;
                case Calendar.WEDNESDAY:
                    first = 2;
                    break;
                case Calendar.THURSDAY:
                    first = 3;
                    break;
                case Calendar.FRIDAY:
                    first = 4;
                    break;
                case Calendar.SATURDAY:
                    first = 5;
                    break;
            }
        } else {
            switch (weekDay) {
                case Calendar.SUNDAY:
                    first = 0;
                    break;
                case Calendar.MONDAY:
                    first = 1;
                    break;
                case Calendar.TUESDAY:
                    first = 2;
                    break;
                case Calendar.WEDNESDAY:
                    first = 3;
                    break;
                case Calendar.THURSDAY:
                    first = 4;
                    break;
                case Calendar.FRIDAY:
                    first = 5;
                    break;
                case Calendar.SATURDAY:
                    first = 6;
                    break;
            }
        }
        day = day - first;
        return day;

    }



    private void init() {
        // The view opens on the current month.
        Calendar calendar = newCalendar();
        mShowYear = calendar.get(Calendar.YEAR);
        mShowMonth = calendar.get(Calendar.MONTH);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        // The header text "周数" is measured here; its width centres every header title and sets the
        // minimum sizes in onMeasure.
        mTitleBounds = new Rect();
        mPaint.setTextSize(mTitleRowTextSize);
        mPaint.getTextBounds("周数", 0, 2, mTitleBounds);

        // These measure the first two and first three characters, giving widths for one-digit and
        // two-digit week labels; getWeekLabelWidth picks between them.
        mWeekBounds = new Rect();
        mPaint.setTextSize(mWeekTextSize);
        mPaint.getTextBounds("9周", 0, 2, mWeekBounds);

        mWeekBounds2 = new Rect();
        mPaint.setTextSize(mWeekTextSize);
        mPaint.getTextBounds("99周", 0, 3, mWeekBounds2);

        Rect weekBounds = new Rect();
        mPaint.setTextSize(mShowDayTextSize);
        mPaint.getTextBounds("9", 0, 1, weekBounds);

        Rect weekBounds2 = new Rect();
        mPaint.setTextSize(mShowDayTextSize);
        mPaint.getTextBounds("99", 0, 2, weekBounds2);
    }

    /**
     * 判断年月日是否满足最大，最小日期条件 星期转变为周是可以忽略的，如果一周之内包含今天之前和今天之后的日期 表示本周已经开始
     */
    private boolean isWeekSelectable(int year, int weeks) {
        // Both are days of the year in getDay's numbering, so they can fall outside 1 to 365.
        int first = getDay(year, weeks, 1);
        int last = getDay(year, weeks, 7);

        // min
        int minYear = year;
        int min = 0;
        if (minDate != null) {
            Calendar minCalendar = newCalendar();
            minCalendar.setTime(minDate);
            // Moves minDate back to the Monday of its week. The shift is -((DAY_OF_WEEK + 5) % 7):
            // 0 for Monday, -6 for Sunday. A Wednesday therefore moves back two days to Monday.
            int offset = -(minCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            minCalendar.add(Calendar.DATE, offset);
            minYear = minCalendar.get(Calendar.YEAR);
            min = getDayOfYear(minYear, minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DATE));
        }

        // max
        int maxYear = year;
        int max = Integer.MAX_VALUE;
        if (maxDate != null) {
            Calendar maxCalendar = newCalendar();
            maxCalendar.setTime(maxDate);
            // Moves maxDate forward to the Sunday of its week: Sunday moves 0 days, Monday 6 and
            // Saturday 1.
            int offsetMax = (8 - maxCalendar.get(Calendar.DAY_OF_WEEK)) % 7;
            maxCalendar.add(Calendar.DATE, offsetMax);
            maxYear = maxCalendar.get(Calendar.YEAR);
            max = getDayOfYear(maxYear, maxCalendar.get(Calendar.MONTH), maxCalendar.get(Calendar.DATE));
        }

        // Days of the year are only compared when the week's year equals the limit's year. A week
        // in any year strictly between the limits passes, and a year outside them fails.
        if (year >= minYear && year <= maxYear) {
            if (year == minYear && last < min) {
                return false;
            }
            if (year == maxYear && first > max) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Despite its name, this returns the number of week rows the shown month needs. It also stores
     * monthFirstDayWeek and monthDays for later drawing and selection.
     */
    private int calculateColumnSize() {
        monthFirstDayWeek = getWeek(1);
        // In January, a first row that still belongs to the previous year's last week counts as week 0.
        if (mShowMonth == 0 && monthFirstDayWeek > 1) {
            monthFirstDayWeek = 0;
        }

        monthDays = getMonthDayCount(mShowYear, mShowMonth);
        int monthLastDayWeek = getWeek(monthDays);
        // When the month's last day already counts as week 1 of the next year, the last row is
        // numbered one more than the week seven days earlier. If December 24 is week 52, the last
        // row is 53; with December 1 in week 48 that gives 53 - 48 + 1 = 6 rows.
        if (monthLastDayWeek == 1) {
            monthLastDayWeek = getWeek(monthDays - 7) + 1;
        }
        return monthLastDayWeek - monthFirstDayWeek + 1;
    }

    /**
     * 获得当前周对应的第一天和最后一天 （yyyyMMdd）格式
     *
     * @param day 当前天数
     */
    public Map<String, String> getWeekFirstAndLastDay(int day) {
        Map<String, String> weekFLMap = new HashMap<String, String>();

        DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        Calendar calendar = newCalendar();
        calendar.set(mShowYear, mShowMonth, day);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);//一周第几天

        // 一周开始日
        if (mWeekType == WEEK_TYPE_ZH) {
            // For the Monday-first type, Sunday (1) steps back 6 days and any other day steps back
            // DAY_OF_WEEK - 2. A Wednesday the 10th gives Monday the 8th, and the last day is then
            // Sunday the 14th.
            calendar.add(Calendar.DATE, weekday == 1 ? -6 : (2 - weekday));
        } else {
            // Otherwise the week starts on Sunday: a Wednesday steps back 3 days.
            calendar.add(Calendar.DATE, 1 - weekday);
        }
        weekFLMap.put("first", format.format(calendar.getTime()));

        // 一周结束日
        calendar.add(Calendar.DATE, 6);
        weekFLMap.put("last", format.format(calendar.getTime()));

        return weekFLMap;
    }

    /**
     * The selected row always uses the selected colour. Otherwise, weeks outside the limits are
     * greyed. The text size is reset because drawRows switches the paint to the day size
     * afterwards.
     */
    private void drawSelectedWeekColor(int currentRow, int selectRow, boolean isWithinLimit) {
        boolean showColor = (currentRow == selectRow);
        if (showColor) {
            mPaint.setColor(mSelectWeekTxtColor);
        } else {
            if (!isWithinLimit) {
                mPaint.setColor(mOtherMonthTxtColor);
            } else {
                mPaint.setColor(mTitleTxtColor);
            }
        }
        mPaint.setTextSize(mWeekTextSize);
    }

    /**
     * c is the cell index counted across the whole grid. Cells from firstDayOfWeek - 1 - translate
     * + tmpTr up to monthDays cells later are in the shown month. For a Sunday-first grid, a
     * Tuesday start (3) and 30 days, cells 2 to 31 use the current-month colour. Every cell of a
     * week outside the limits is greyed.
     */
    private void setPaintColor(int firstDayOfWeek, int c, boolean isWithinLimit, int tmpTr) {
        if (c >= (firstDayOfWeek - 1) - translate + tmpTr && isWithinLimit
                && (c < firstDayOfWeek + monthDays - 1 - translate + tmpTr)) {
            mPaint.setColor(mCurrentMonthTxtColor);
        } else {
            mPaint.setColor(mOtherMonthTxtColor);
        }
    }

    /**
     * Week numbers below 10 use the one-digit measurement, and all others the two-digit one.
     */
    private int getWeekLabelWidth(int currentWeek) {
        return currentWeek < 10 ? mWeekBounds.width() : mWeekBounds2.width();
    }

    /**
     * Only stores the week. The highlighted row is derived from it by showMonthSetSelected, so it
     * shows after the next showMonth.
     */
    public void selectWeek(int year, int selectWeek) {
        mSelectYear = year;
        mSelectWeek = selectWeek;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        // Presses outside the padded area, or in its top band one row height deep, are declined.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                PhX.log().i("ACTION_DOWN","downX:" + downX + ",downY:" + downY);
                if (downX > getPaddingLeft() && downX < (mWidth - getPaddingRight())
                        && downY > getPaddingTop() + mRowHeight && downY < (mHeight - getPaddingBottom())){
                    return true;
                }else {
                    return false;
                }
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                PhX.log().i("ACTION_UP","upX:" + upX + ",upY:" + upY);
                // A press counts as a tap only if the release is less than 10 pixels from the
                // press on both axes. The press position, not the release position, picks the row.
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10){
                    doClickAction(downX, downY);
                    return true;
                }
                break;
        }
        return false;
    }

    private void doClickAction(int x, int y) {
        //选中动效
        boolean isCurrentLeft = x > getPaddingLeft()
                && x < getPaddingLeft() + mWeekColumnWidth ? true : false;

        // Finds the row from y by removing top padding, the title row and half a divider, then
        // dividing by the row pitch. With a title of 20, rows of 28 and a divider of 10, y = 60
        // gives (60 - 20 - 5) / 38 = 0. Integer division also maps small negative values to row
        // 0, which is why the check below requires a value above 0.
        int row = ((y - getPaddingTop() - mTitleRowHeight - (mDivideHeight >> 1)) / (mRowHeight + mDivideHeight));
        // showDays holds the rows from the last draw, so a row index past them does nothing.
        if (row > showDays.length - 1){
            return;
        }
        // A remainder below mRowHeight means the tap hit a row and not the gap after it. With rows
        // of 28 and a pitch of 38, an offset of 30 leaves 30, which is in the gap and is ignored.
        boolean drawSelectRegion = ((y - getPaddingTop() - mTitleRowHeight - (mDivideHeight >> 1)) % (mRowHeight + mDivideHeight) < mRowHeight);

        if (isCurrentLeft && (y - getPaddingTop() - mTitleRowHeight - (mDivideHeight >> 1)) > 0 && drawSelectRegion) {
            // The week is derived from the row's first cell, so a row that starts in the previous
            // month or year is numbered by that date.
            CalendarDay2 calendarDay2 = showDays[row][0];
            String strYearWeek = getWeekOfYear(calendarDay2.year,calendarDay2.month,calendarDay2.day);
            int year = Integer.parseInt(strYearWeek.substring(0,4));
            int currentWeek = Integer.parseInt(strYearWeek.substring(4,strYearWeek.length()));
            if (isWeekSelectable(year, currentWeek)) {
                // The listener is told before the row is stored and the view redraws.
                if (mSelectItemListener != null) {
                    mSelectItemListener.onSelect(year, currentWeek);
                }
                selectRow(row, year, currentWeek);
            }
        }


    }

    /**
     * The selected year and week are the ones the listener receives, read from the row's first day.
     */
    private void selectRow(int row, int year, int week) {
        mSelectYear = year;
        mSelectRow = row;
        mSelectWeek = week;
        invalidate();
    }

    /**
     * Row positions use the same pitch as drawRows. With no padding, a title of 20, a divider of
     * 10, rows of 28 and row 2, top = 20 + 5 + 38 × 2 = 101. The week drawable covers the week
     * column, and the day drawable spans all seven day columns after the divider.
     */
    private void drawSelectedBackground(Canvas canvas, int selectRow) {
        if (selectRow >= 0 && selectRow < mRowSize) {
            Drawable dwWeek = getResources().getDrawable(mSelctWeekBg,null);
            int top = getPaddingTop() + mTitleRowHeight + (mDivideHeight >> 1) + (mDivideHeight  + mRowHeight) * (selectRow);
            int left = getPaddingLeft();

            dwWeek.setBounds(left, top, left + mWeekColumnWidth, top + mRowHeight);
            dwWeek.draw(canvas);

            Drawable dwDay = getResources().getDrawable(mSelctDayBg,null);
            left += mWeekColumnWidth + mDivideWidth;
            dwDay.setBounds(left, top, left + mColumnSize * mColumnWidth, top + mRowHeight);
            dwDay.draw(canvas);

        }
    }

    private int getLastMonthDayCount() {
        int lastMonthDays;
        // January wraps to December of the previous year.
        if (mShowMonth == 0) {
            lastMonthDays = getMonthDayCount(mShowYear - 1, 11);
        } else {
            lastMonthDays = getMonthDayCount(mShowYear, mShowMonth - 1);//上个月总共有多少天
        }
        return lastMonthDays;
    }

    /**
     * rowTop is the text baseline of the first row and moves down one pitch per row. Each row
     * draws its week label first and then seven day numbers, recording each cell's date in
     * showDays.
     */
    private void drawRows(Canvas canvas, int rowTop, int selectedRow, int lastMonthDays,
                                 int firstDayOfWeek) {

        // 当前格子所属的年份
        int currentYear = mShowYear;

        for (int r = 0; r < mRowSize; r++) {
            int showYear = mShowYear;
            // Week numbers normally run on from the first week. Only December's last row and
            // January's first row are renamed through getWeekOfYear, so boundary weeks show the
            // number the tap handler would report.
            int currentWeek = monthFirstDayWeek + r;

            int year = showYear;

            String strYearWeek = "";
            if (mShowMonth == 11 && r == mRowSize -1){
                strYearWeek = getWeekOfYear(showYear,mShowMonth,31);
                year = Integer.parseInt(strYearWeek.substring(0, 4));
            }else if (mShowMonth == 0 && r ==0){
                strYearWeek = getWeekOfYear(showYear,mShowMonth,1);
            }

            // strYearWeek stays empty for all other rows, so their computed week number is kept.
            if (strYearWeek.length() > 4) {
                currentWeek = Integer.parseInt(strYearWeek.substring(4,strYearWeek.length()));
            }

            boolean isWithinLimit = isWeekSelectable(year, currentWeek);

            drawSelectedWeekColor(r, selectedRow, isWithinLimit);

            String strWeek = currentWeek + getContext().getString(R.string.week);

            int wordW = getWeekLabelWidth(currentWeek);
            // Centres the label in the week column using the width of a one-digit or two-digit
            // label.
            float x = getPaddingLeft() + (mWeekColumnWidth >> 1) - (wordW >> 1);

            canvas.drawText(strWeek, x, rowTop, mPaint);

            // Switched after the label is drawn; drawSelectedWeekColor resets it to the week size
            // for the next row.
            mPaint.setTextSize(mShowDayTextSize);
            for (int c = 0; c < mColumnSize; c++) {
                int tmpTr = 0;
                // With a Monday-first grid and a month starting on Sunday, the start index would
                // be -1. Adding 7 places the 1st in cell 6 of the first row, and the previous
                // month fills the row before it.
                if (firstDayOfWeek == 1 && translate == 1) {
                    tmpTr = 7;
                }

                // d numbers the cells row by row, so row 1 column 0 is 7.
                int d = mColumnSize * r + c;

                setPaintColor(firstDayOfWeek, d, isWithinLimit, tmpTr);
                int currentMonth;
                int currentDay;
                if (d < (firstDayOfWeek - 1) - translate + tmpTr) {
                    if (mShowMonth == 0) {
                        currentYear = mShowYear - 1;
                        currentMonth = 11;
                    } else {
                        currentMonth = mShowMonth - 1;
                    }
                    // Counting back from the previous month's last day: a Sunday-first grid, a
                    // Tuesday start (3) and a 31-day previous month make cell 0 the 30th and cell
                    // 1 the 31st.
                    currentDay = lastMonthDays - firstDayOfWeek + 2 + d + translate - tmpTr;
                } else if (d < firstDayOfWeek + monthDays - 1 - translate + tmpTr) {
                    currentYear = mShowYear;
                    currentMonth = mShowMonth;
                    // In that grid cell 2 becomes day 1.
                    currentDay = d - firstDayOfWeek + 2 + translate - tmpTr;
                } else {
                    if (mShowMonth == 11) {
                        currentYear = mShowYear + 1;
                        currentMonth = 0;
                    } else {
                        currentYear = mShowYear;
                        currentMonth = mShowMonth + 1;
                    }
                    // Continuing after the month's end: with 30 days, cell 32 gives 32 - 3 - 30 +
                    // 2 = 1.
                    currentDay = d - firstDayOfWeek - monthDays + 2 + translate - tmpTr;
                }

                showDays[r][c] = new CalendarDay2(currentYear,currentMonth,currentDay);

                String showDay = (currentDay) + "";

                Rect dayBounds = new Rect();
                mPaint.getTextBounds(showDay, 0, showDay.length(), dayBounds);

                int left =
                        getPaddingLeft() + (mWeekColumnWidth + mDivideWidth) + mColumnWidth * c
                                + (mColumnWidth >> 1) - (dayBounds.width() >> 1);

                canvas.drawText("" + (currentDay), left, rowTop, mPaint);
            }

            rowTop += mDivideHeight + mRowHeight;
        }
    }

    /**
     * The requested month is moved one month at a time toward the limits until it overlaps them,
     * and each step recurses. If maxDate is in March, a request for May goes through April to
     * March. month is 0-based.
     */
    public void showMonth(int year, int month) {

        if (maxDate != null) {

            Calendar minCalendar = newCalendar();
            // Reading the year and month back through Calendar normalises out-of-range months, so
            // month 12 of one year becomes month 0 of the next.
            minCalendar.set(year, month, 1);
            int minYear = minCalendar.get(Calendar.YEAR);
            int minMonth = minCalendar.get(Calendar.MONTH);

            Calendar calendar = newCalendar();
            calendar.setTime(maxDate);
            int maxYear = calendar.get(Calendar.YEAR);
            int maxMonth = calendar.get(Calendar.MONTH);

            if ((minYear > maxYear) || (minYear == maxYear && minMonth > maxMonth)) {
                minCalendar.add(Calendar.MONTH, -1);
                this.showMonth(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH));
                return;
            }
        }

        if (minDate != null) {

            // The month's last day, found as the first day of the next month minus one, is
            // compared with minDate's month.
            Calendar maxCalendar = newCalendar();
            maxCalendar.set(year, month, 1);
            maxCalendar.add(Calendar.MONTH, 1);
            maxCalendar.add(Calendar.DATE, -1);
            int maxYear = maxCalendar.get(Calendar.YEAR);
            int maxMonth = maxCalendar.get(Calendar.MONTH);

            Calendar minCalendar = newCalendar();
            minCalendar.setTime(minDate);
            int minYear = minCalendar.get(Calendar.YEAR);
            int minMonth = minCalendar.get(Calendar.MONTH);

            if ((maxYear < minYear) || (maxYear == minYear && maxMonth < minMonth)) {
                maxCalendar.add(Calendar.MONTH, 1);
                this.showMonth(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH));
                return;
            }
        }

        mShowYear = year;
        mShowMonth = month;

        // The listener hears the month after the limits are applied.
        if (onMonthChangedListener != null) {
            onMonthChangedListener.onMonthChanged(year, month);
        }
        // Must run before showMonthSetSelected, which reads the monthFirstDayWeek and monthDays it
        // sets.
        calculateColumnSize();

        showMonthSetSelected(year);
        invalidate();
    }

    /**
     * Maps mSelectYear and mSelectWeek to a grid row of the shown month. If the first week is 48
     * and week 50 of the same year is selected, the row is 2. A selected week 1 of the next year
     * maps to December's last row, and any other week outside the month clears the row to -1.
     */
    private void showMonthSetSelected(int year) {
        int monthLastDayWeek = getWeek(monthDays);
        if (monthLastDayWeek == 1) {
            monthLastDayWeek = getWeek(monthDays - 7) + 1;
            if (mSelectYear - mShowYear == 1 && mShowMonth == 11 && mSelectWeek == 1) {
                mSelectRow = monthLastDayWeek - monthFirstDayWeek;
                invalidate();
                return;
            }
        }
        if (mSelectYear - mShowYear == 1 && mShowMonth == 11 && monthLastDayWeek == 1
                && mSelectWeek == 1) {
            mSelectRow = getWeek(monthDays - 7) + 1 - monthFirstDayWeek;
            invalidate();
        } else {
            if (year == mSelectYear && (mSelectWeek >= monthFirstDayWeek && mSelectWeek
                    <= monthLastDayWeek)) {
                mSelectRow = mSelectWeek - monthFirstDayWeek;
            } else {
                mSelectRow = -1;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The row count is recomputed on every draw, so the grid always matches the month stored
        // by showMonth.
        mRowSize = calculateColumnSize();

        mPaint.setColor(mTitleTxtColor);
        mPaint.setTextSize(mTitleRowTextSize);
        int wordW = getPaddingLeft() + (mWeekColumnWidth >> 1) - (mTitleBounds.width() >> 1);
        int wordH = getPaddingTop() + (mTitleRowHeight >> 1) + (mTitleBounds.height() >> 1);

        String showWeek = getContext().getString(R.string.week_num);
        canvas.drawText(showWeek, wordW, wordH, mPaint);

        int wC = getPaddingLeft() + mWeekColumnWidth + mDivideWidth + (mColumnWidth >> 1)
                - (mTitleBounds.width() >> 1);

        for (int c = 0; c < mColumnSize; c++) {
            // With translate 1 the columns start at index 1, Monday, and wrap round to Sunday at
            // index 0 last.
            int ix = (translate + c) % 7;
            canvas.drawText(titleTexts[ix], wC, wordH, mPaint);
            wC += mColumnWidth;
        }

        int selectedRow = mSelectRow;

        // Drawn before any text so that the labels appear on top of the highlight.
        drawSelectedBackground(canvas, selectedRow);

        int firstDayOfWeek = getDayOfWeek(mShowYear, mShowMonth, 1);
        // Reallocated on every draw to the current number of rows.
        showDays = new CalendarDay2[mRowSize][mColumnSize];

        int lastMonthDays = getLastMonthDayCount();

        // The first baseline sits in the middle of the first row, offset by half the week text
        // height.
        int rowTop = getPaddingTop() + mTitleRowHeight + (mDivideHeight >> 1) + (mRowHeight >> 1)
                + (mWeekBounds.height() >> 1);

        drawRows(canvas, rowTop, selectedRow, lastMonthDays, firstDayOfWeek);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // translate is only updated here, so a change from setWeekType moves the columns after the
        // next measure pass.
        translate = (mWeekType == WEEK_TYPE_ZH) ? 1 : 0;

        PhX.log().i("onMeasure","widthMeasureSpec:" + widthMeasureSpec + ",heightMeasureSpec:" + heightMeasureSpec);
        PhX.log().i("onMeasure","getMeasuredWidth:" + getMeasuredWidth() + ",getMeasuredHeight:" + getMeasuredHeight());

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize((heightMeasureSpec));
        int heightMode = MeasureSpec.getMode((heightMeasureSpec));

        // An exact width is split evenly: a width of 1080, a week column of 168 and a divider of
        // 96 give (1080 - 264) / 7 = 116 per column.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
            mColumnWidth =
                    (mWidth - mWeekColumnWidth - mDivideWidth) / mColumnSize;
        } else {
            // Otherwise each column is at least one and a half times the header text width.
            int minColumnWidth = mTitleBounds.width() * 3 / 2;
            mColumnWidth = Math.max(mColumnWidth, minColumnWidth);

            mWidth =  getPaddingLeft() + mWeekColumnWidth + mDivideWidth
                    + mColumnWidth * mColumnSize + getPaddingRight();

        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
            // An exact height is always divided among six rows, however many weeks the month
            // needs: a height of 600, no padding and a title of 60 give 540 / 6 - 30 = 60.
            mRowHeight =
                    ((mHeight - getPaddingTop() - mTitleRowHeight - getPaddingBottom()) / 6 - mDivideHeight);
        } else {
            // Otherwise a row is at least twice the header text height, and the height allows one
            // extra row for the title plus six rows with dividers.
            int minRowHeight = mTitleBounds.height() * 2;
            mRowHeight = Math.max(mRowHeight, minRowHeight);

            mHeight = getPaddingTop() + mRowHeight + (mDivideHeight + mRowHeight)
                    * (6) + getPaddingBottom();

        }

        setMeasuredDimension(mWidth, mHeight);

        PhX.log().i("onMeasure","mWidth:" + mWidth + ",mHeight" + mHeight);

    }

    public void setOnSelectWeekListener(OnSelectWeekListener listener) {
        mSelectItemListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.onMonthChangedListener = listener;
    }

    /**
     * selectWeekYear comes from the week-of-year string, so it can differ from the shown year at a
     * year boundary.
     */
    public interface OnSelectWeekListener {
        void onSelect(int selectWeekYear, int selectedWeek);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectYear, int selectMonth);
    }

    /**
     * A copy is stored, so later changes to the caller's Date do not move the limit. The limits
     * are read again on the next showMonth, draw and tap.
     */
    public void setMinDate(Date minDate) {
        this.minDate = minDate == null ? null : (Date) minDate.clone();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate == null ? null : (Date) maxDate.clone();
    }

    public void setWeekType(int type) {
        mWeekType = type;
    }

    public int getSelectWeek() {
        return mSelectWeek;
    }

    /**
     * Rounds to the nearest pixel: 20 dp at a density of 2.625 is 52.5 + 0.5, which gives 53.
     */
    private int dip2px(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }



}
