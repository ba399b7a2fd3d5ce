/*
 * Lays out one year's twelve months as tappable items and keeps a selected month range, or a
 * single month, in sync with taps and backgrounds. setShowYear stamps each item with the shown
 * year and its zero-based month, then repaints. onClick moves the shared mode and mutates the
 * start and end MonthEntity objects, reports the choice to the listener, and calls refreshView.
 * refreshView sends each mode to its painter, which greys out months outside minDate and maxDate.
 * The entities must be set through setStartEndMonthEntity or setSingleStartMonthEntity, and
 * setShowYear must run before the first tap.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择月份
 */
public class SelectMonthView extends LinearLayout implements View.OnClickListener {
    //没有选择
    public static final int MODE_NONE = 0;
    //当前选择是开始月份
    public static final int MODE_START = 1;
    //当前选择的是结束月份
    public static final int MODE_END = 2;
    //当前选择的是单个月份
    public static final int MODE_SINGLE = 3;
    /**
     * Selection state machine shared by onClick and refreshView. MODE_NONE paints nothing until a
     * tap moves it to MODE_START or MODE_END.
     */
    public int mode = MODE_NONE;
    /**
     * Optional bounds used only by isMonthSelectable, compared at month granularity. Setting them
     * does not repaint, so they take effect on the next refreshView.
     */
    public Date minDate, maxDate;
    /**
     * Year currently displayed; every month item's year tag and every selectability check use it.
     */
    public int showYear;
    /**
     * Year and zero-based month (0 to 11, the same base as Calendar.MONTH), held in a mutable
     * object that onClick updates in place.
     */
    public static class MonthEntity {
        public int year;
        public int month;

        public MonthEntity(int year, int month) {
            this.year = year;
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setYearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }

    /**
     * These hold the caller's own objects, so later taps change the instances the caller passed
     * in; both are null until a setter provides them.
     */
    public MonthEntity startMonthEntity;
    public MonthEntity endMonthEntity;

    public OnSelectListener mSelectListener;

    public FluidLayout fluidLayout;
    /**
     * Items for January through December, also kept in order in tvMonths. The range painters look
     * them up by position inside fluidLayout, so they are expected to be its children.
     */
    public TextItemView tvMonth1, tvMonth2, tvMonth3, tvMonth4, tvMonth5, tvMonth6, tvMonth7, tvMonth8, tvMonth9,
            tvMonth10, tvMonth11, tvMonth12;
    //所有的日期item
    public TextItemView[] tvMonths = new TextItemView[12];

    /**
     * Inflates the month grid into this layout before init looks up its children.
     */
    public SelectMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_select_month1, this);
        init();
    }

    /**
     * Wires every month item to this view's onClick and gives item i the plain tag i, which the
     * start and single painters compare with the start month.
     */
    public void init() {
        fluidLayout = findViewById(R.id.fluid_layout);
        tvMonth1 = findViewById(R.id.tv_month1);
        tvMonth1.setOnClickListener(this);

        tvMonth2 = findViewById(R.id.tv_month2);
        tvMonth2.setOnClickListener(this);

        tvMonth3 = findViewById(R.id.tv_month3);
        tvMonth3.setOnClickListener(this);

        tvMonth4 = findViewById(R.id.tv_month4);
        tvMonth4.setOnClickListener(this);

        tvMonth5 = findViewById(R.id.tv_month5);
        tvMonth5.setOnClickListener(this);

        tvMonth6 = findViewById(R.id.tv_month6);
        tvMonth6.setOnClickListener(this);

        tvMonth7 = findViewById(R.id.tv_month7);
        tvMonth7.setOnClickListener(this);

        tvMonth8 = findViewById(R.id.tv_month8);
        tvMonth8.setOnClickListener(this);

        tvMonth9 = findViewById(R.id.tv_month9);
        tvMonth9.setOnClickListener(this);

        tvMonth10 = findViewById(R.id.tv_month10);
        tvMonth10.setOnClickListener(this);

        tvMonth11 = findViewById(R.id.tv_month11);
        tvMonth11.setOnClickListener(this);

        tvMonth12 = findViewById(R.id.tv_month12);
        tvMonth12.setOnClickListener(this);
        // The array order must match calendar order, because the index doubles as the zero-based
        // month.
        tvMonths[0] = tvMonth1;
        tvMonths[1] = tvMonth2;
        tvMonths[2] = tvMonth3;
        tvMonths[3] = tvMonth4;
        tvMonths[4] = tvMonth5;
        tvMonths[5] = tvMonth6;
        tvMonths[6] = tvMonth7;
        tvMonths[7] = tvMonth8;
        tvMonths[8] = tvMonth9;
        tvMonths[9] = tvMonth10;
        tvMonths[10] = tvMonth11;
        tvMonths[11] = tvMonth12;

        for (int i = 0; i < 12; i++) {
            tvMonths[i].setTag(i);
        }
    }


    public void setOnSelectListener(
            OnSelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    /**
     * Receives the tapped item, its year and zero-based month, and the mode after this tap's
     * transition, so MODE_END means the tap just closed a range.
     */
    public interface OnSelectListener {
        /**
         * 选中
         *
         * @param textItemView item视图
         * @param year         年份
         * @param month        月份
         * @param mode         选中的模式
         */
        void onSelect(View textItemView, int year, int month, int mode);
    }

    /**
     * Only TextItemView taps count. The keyed year and month tags come from setShowYear, so
     * tapping before it has run leaves them unset.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextItemView) {
            int year = (int) v.getTag(R.id.tag_year), month = (int) v.getTag(R.id.tag_month);

            switch (mode) {
                // A tap in NONE or START compares the tapped month with the start. For a start of
                // 2024 month 3, tapping 2024 month 5 sets the end and moves to MODE_END, while
                // tapping 2023 month 11 replaces the start and stays in MODE_START.
                case MODE_NONE:
                case MODE_START:
                    // Equal to the start counts as not earlier, so tapping the start month again
                    // ends a one-month range.
                    if ((year == startMonthEntity.getYear() && month >= startMonthEntity.getMonth())
                            || year > startMonthEntity.getYear()) {
                        //点击的月份不早于已有开始月份
                        mode = MODE_END;
                        //设置结束日期
                        endMonthEntity.setYearMonth(year, month);
                    } else {
                        mode = MODE_START;
                        //重新设置开始日期
                        startMonthEntity.setYearMonth(year, month);
                    }
                    break;
                // When a range is complete, the next tap starts a new one. The old end stays in
                // endMonthEntity until a later tap overwrites it.
                case MODE_END:
                    mode = MODE_START;
                    startMonthEntity.setYearMonth(year, month);
                    break;
                // Single mode only moves the start, and the mode stays MODE_SINGLE.
                case MODE_SINGLE:
                    startMonthEntity.setYearMonth(year, month);
                    break;
                default:
            }

            // The listener runs before repainting, so it sees the new entities while the views
            // still show the previous state.
            if (mSelectListener != null) {
                mSelectListener.onSelect(v, year, month, mode);
            }
            //刷新fluidLayout月份背景
            refreshView();
        }
    }

    /**
     * 刷新fluid月份背景
     */
    public void refreshView() {
        // MODE_NONE falls through every branch and leaves the views untouched.
        if (mode == MODE_START) {
            dealMothViewByShowYear();
        } else if (mode == MODE_END) {
            dealMonthViewByEndMode();
        }else if(mode == MODE_SINGLE){
            //单选模式
            singleMonth();
        }
    }

    /**
     *   以开始月份选择状态刷新当前显示年份的月份
     */
    public void dealMothViewByShowYear() {
        // The start is highlighted only when it lies in the shown year; otherwise every month is
        // just cleared and re-evaluated against the bounds.
        if (startMonthEntity.getYear() == showYear) {
            //当前年份里面选开始日期
            int count = fluidLayout.getChildCount();

            View selectMonth = null;
            for (int i = 0; i < 12; i++) {
                // This compares the plain tag from init (the index) with the zero-based start
                // month.
                if (((int) tvMonths[i].getTag() == startMonthEntity.getMonth())) {
                    //开始日期 显示选中的开始月份
                    tvMonths[i].setBackgroundResource(R.drawable.calendar_select_week_shape);
                    tvMonths[i].setShowTag(getContext().getResources().getString(R.string.select_date_open));
                    tvMonths[i].setTextColor(Color.WHITE);
                    selectMonth = tvMonths[i];
                    tvMonths[i].setEnabled(true);

                } else {
                    boolean isMonthSelectable = isMonthSelectable(i);
                    setMonths(tvMonths[i], isMonthSelectable);
                }
            }
            // Clears every other child's background so range shading left from an earlier end mode
            // does not linger.
            if (selectMonth != null) {
                for (int i = 0; i < count; i++) {
                    if (!fluidLayout.getChildAt(i).equals(selectMonth)) {
                        fluidLayout.getChildAt(i).setBackground(null);
                    }
                }
            }

        } else {
            for (int i = 0; i < 12; i++) {
                tvMonths[i].setBackground(null);
                boolean isMonthSelectable = isMonthSelectable(i);
                setMonths(tvMonths[i], isMonthSelectable);
            }
        }
    }

    /**
     * 设置月份是否可选
     *
     * @param month             月份视图
     * @param isMonthSelectable 是否可选
     */

    private void setMonths(TextItemView month, boolean isMonthSelectable) {
        // Hides the item's label; the item turns black and enabled, or grey and disabled.
        boolean flag = true;
        month.hideTag();
        if (isMonthSelectable) {
            month.setTextColor(Color.BLACK);
        } else {
            month.setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
            flag = false;
        }
        month.setEnabled(flag);
    }

    //结束月份选择开始,刷新月份
    public void dealMonthViewByEndMode() {
        // A start year later than the end year paints nothing here.
        if (startMonthEntity.getYear() <= endMonthEntity.getYear()) {
            TextItemView selectMonthEarlier = null;
            TextItemView selectMonthLater = null;

            // Records whether any month of the shown year lies inside the range;
            // setFluidLayoutChildBg needs this when neither endpoint is in this year.
            boolean isSelecter = false;
            for (int i = 0; i < 12; i++) {
                // Keyed tags from setShowYear, so every item carries the shown year.
                int year = (int) tvMonths[i].getTag(R.id.tag_year), month = (int) tvMonths[i].getTag(R.id.tag_month);

                tvMonths[i].hideTag();
                if (isMonthSelectable(i)) {
                    tvMonths[i].setTextColor(Color.BLACK);
                    tvMonths[i].setEnabled(true);
                } else {
                    tvMonths[i].setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
                    tvMonths[i].setEnabled(false);
                }

                //计算哪些日期可以是选择状态
                boolean isSelect = isInSelectedRange(year, month);
                if (isSelect) {

                    // A range whose start and end are the same month gets one combined shape and
                    // the end label. Both endpoint references point to it, so the shading between
                    // them covers nothing.
                    if (year == startMonthEntity.getYear() && startMonthEntity.getYear() == endMonthEntity.getYear() && month == startMonthEntity.getMonth() && startMonthEntity.getMonth() == endMonthEntity.getMonth()) {
                        tvMonths[i].setBackgroundResource(R.drawable.calendar_select_month_shape);
                        tvMonths[i].setShowTag(getContext().getResources().getString(R.string.select_date_over));
                        tvMonths[i].setTextColor(Color.WHITE);
                        selectMonthEarlier = tvMonths[i];
                        selectMonthLater = selectMonthEarlier;

                    } else {
                        // Endpoints get their own images here. In-range months between them are
                        // not painted in this loop; setFluidLayoutChildBg shades them afterwards.
                        if (year == startMonthEntity.getYear() && month == startMonthEntity.getMonth()) {
                            //开始月份添加背景
                            tvMonths[i].setBackgroundResource(R.mipmap.start_month_bg);
                            tvMonths[i].setShowTag(getContext().getResources().getString(R.string.select_date_open));
                            tvMonths[i].setTextColor(Color.WHITE);
                            selectMonthEarlier = tvMonths[i];
                        } else if (year == endMonthEntity.getYear() && month == endMonthEntity.getMonth()) {
                            //结束月份添加背景
                            tvMonths[i].setBackgroundResource(R.mipmap.end_month_bg);
                            tvMonths[i].setShowTag(getContext().getResources().getString(R.string.select_date_over));
                            tvMonths[i].setTextColor(Color.WHITE);
                            selectMonthLater = tvMonths[i];
                        }
                    }
                    isSelecter = true;
                }
            }


            // Shades the range between the endpoints found in the shown year and clears everything
            // outside it.
            setFluidLayoutChildBg(selectMonthEarlier, selectMonthLater, isSelecter);
        }
    }
    //判断月份是否可选
    public boolean isMonthSelectable(int month) {

        // The month is a zero-based index in showYear. With minDate in March 2024 (Calendar.MONTH
        // 2) and showYear 2024, month 1 is rejected and month 2 is accepted.
        boolean minLegal = true;

        if (minDate != null) {
            //当小于最小日期，显示灰色 （不可选）
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTime(minDate);
            int minYear = minCalendar.get(Calendar.YEAR);
            int minMonth = minCalendar.get(Calendar.MONTH);
            // Any month of a year before minDate's year fails, and in minDate's own year only
            // months before its month fail.
            minLegal = showYear < minYear ? false : !(showYear == minYear && month < minMonth);
        }

        if (maxDate != null) {
            //计算是不是超过最大日期
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(maxDate);
            int maxYear = maxCalendar.get(Calendar.YEAR);
            int maxMonth = maxCalendar.get(Calendar.MONTH);
            // The upper check is symmetric: a later year fails entirely, and in maxDate's year
            // only later months fail.
            boolean maxLegal = showYear > maxYear ? false : !(showYear == maxYear && month > maxMonth);
            return minLegal && maxLegal;
        }
        return minLegal;
    }

    /**
     * 设置fluidLayout月份背景
     *
     * @param selectMonthEarlier 选择在前的月份
     * @param selectMonthLater   选择在后的月份
     * @param isSelect           是否有选中的月份
     */
    public void setFluidLayoutChildBg(TextItemView selectMonthEarlier, TextItemView selectMonthLater, boolean isSelect) {
        // Which endpoints fall in the shown year decides the shading. For 2023 month 9 to 2024
        // month 1 shown in 2024, only the end is present, so month 0 is shaded.
        int count = fluidLayout.getChildCount();
        // With neither endpoint in this year, the whole year is either inside the range (shade
        // all) or outside it (clear all), as isSelect reports.
        if (selectMonthEarlier == null && selectMonthLater == null) {
            for (int i = 0; i < count; i++) {
                if (isSelect) {
                    fluidLayout.getChildAt(i).setBackgroundResource(R.drawable.calendar_select_range_month_shape);
                } else {
                    fluidLayout.getChildAt(i).setBackground(null);
                }
            }
        } else if (selectMonthEarlier == null && selectMonthLater != null) {
            // The range entered from an earlier year, so every child before the end is shaded.
            setChildBgFromEnd(selectMonthLater, count);
        } else if (selectMonthEarlier != null && selectMonthLater == null) {
            // The range continues into a later year, so every child after the start is shaded.
            setChildBgFromStart(selectMonthEarlier, count);

        } else {
            setChildBg(selectMonthEarlier, selectMonthLater, count);
        }
    }

    /**
     * 开始和结束月份之间的背景
     *
     * @param selectMonthEarlier 选择在前的月份
     * @param selectMonthLater   选择在后的月份
     * @param count              子视图数量
     */
    public void setChildBg(TextItemView selectMonthEarlier, TextItemView selectMonthLater, int count) {
        int selectIndex0;
        int selectIndex1;
        // These are positions within fluidLayout; the endpoints' own backgrounds are left as the
        // endpoint images set earlier.
        selectIndex0 = fluidLayout.indexOfChild(selectMonthEarlier);
        selectIndex1 = fluidLayout.indexOfChild(selectMonthLater);

        //开始月份之前的清除背景
        for (int i = 0; i < selectIndex0; i++) {
            fluidLayout.getChildAt(i).setBackground(null);
        }
        // The two indexes are equal for a one-month range, so nothing between them is shaded.
        if (selectIndex0 < selectIndex1) {
            for (int i = selectIndex0 + 1; i < selectIndex1; i++) {
                fluidLayout.getChildAt(i).setBackgroundResource(R.drawable.calendar_select_range_month_shape);
            }
        }
        // Children after the end are cleared so a shorter new range does not keep the old shading.
        for (int i = selectIndex1 + 1; i < count; i++) {
            fluidLayout.getChildAt(i).setBackground(null);
        }
    }

    /**
     * 结束日期的背景
     *
     * @param selectMonthLater 结束月份
     * @param count            子视图数量
     */
    public void setChildBgFromEnd(TextItemView selectMonthLater, int count) {
        // Children after the end are cleared, since the range stops there.
        int selectIndex1 = fluidLayout.indexOfChild(selectMonthLater);
        for (int i = 0; i < selectIndex1; i++) {
            fluidLayout.getChildAt(i).setBackgroundResource(R.drawable.calendar_select_range_month_shape);
        }
        for (int i = selectIndex1 + 1; i < count; i++) {
            fluidLayout.getChildAt(i).setBackground(null);
        }
    }

    /**
     * 开始日期的背景
     *
     * @param selectMonthEarlier 开始月份
     * @param count              子视图数量
     */
    public void setChildBgFromStart(TextItemView selectMonthEarlier, int count) {
        // Children before the start are cleared; everything after it is shaded up to the year's
        // end.
        int selectIndex0 = fluidLayout.indexOfChild(selectMonthEarlier);
        for (int i = 0; i < selectIndex0; i++) {
            fluidLayout.getChildAt(i).setBackground(null);
        }
        for (int i = selectIndex0 + 1; i < count; i++) {
            fluidLayout.getChildAt(i).setBackgroundResource(R.drawable.calendar_select_range_month_shape);
        }
    }


    /**
     * 计算选中的月份
     *
     * @return 该年月是否在开始和结束月份之间
     */
    public boolean isInSelectedRange(int year, int month) {

        // Bounds are inclusive at both ends. With a range of 2024 month 2 to 2024 month 5, 2024
        // month 5 is inside and 2024 month 6 is not.
        if (startMonthEntity.getYear() == endMonthEntity.getYear()) {
            return year == startMonthEntity.getYear() && month >= startMonthEntity.getMonth()
                    && month <= endMonthEntity.getMonth();
        } else if (startMonthEntity.getYear() < endMonthEntity.getYear()) {
            // Across years, the start year counts from the start month onward, whole years in
            // between count fully, and the end year counts up to the end month.
            if (startMonthEntity.getYear() <= year && year <= endMonthEntity.getYear()) {
                return (year == startMonthEntity.getYear() && month >= startMonthEntity.getMonth())
                        || (startMonthEntity.getYear() < year && year < endMonthEntity.getYear())
                        || (year == endMonthEntity.getYear() && month <= endMonthEntity.getMonth());
            }
        }

        // Reached when the start year is after the end year, or the year lies outside the span.
        return false;
    }


    /**
     * 设置开始结束月份 用于显示初始选择
     *
     * @param start 开始月份
     * @param end 结束月份
     */
    public void setStartEndMonthEntity(MonthEntity start, MonthEntity end) {
        // Both objects are kept by reference and updated in place by onClick, and the end must not
        // be earlier than the start for anything to be painted.
        this.startMonthEntity = start;
        this.endMonthEntity = end;

        // MODE_END makes the next refresh draw the given range. This does not repaint by itself,
        // so setShowYear or refreshView must follow.
        mode = MODE_END;
    }

    /**
     * 设置单选
     * @param yearMonth 选中的月份
     */
    public void setSingleStartMonthEntity(MonthEntity yearMonth) {
        // Only the start is needed in single mode; endMonthEntity is not read on this path.
        this.startMonthEntity = yearMonth;

        mode = MODE_SINGLE;
    }

    /**
     * The keyed year and month tags written here are what onClick and the end-mode painter read,
     * so this must run before taps and before painting a range.
     */
    public void setShowYear(int showYear) {
        for (int i = 0; i < 12; i++) {
            tvMonths[i].setTag(R.id.tag_year, showYear);
            tvMonths[i].setTag(R.id.tag_month, i);
        }
        this.showYear = showYear;
        // Repaints at once under the current mode and bounds.
        refreshView();
    }

    public void setMaxDate(Date maxDate) {
        // Keeps a copy, so later changes the caller makes to its Date do not move the bound.
        this.maxDate = maxDate == null ? null : (Date) maxDate.clone();
    }

    public void setMinDate(Date minDate) {
        // Same copying as setMaxDate, for the lower bound.
        this.minDate = minDate == null ? null : (Date) minDate.clone();
    }


    /**
     * 单选月份
     */
    public void singleMonth() {
        // Same flow as the start-mode painter, but the chosen month shows no label, and other
        // months only get their color and enabled state updated.
        if (startMonthEntity.getYear() ==showYear) {
            //当前年份里面选开始日期
            int count = fluidLayout.getChildCount();

            View selectMonth = null;
            for (int i = 0; i < 12; i++) {
                // Compares the index tag from init with the zero-based selected month.
                if (((int) tvMonths[i].getTag() == startMonthEntity.getMonth())) {
                    //显示选中的月份
                    tvMonths[i].setBackgroundResource(R.drawable.calendar_select_week_shape);

                    tvMonths[i].setTextColor(Color.WHITE);
                    selectMonth = tvMonths[i];
                    tvMonths[i].setEnabled(true);

                } else {
                    boolean isMonthSelectable = isMonthSelectable(i);
                    if (isMonthSelectable) {
                        tvMonths[i].setTextColor(Color.BLACK);
                        tvMonths[i].setEnabled(true);
                    } else {
                        tvMonths[i].setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
                        tvMonths[i].setEnabled(false);
                    }
                }
            }
            // Clears every other child's background so no shading from a previous mode remains.
            if (selectMonth != null) {
                for (int i = 0; i < count; i++) {
                    if (!fluidLayout.getChildAt(i).equals(selectMonth)) {
                        fluidLayout.getChildAt(i).setBackground(null);
                    }
                }
            }

        } else {
            // With the selection in another year, no month is highlighted; each is cleared and
            // checked against the bounds.
            for (int i = 0; i < 12; i++) {
                tvMonths[i].setBackground(null);
                boolean isMonthSelectable = isMonthSelectable(i);
                if (isMonthSelectable) {
                    tvMonths[i].setTextColor(Color.BLACK);
                    tvMonths[i].setEnabled(true);
                } else {
                    tvMonths[i].setTextColor(getContext().getResources().getColor(R.color.color_cccccc));
                    tvMonths[i].setEnabled(false);
                }
            }
        }
    }
}
