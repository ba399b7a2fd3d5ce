/*
 * Draws a month grid with a week-number column on the left and lets a tap on that column pick one
 * week or a start and end week. Each draw works out how many week rows the shown month spans and
 * fills mShowDays with the dates of those rows. It then paints the header, the selection
 * backgrounds, the week labels with start or end tags, and the day numbers. A tap is a down and up
 * within 10 px; it is mapped to a row of the last drawn mShowDays, turned into a WeekEntity
 * through mWeekCallback and stored as start or end according to mode. The listener is then told
 * and the view redrawn. mode, startWeekEntity and endWeekEntity are the selection state that every
 * drawing step reads.
 */
package com.huawei.wp.commonui.widget.text;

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

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.WpResourceUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Extends View directly and does all of its own measuring, drawing and touch handling. Its only
 * constructor takes an AttributeSet, so it is built from a layout or with explicit attributes.
 */
public class NSelectWeekCalendar extends View {
    /**
     * Selection modes: MODE_NONE draws no selection, MODE_START marks only startWeekEntity, and
     * MODE_END marks every week from startWeekEntity through endWeekEntity.
     */
    public static final int MODE_END = 2;

    public static final int MODE_NONE = 0;
    public static final int MODE_START = 1;
    public static final String TAG_ONMEASURE = "onMeasure";
    /**
     * Indexed by the Calendar day constant minus one, so index 0 is the header for
     * Calendar.SUNDAY.
     */
    public final String[] titleTexts = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Coordinates of the last ACTION_DOWN; a tap is resolved at these, not at the up point.
     */
    public int downX;
    public int downY;
    public Drawable drawableDay;
    public Drawable drawableRangeWeek;
    public Drawable drawableWeek;
    public WeekEntity endWeekEntity;
    public boolean isSingleWeek;
    public Date mMaxDate;
    public Date mMinDate;
    public Paint mPaint;
    public Paint mPaint1;
    public OnMonthChangedListener onMonthChangedListener;
    public WeekEntity startWeekEntity;
    /**
     * Dates of the visible grid as [row][column], rebuilt at each draw; touch handling reads the
     * grid of the last draw.
     */
    public DateEntity[][] mShowDays;
    public OnSelectWeekListener mSelectItemListener;
    public Rect mStartTagBound;
    public WeekCallback mWeekCallback;
    /**
     * Width of one day column, set by onMeasure.
     */
    public int mColumnWidth;
    /**
     * Given to every calendar from newCalendar, and used by setDrawData and the header to order
     * the columns.
     */
    public int mFirstDayOfWeek = Calendar.SUNDAY;
    public int mHeight;
    /**
     * Week-numbering rule given to newCalendar; getTotalWeekNum also uses it to find the last
     * December day outside next year's week 1.
     */
    public int minimalDaysInFirstWeek = 4;

    public int mShowMonth;
    public int mShowYear;
    public int mTitleRowTextSize = 10;
    public Rect mTitleBounds;
    public Rect mWeekTitleBounds;
    public int mWidth;
    public int mColumnSize = 7;
    public int mShowDayTextSize = 14;
    public int mWeekTextSize = 14;
    /**
     * Number of week rows; the initial 6 is replaced by calculateColumnSize at each draw.
     */
    public int mRowSize = 6;
    public int mode = MODE_NONE;
    public int mTitleRowHeight;
    public int mRowHeight;
    /**
     * Row height read from the attributes before onMeasure rewrites mRowHeight; an exact height
     * sets this amount aside above the rows.
     */
    private int mBaseRowHeight;
    public int mDivideHeight;
    public int mWeekColumnWidth;
    public int mDivideWidth;
    public int mTitleTxtColor;
    public int mCurrentMonthTxtColor;
    public int mOtherMonthTxtColor;
    public int mSelectWeekTxtColor;
    /**
     * The mSelct fields hold drawable resource IDs read from the attributes; initPaint turns them
     * into the Drawable fields.
     */
    public int mSelctWeekBg;
    public int mSelctDayBg;
    public int mSelctStartDayBg;
    public int mSelctEndDayBg;
    public int mRangeSelctWeekBg;
    public int mSelctStartEndDayBg;
    public Drawable selectStartDay;
    public Drawable selectEndDay;
    public Drawable selectStartEndDay;
    /**
     * Bounds of a one-digit and a two-digit week label, used to center a label by its digit count.
     */
    public Rect mWeekBounds, mWeekBounds2;

    public NSelectWeekCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each attribute falls back to a dip2px default, and dimensions are read as pixel offsets,
        // which truncate.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectWeekCalendar);
        mTitleRowHeight = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrTitleHeight, dip2px(20));
        mRowHeight = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrRowHeight, dip2px(38));
        mBaseRowHeight = mRowHeight;
        mDivideHeight = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideHeight, dip2px(9));
        mWeekColumnWidth = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrWeekWidth, dip2px(56));
        mDivideWidth = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideWidth, dip2px(32));
        mTitleRowTextSize = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrTitleTextSize, dip2px(10));
        mShowDayTextSize = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDayTxtSize, dip2px(14));
        mWeekTextSize = array.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrWeekTextSize, dip2px(14));
        mTitleTxtColor = array.getColor(R.styleable.SelectWeekCalendar_calndrTitleTxtColr, Color.parseColor("#000000"));
        mCurrentMonthTxtColor = array.getColor(R.styleable.SelectWeekCalendar_calndrCurrentTxtColr, Color.parseColor("#999999"));
        mOtherMonthTxtColor = array.getColor(R.styleable.SelectWeekCalendar_calndrOtherTxtColr, Color.parseColor("#BBBBBB"));
        mSelectWeekTxtColor = array.getColor(R.styleable.SelectWeekCalendar_calndrSelctWeekTxtColr, Color.WHITE);
        mSelctWeekBg = array.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctWeekBg, R.drawable.calendar_select_week_shape);
        mSelctDayBg = array.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctDayBg, R.drawable.calendar_select_day_shape);
        mSelctStartDayBg = array.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctStartDayBg, R.drawable.calendar_select_start_day_shape);
        mSelctEndDayBg = array.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctEndDayBg, R.drawable.calendar_select_end_day_shape);
        mRangeSelctWeekBg = array.getResourceId(R.styleable.SelectWeekCalendar_calndrRangeSelctWeekBg, R.drawable.calendar_range_week_shape);
        mSelctStartEndDayBg = array.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctStartEndBg, R.drawable.calendar_select_start_end_shape);
        array.recycle();
        // initDate runs before any draw, so mWeekCallback is set by the time onDraw converts a
        // week.
        initDate();
        initPaint();
    }

    /**
     * column size
     *
     * @return col size
     */
    private int calculateColumnSize() {
        // Returns the number of week rows the shown month spans: the last day's week minus the
        // first day's week, plus one.
        Calendar calendar = newCalendar();
        calendar.set(mShowYear, mShowMonth, 1);
        int firstWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int lastWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // The count wraps when the last day falls in week 1 of the next year. Stepping back 35
        // days (five weeks) and adding 5 gives the number the last day would have had. With first
        // week 49, 35 days earlier is week 48, so lastWeek is 53 and the month needs 5 rows.
        if (lastWeek < firstWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, -35);
            lastWeek = calendar.get(Calendar.WEEK_OF_YEAR) + 5;
        }
        return lastWeek - firstWeek + 1;
    }

    /**
     * Maps a week to its row in the shown grid, or returns -1 when the week is not visible. Three
     * cases are handled: week 1 of next year while December is shown, a week of the shown year,
     * and the previous year's last week while January is shown.
     */
    private int getRowOfWeek(WeekEntity startWeek) {
        if (startWeek.getYear() == mShowYear + 1 && startWeek.getWeek() == 1 && mShowMonth == 11) {
            Calendar calendar = newCalendar();
            calendar.set(mShowYear, mShowMonth, 1);
            int firstWeek = calendar.get(Calendar.WEEK_OF_YEAR);
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // That week appears only if December's last day is itself in week 1. The week seven
            // days earlier plus one gives its continuing number: with first week 49 and the prior
            // week 52, the row is 53 - 49 = 4.
            if (calendar.get(Calendar.WEEK_OF_YEAR) == 1) {
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                return calendar.get(Calendar.WEEK_OF_YEAR) + 1 - firstWeek;
            }
            return -1;
        } else if (startWeek.getYear() == mShowYear) {
            Calendar calendar = newCalendar();
            calendar.set(Calendar.YEAR, mShowYear);
            calendar.set(Calendar.MONTH, mShowMonth);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int firstWeek = calendar.get(Calendar.WEEK_OF_YEAR);
            // When January 1 still belongs to the previous year's last week, the first row holds
            // that week, so firstWeek becomes 0 and week 1 lands on row 1.
            if (mShowMonth == 0 && firstWeek != 1) {
                firstWeek = 0;
            }
            // Weeks before the month's first week fall through to -1.
            if (startWeek.getWeek() >= firstWeek) {
                calendar.add(Calendar.MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                int lastWeek = calendar.get(Calendar.WEEK_OF_YEAR);
                // Same wrap handling as in calculateColumnSize, for a December whose last day is
                // in week 1.
                if (lastWeek < firstWeek) {
                    calendar.add(Calendar.DAY_OF_MONTH, -35);
                    lastWeek = calendar.get(Calendar.WEEK_OF_YEAR) + 5;
                }
                if (startWeek.getWeek() > lastWeek) {
                    return -1;
                }
                return startWeek.getWeek() - firstWeek;
            }
        } else if (startWeek.getYear() + 1 == mShowYear && mShowMonth == 0) {
            Calendar calendar = newCalendar();
            calendar.set(mShowYear, mShowMonth, 1);
            int firstWeek = calendar.get(Calendar.WEEK_OF_YEAR);
            // A previous-year week is visible only as January's first row, when January 1 carries
            // that week's number.
            if (firstWeek != 1 && firstWeek - startWeek.getWeek() == 0) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Tells whether the row starting on this calendar's date lies between startWeekEntity and
     * endWeekEntity, by year and WEEK_OF_YEAR. A December date in week 1 counts as week 1 of the
     * next year. Both entities must be set.
     */
    private boolean isInSelectedRange(Calendar calendar) {
        int rowWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        if (startWeekEntity.getYear() != endWeekEntity.getYear()) {
            if (startWeekEntity.getYear() <= calendar.get(Calendar.YEAR) && calendar.get(Calendar.YEAR) <= endWeekEntity.getYear()) {
                // A December row in week 1 of the end year is in range whenever the end week is at
                // least 1.
                if (calendar.get(Calendar.YEAR) + 1 == endWeekEntity.getYear() && calendar.get(Calendar.MONTH) == 11 && rowWeek == 1) {
                    return rowWeek <= endWeekEntity.getWeek();
                } else {
                    // Across years, a row is in range if it is at or after the start in the start
                    // year, in a year strictly between, or at or before the end in the end year.
                    boolean greatStart = (calendar.get(Calendar.YEAR) == startWeekEntity.getYear() && rowWeek >= startWeekEntity.getWeek()) || (rowWeek == 1 && calendar.get(Calendar.MONTH) == 11);
                    boolean middle = startWeekEntity.getYear() < calendar.get(Calendar.YEAR) && calendar.get(Calendar.YEAR) < endWeekEntity.getYear();
                    boolean lessEnd = calendar.get(Calendar.YEAR) == endWeekEntity.getYear() && rowWeek <= endWeekEntity.getWeek();
                    return greatStart || middle || lessEnd;
                }
            }
        } else if (calendar.get(Calendar.YEAR) == startWeekEntity.getYear() || (calendar.get(Calendar.MONTH) == 11 && rowWeek == 1)) {
            return rowWeek >= startWeekEntity.getWeek() && rowWeek <= endWeekEntity.getWeek();
        }
        return false;
    }

    /**
     * Compares only the year and week of the converted date; the WeekEntity's month is ignored.
     */
    private boolean isSameWeek(Calendar calendar, WeekEntity target) {
        WeekEntity week = mWeekCallback.transWeek(new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        return week.getYear() == target.getYear() && week.getWeek() == target.getWeek();
    }

    /**
     * December days numbered week 1 are reported as week 1 of the next year with month 0, so a
     * week spanning the new year has one identity.
     */
    private WeekEntity defaultTransWeek(int year, int month, int day) {
        final Calendar calendar = newCalendar();
        calendar.set(year, month, day);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        if (month == 11 && week == 1) {
            return new WeekEntity(year + 1, 0, week);
        }
        return new WeekEntity(year, month, week);
    }

    private int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds: 38 dp at density 2.75 is 104.5 and becomes
        // 105.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Hit test for the week column only. Rows are spaced mRowHeight + mDivideHeight apart,
     * measured from half a divide below the title. A remainder of mRowHeight or more lands in the gap
     * between rows.
     */
    private void doClickAction(int x, int y) {
        boolean inLeftColumn = x > getPaddingLeft() && x < getPaddingLeft() + mWeekColumnWidth;
        int remainingY = y - getPaddingTop() - mTitleRowHeight;
        int detaY = remainingY - (mDivideHeight >> 1);
        int value = mRowHeight + mDivideHeight;
        // With title 20, row 38 and divide 9 px and no padding, y = 100 gives detaY 76, rowNum 1
        // and remainder 29, which is inside row 1.
        int rowNum = detaY / value;
        // A tap below the last row gives a row number past the grid and is ignored.
        if (rowNum > mShowDays.length - 1) {
            return;
        }
        int remainder = detaY % value;
        boolean inItem = remainder < mRowHeight;
        // detaY > 0 is needed because integer division truncates toward zero, so a tap just above
        // the first row would otherwise give row 0.
        if (inLeftColumn && detaY > 0 && inItem) {
            // Rows outside mMinDate..mMaxDate leave the selection unchanged.
            if (!isWeekSelectable(rowNum)) {
                return;
            }
            // The row is identified by its first day, so the stored week follows mWeekCallback.
            WeekEntity week = mWeekCallback.transWeek(mShowDays[rowNum][0]);
            if (!isSingleWeek) {
                switch (mode) {
                    case MODE_NONE:
                    case MODE_START:
                        // A week in an earlier year, or earlier in the same year, replaces the
                        // start and the view keeps waiting for an end. The same week, a later week
                        // or a later year becomes the end and completes the range, so tapping the
                        // start week itself gives a one-week range.
                        if ((week.getYear() != startWeekEntity.getYear() || week.getWeek() < startWeekEntity.getWeek()) && week.getYear() <= startWeekEntity.getYear()) {
                            startWeekEntity = week;
                        } else {
                            mode = MODE_END;
                            endWeekEntity = week;
                        }
                        break;
                    case MODE_END:
                        // After a complete range the next tap starts a new one; endWeekEntity
                        // keeps its old value until a later tap replaces it.
                        mode = MODE_START;
                        startWeekEntity = week;
                        break;
                    default:
                        break;
                }
            } else {
                // In single-week mode each tap makes a complete one-week range.
                mode = MODE_END;
                startWeekEntity = week;
                endWeekEntity = week;
            }
            setMode(mode);
            if (mSelectItemListener != null) {
                // The listener gets the down x and a computed y. For row 1 with title 20, divide 9
                // and no padding, y is 29.
                mSelectItemListener.onSelect(week.getYear(), week.getMonth(), week.getWeek(), downX, getPaddingTop() + mTitleRowHeight + mDivideHeight + (rowNum - 1) * (mRowHeight + mDivideHeight), mode);
            }
            invalidate();
        }
    }

    /**
     * Draws the vertical rule 8 dp left of the day area, from the top down to 5 dp short of the
     * title height plus mRowSize row pitches. It then leaves mPaint in the header color and size
     * that onDraw uses for the title row, so it must run just before the header text.
     */
    private void drawLineAndTitle(Canvas canvas) {
        mPaint.setColor(Color.parseColor("#19000000"));
        canvas.drawLine(getPaddingLeft()
                        + mWeekColumnWidth
                        + mDivideWidth
                        - dip2px(8),
                0,
                getPaddingLeft()
                        + mWeekColumnWidth
                        + mDivideWidth
                        - dip2px(8),
                getPaddingTop() +
                        mTitleRowHeight + mDivideHeight
                        + (mRowHeight + mDivideHeight) * mRowSize
                        - mDivideHeight
                        - dip2px(5), mPaint);
        mPaint.setColor(mCurrentMonthTxtColor);
        mPaint.setTextSize(mTitleRowTextSize);
    }

    /**
     * MODE_NONE draws no background.
     */
    private void drawSelectedBackGround(Canvas canvas) {
        if (mode == MODE_END) {
            drawSelectedBackGroundEnd(canvas);
        } else if (mode == MODE_START) {
            drawSelectedBackGroundStart(canvas);
        }
    }

    /**
     * Paints each row in the range, testing rows by their first day. The start, end or one-week
     * row gets drawableWeek on the week cell and the matching start, end or start-end shape across
     * the day columns. Rows in between get the range shapes.
     */
    private void drawSelectedBackGroundEnd(Canvas canvas) {
        for (int i = 0; i < mRowSize; i++) {
            Calendar calendar = newCalendar();
            calendar.set(mShowDays[i][0].getYear(), mShowDays[i][0].getMonth(), mShowDays[i][0].getDay());
            boolean myWeek = isInSelectedRange(calendar);
            if (myWeek) {
                Drawable drawableBgLeft, drawableBgRight;
                if (isSameWeek(calendar, startWeekEntity)
                        && isSameWeek(calendar, endWeekEntity)) {
                    drawableBgLeft = drawableWeek;
                    drawableBgRight = selectStartEndDay;
                } else if (isSameWeek(calendar, startWeekEntity)) {
                    drawableBgLeft = drawableWeek;
                    drawableBgRight = selectStartDay;
                } else if (isSameWeek(calendar, endWeekEntity)) {
                    drawableBgLeft = drawableWeek;
                    drawableBgRight = selectEndDay;
                } else {
                    drawableBgLeft = drawableRangeWeek;
                    drawableBgRight = drawableDay;
                }
                // Row i's top is half a divide below the title plus i row pitches; doClickAction
                // hit-tests the same grid.
                int top = getPaddingTop() + mTitleRowHeight + (mDivideHeight >> 1) + (mRowHeight + mDivideHeight) * i;
                int left = getPaddingLeft();
                drawableBgLeft.setBounds(left, top, left + mWeekColumnWidth, top + mRowHeight);
                drawableBgLeft.draw(canvas);
                left += mWeekColumnWidth + mDivideWidth;
                // The right shape spans all day columns, starting after the week column and the
                // divide width.
                drawableBgRight.setBounds(left, top, left + (mColumnWidth * mColumnSize), top + mRowHeight);
                drawableBgRight.draw(canvas);
            }
        }
    }

    /**
     * While only a start is chosen, just its week cell is highlighted, found through getRowOfWeek;
     * a row of -1 or one beyond the grid draws nothing.
     */
    private void drawSelectedBackGroundStart(Canvas canvas) {
        int row = getRowOfWeek(startWeekEntity);
        if (row < 0) {
            return;
        }
        if (row < mRowSize) {
            int top = getPaddingTop() + mTitleRowHeight + (mDivideHeight >> 1) + (mRowHeight + mDivideHeight) * row;
            int left = getPaddingLeft();
            drawableWeek.setBounds(left, top, left + mWeekColumnWidth, top + mRowHeight);
            drawableWeek.draw(canvas);
        }
    }

    /**
     * In a start or end row the label is raised by 6 dp and a start or end tag is drawn 6 dp below
     * it with mPaint1; other rows draw the label at baseY. A one-week range shows the end tag. In
     * MODE_NONE nothing is drawn here, so week labels appear only once a start is set.
     */
    private void drawSelectedText(Canvas canvas, Calendar calendar, String text, int baseX, int tagX, int baseY) {
        final int offsetY = WpResourceUtil.dip2px(getContext(), 6.0F);
        switch (mode) {
            case MODE_START:
                if (isSameWeek(calendar, startWeekEntity)) {
                    canvas.drawText(text, baseX, baseY - offsetY, mPaint);
                    canvas.drawText(getContext().getString(R.string.start), tagX, baseY + offsetY, mPaint1);
                } else {
                    canvas.drawText(text, baseX, baseY, mPaint);
                }
                break;
            case MODE_END:
                if (isSameWeek(calendar, startWeekEntity) && startWeekEntity.getYear() == endWeekEntity.getYear() && startWeekEntity.getWeek() == endWeekEntity.getWeek()) {
                    canvas.drawText(text, baseX, baseY - offsetY, mPaint);
                    canvas.drawText(getContext().getString(R.string.end), tagX, baseY + offsetY, mPaint1);
                } else if (isSameWeek(calendar, startWeekEntity)) {
                    canvas.drawText(text, baseX, baseY - offsetY, mPaint);
                    canvas.drawText(getContext().getString(R.string.start), tagX, baseY + offsetY, mPaint1);
                } else if (isSameWeek(calendar, endWeekEntity)) {
                    canvas.drawText(text, baseX, baseY - offsetY, mPaint);
                    canvas.drawText(getContext().getString(R.string.end), tagX, baseY + offsetY, mPaint1);
                } else {
                    canvas.drawText(text, baseX, baseY, mPaint);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the week label's size and color: mSelectWeekTxtColor for selected rows, mTitleTxtColor
     * for selectable rows, and mOtherMonthTxtColor for rows outside the date bounds. In MODE_NONE
     * the color keeps whatever earlier drawing left on mPaint.
     */
    private void drawSelectedWeek(int row, Calendar calendar) {
        boolean weekSelectable = isWeekSelectable(row);
        mPaint.setTextSize(mWeekTextSize);
        if (mode == MODE_START) {
            if (isSameWeek(calendar, startWeekEntity)) {
                mPaint.setColor(mSelectWeekTxtColor);
            } else if (weekSelectable) {
                mPaint.setColor(mTitleTxtColor);
            } else {
                mPaint.setColor(mOtherMonthTxtColor);
            }
        } else if (mode == MODE_END) {
            if (isSameWeek(calendar, startWeekEntity)
                    || isSameWeek(calendar, endWeekEntity)) {
                mPaint.setColor(mSelectWeekTxtColor);
            } else if (weekSelectable) {
                mPaint.setColor(mTitleTxtColor);
            } else {
                mPaint.setColor(mOtherMonthTxtColor);
            }
        }
    }

    /**
     * Installs the built-in week conversion and starts on the current year and month.
     */
    private void initDate() {
        if (mWeekCallback == null) {
            mWeekCallback = this::transDateToWeek;
        }
        Calendar curr = newCalendar();
        this.mShowYear = curr.get(Calendar.YEAR);
        this.mShowMonth = curr.get(Calendar.MONTH);
    }

    /**
     * Measures the sample strings once so drawing can center text, and loads the background
     * drawables from the resource IDs read in the constructor. mPaint1, white at 8 sp, is kept for
     * the start and end tags.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint1 = new Paint();
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setAntiAlias(true);
        /*
         * Title height
         */
        mTitleBounds = new Rect();
        mPaint.setTextSize(mTitleRowTextSize);
        mPaint.getTextBounds("周数", 0, 2, mTitleBounds);
        /*
         * Week day title width
         */
        mWeekTitleBounds = new Rect();
        mPaint.setTextSize(mTitleRowTextSize);
        mPaint.getTextBounds("日", 0, 1, mWeekTitleBounds);
        /*
         * Week title width
         */
        mWeekBounds = new Rect();
        mPaint.setTextSize(mWeekTextSize);
        mPaint.getTextBounds("9周", 0, 2, mWeekBounds);
        mWeekBounds2 = new Rect();
        mPaint.setTextSize(mWeekTextSize);
        mPaint.getTextBounds("99周", 0, 3, mWeekBounds2);
        /*
         * Show day width
         */
        Rect dayBounds = new Rect();
        mPaint.setTextSize(mShowDayTextSize);
        mPaint.getTextBounds("9", 0, 1, dayBounds);
        Rect dayBounds2 = new Rect();
        mPaint.setTextSize(mShowDayTextSize);
        mPaint.getTextBounds("99", 0, 2, dayBounds2);
        mPaint1.setTextSize(WpResourceUtil.sp2px(getContext(), 8.0F));
        mPaint1.setColor(Color.WHITE);
        mStartTagBound = new Rect();
        mPaint1.getTextBounds("开始", 0, 2, mStartTagBound);
        drawableWeek = getResources().getDrawable(mSelctWeekBg, null);
        drawableDay = getResources().getDrawable(mSelctDayBg, null);
        drawableRangeWeek = getResources().getDrawable(mRangeSelctWeekBg, null);
        selectStartDay = getResources().getDrawable(mSelctStartDayBg, null);
        selectEndDay = getResources().getDrawable(mSelctEndDayBg, null);
        selectStartEndDay = getResources().getDrawable(mSelctStartEndDayBg, null);
    }

    /**
     * With mode 0, returns whether the date is on or after the calendar's day; otherwise, whether
     * it is on or before it. Year, then month, then day are compared, so the time of day plays no
     * part.
     */
    private boolean isSelectDate(DateEntity dateEntity, Calendar calendar, int mode) {
        boolean isAfterCurDate = false;
        if (mode == 0) {
            if (dateEntity.getYear() > calendar.get(Calendar.YEAR)) {
                isAfterCurDate = true;
            } else if ((dateEntity.getYear() == calendar.get(Calendar.YEAR)
                    && (dateEntity.getMonth() > calendar.get(Calendar.MONTH)
                    || (dateEntity.getMonth() == calendar.get(Calendar.MONTH)
                    && dateEntity.getDay() >= calendar.get(Calendar.DAY_OF_MONTH))))) {
                isAfterCurDate = true;
            }
        } else {
            if (dateEntity.getYear() < calendar.get(Calendar.YEAR)) {
                isAfterCurDate = true;
            } else if ((dateEntity.getYear() == calendar.get(Calendar.YEAR)
                    && (dateEntity.getMonth() < calendar.get(Calendar.MONTH)
                    || (dateEntity.getMonth() == calendar.get(Calendar.MONTH)
                    && dateEntity.getDay() <= calendar.get(Calendar.DAY_OF_MONTH))))) {
                isAfterCurDate = true;
            }
        }
        return isAfterCurDate;
    }

    /**
     * A row is selectable when its first or last day lies within mMinDate..mMaxDate inclusive, so
     * a week straddling a bound still counts. A date that is not set is no bound. Rows outside
     * 0..mRowSize-1 are never selectable.
     */
    private boolean isWeekSelectable(int row) {
        // Reads columns 0 and 6, so it relies on seven columns per row and on the mShowDays of the
        // last draw.
        if (row >= 0 && row <= mRowSize - 1) {
            DateEntity first = mShowDays[row][0];
            DateEntity last = mShowDays[row][6];
            Calendar minDate = newCalendar();
            Calendar maxDate = newCalendar();
            if (mMinDate != null) {
                minDate.setTime(mMinDate);
            }
            if (mMaxDate != null) {
                maxDate.setTime(mMaxDate);
            }
            return ((mMinDate == null || isSelectDate(first, minDate,
                    0)) && (mMaxDate == null || isSelectDate(first, maxDate,
                    1))) || ((mMinDate == null || isSelectDate(last, minDate,
                    0)) && (mMaxDate == null || isSelectDate(last, maxDate,
                    1)));
        }
        return false;
    }

    /**
     * Order matters: the row count is computed before the grid is allocated and filled, and
     * drawLineAndTitle uses that count. Running on every draw makes showMonth and the week
     * settings take effect at the next draw.
     */
    private void prepareWork(Canvas canvas) {
        mRowSize = calculateColumnSize();
        this.mShowDays = new DateEntity[this.mRowSize][this.mColumnSize];
        setDrawData();
        drawLineAndTitle(canvas);
    }

    private void setDrawData() {
        // Uses a plain calendar because only the day of week is read, and that does not depend on
        // the week settings.
        Calendar instance = Calendar.getInstance();
        instance.set(mShowYear, mShowMonth, 1);
        // Steps back to the first grid column by (DAY_OF_WEEK + 7 - mFirstDayOfWeek) % 7 days. A
        // month starting on a Wednesday (4) with Sunday first (1) steps back 3 days; a month
        // starting on the first weekday steps back 0.
        instance.add(Calendar.DAY_OF_MONTH, -((instance.get(Calendar.DAY_OF_WEEK) + 7 - mFirstDayOfWeek) % 7));
        // Fills rows times columns of consecutive days, so the leading and trailing days come from
        // the neighboring months.
        for (int i = 0; i < mRowSize; i++) {
            for (int y = 0; y < mColumnSize; y++) {
                this.mShowDays[i][y] = new DateEntity(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * x is the column and y the row, the reverse of the array's [row][column] order; days of other
     * months get the dimmer color.
     */
    private void setPaintColor(int x, int y) {
        if (mShowDays[y][x].getMonth() == mShowMonth) {
            mPaint.setColor(mCurrentMonthTxtColor);
        } else {
            mPaint.setColor(mOtherMonthTxtColor);
        }
    }

    public WeekEntity getEndWeekEntity() {
        return endWeekEntity;
    }

    public int getMode() {
        return mode;
    }

    public WeekEntity getStartWeekEntity() {
        return startWeekEntity;
    }

    /**
     * Adds up the weeks of each year from beginYear up to but not including endYear, so equal or
     * reversed bounds give 0.
     */
    public int getTotalWeekNum(int beginYear, int endYear) {
        Calendar calendar = newCalendar();
        int total = 0;
        for (int year = beginYear; year < endYear; year++) {
            calendar.set(year + 1, 0, 1);
            int beginWeek = calendar.get(Calendar.WEEK_OF_YEAR);
            int days = 31;
            // When next January 1 is in week 1, the last days of December may belong to that week,
            // so the count is read on December 24 + minimalDaysInFirstWeek, the last day that cannot
            // fall in that week. With the default of 4 that is December 28.
            if (beginWeek == 1) {
                days = 24 + minimalDaysInFirstWeek;
            }
            // When next January 1 is not in week 1, it belongs to this year's last week, so
            // December 31 carries the count.
            calendar.set(year, 11, days);
            int endWeek = calendar.get(Calendar.WEEK_OF_YEAR);
            total += endWeek;
        }
        return total;
    }

    /**
     * Returns the week-based year and the week number joined with no separator; one-digit weeks
     * are not padded.
     */
    public String getWeekOfYear(int yyyy, int month, int dayOfMonth) {
        Calendar calendar = newCalendar();
        calendar.set(yyyy, month, dayOfMonth);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // In December, when December 31 falls on Thursday through Saturday (DAY_OF_WEEK 5 to 7),
        // days 27 to 31 take the week seven days earlier plus one and stay in this year's
        // numbering. A week still numbered 1 moves to the next year.
        if (month == 11) {
            calendar.set(yyyy, month, 31);
            if ((calendar.get(Calendar.DAY_OF_WEEK) > 4) && (31 - dayOfMonth < 5)) {
                calendar.set(yyyy, month, dayOfMonth);
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                week = calendar.get(Calendar.WEEK_OF_YEAR) + 1;
            }
            if (week == 1) {
                yyyy++;
            }
        } else if (month == 0) {
            calendar.set(yyyy, month, 1);
            int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
            // In January, when January 1 falls on a Sunday, Friday or Saturday, the first (7 -
            // DAY_OF_WEEK + 2) % 7 days take the week seven days earlier plus one and the previous
            // year. That is 1, 3 or 2 days.
            if ((day_of_week == 1) || (day_of_week > 5)) {
                int deta = (7 - day_of_week + 2) % 7;
                if (dayOfMonth <= deta) {
                    calendar.set(yyyy, month, dayOfMonth);
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                    week = calendar.get(Calendar.WEEK_OF_YEAR) + 1;
                    yyyy--;
                }
            }
        }
        return yyyy + "" + week;
    }

    /**
     * Every WEEK_OF_YEAR read in this class goes through a calendar from here, so week numbers
     * follow mFirstDayOfWeek and minimalDaysInFirstWeek.
     */
    public Calendar newCalendar() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(mFirstDayOfWeek);
        calendar.setMinimalDaysInFirstWeek(minimalDaysInFirstWeek);
        return calendar;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilds the grid and leaves mPaint set for the header before any text is drawn.
        prepareWork(canvas);
        int left = getPaddingLeft() + (mWeekColumnWidth >> 1) - (mTitleBounds.width() >> 1);
        int baseY = getPaddingTop() + (mTitleRowHeight >> 1) + (mTitleBounds.height() >> 1);
        canvas.drawText(getContext().getString(R.string.week_num), left, baseY, mPaint);
        left = getPaddingLeft() + mWeekColumnWidth + mDivideWidth
                + (mColumnWidth >> 1) - (mWeekTitleBounds.width() >> 1);
        for (int i = 0; i < mColumnSize; i++) {
            // Maps column i to a titleTexts index from the first day of the week: with Monday
            // first (2), column 0 shows index 1 and column 6 wraps to index 0.
            int temp = (mFirstDayOfWeek + i - 1) % 7;
            canvas.drawText(titleTexts[temp], left, baseY, mPaint);
            left += mColumnWidth;
        }
        // Backgrounds are painted before the labels so the text lies on top.
        drawSelectedBackGround(canvas);
        // baseY centers the week label vertically in row 0 and then moves down one row pitch per
        // row.
        baseY = getPaddingTop()
                + mTitleRowHeight
                + (mDivideHeight >> 1)
                + (mRowHeight >> 1)
                + (mWeekBounds.height() >> 1);
        for (int i = 0; i < mRowSize; i++) {
            Calendar calendar = newCalendar();
            calendar.set(mShowDays[i][0].getYear(), mShowDays[i][0].getMonth(), mShowDays[i][0].getDay());
            drawSelectedWeek(i, calendar);
            // The label shows mWeekCallback's week number, while getRowOfWeek and
            // isInSelectedRange read WEEK_OF_YEAR directly. A custom callback therefore changes
            // the labels and taps but not those checks.
            int week = mWeekCallback.transWeek(mShowDays[i][0]).getWeek();
            String weekText = getContext().getString(R.string.num_week, week);
            // Week labels are centered using the width of a one- or two-digit sample, not the
            // width of the actual text.
            int baseX = getPaddingLeft() + (mWeekColumnWidth >> 1)
                    - ((week < 10
                            ? mWeekBounds
                            : mWeekBounds2).width() >> 1);
            int tagX = getPaddingLeft()
                    + (mWeekColumnWidth >> 1)
                    - (mStartTagBound.width() >> 1);
            drawSelectedText(canvas, calendar, weekText, baseX, tagX, baseY);
            mPaint.setTextSize(mShowDayTextSize);
            for (int j = 0; j < mColumnSize; j++) {
                setPaintColor(j, i);
                String text = "" + mShowDays[i][j].getDay();
                // Each day number is measured separately so it can be centered in its column.
                Rect dayBounds = new Rect();
                mPaint.getTextBounds(text, 0, text.length(), dayBounds);
                int startX = getPaddingLeft() + mWeekColumnWidth + mDivideWidth;
                canvas.drawText(text, startX + (mColumnWidth * j)
                        + (mColumnWidth >> 1)
                        - (dayBounds.width() >> 1), baseY, mPaint);
            }
            baseY += mRowHeight + mDivideHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PhX.log().i(TAG_ONMEASURE, "widthMeasureSpec:" + widthMeasureSpec + ",heightMeasureSpec:" + heightMeasureSpec);
        PhX.log().i(TAG_ONMEASURE, "getMeasuredWidth:" + getMeasuredWidth() + ",getMeasuredHeight:" + getMeasuredHeight());
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int minColumnWidth;
        // An exact width is shared by the seven day columns after the week column and divide;
        // padding is not subtracted. Width 1080 with week column 154 and divide 88 gives (1080 -
        // 242) / 7 = 119.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
            mColumnWidth = (widthSize - mWeekColumnWidth - mDivideWidth) / mColumnSize;
        } else {
            // Otherwise each column is at least one and a half times the measured title width.
            minColumnWidth = (mTitleBounds.width() * 3 / 2);
            mColumnWidth = Math.max(mColumnWidth, minColumnWidth);
            mWidth = getPaddingLeft()
                    + mWeekColumnWidth + mDivideWidth
                    + mColumnWidth * mColumnSize
                    + getPaddingRight();
        }
        PhX.log().i(TAG_ONMEASURE, "mColumnWidth:" + mColumnWidth + ", mWidth" + mWidth);
        int minRowHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            // Height 1000 with base row 104 and divide 25 gives 896 / 6 = 149, less 25, so rows
            // are 124.
            mHeight = heightSize;
            // Six rows share the exact height after the row height read from the layout is set
            // aside for the title. Each row then gives up one divide.
            mRowHeight = (heightSize - mBaseRowHeight) / 6 - mDivideHeight;
        } else {
            // Otherwise rows are at least twice the title text height. The height holds one row
            // for the header plus six row pitches, whatever the month needs.
            minRowHeight = (mTitleBounds.height() * 2);
            mRowHeight = Math.max(mRowHeight, minRowHeight);
            mHeight = getPaddingTop()
                    + mRowHeight
                    + (mRowHeight + mDivideHeight) * 6
                    + getPaddingBottom();
        }
        setMeasuredDimension(mWidth, mHeight);
        PhX.log().i(TAG_ONMEASURE, "mWidth:" + mWidth + ", mHeight" + mHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                PhX.log().i("ACTION_DOWN", "downX:" + downX + ",downY:" + downY);
                // The down is claimed only inside the padded area below the first row height, so
                // later events, and with them the tap, reach this view only there.
                return downX > getPaddingLeft()
                        && downX < mWidth - getPaddingRight()
                        && downY > getPaddingTop() + mRowHeight
                        && downY < mHeight - getPaddingBottom();
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                PhX.log().i("ACTION_UP", "upX:" + upX + ",upY:" + upY);
                // A move under 10 px on both axes counts as a tap and is resolved at the down
                // point; anything else returns false.
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    doClickAction(downX, downY);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Also sets MODE_END, and drawing in that mode reads both entities.
     */
    public void setEndWeekEntity(WeekEntity endWeekEntity) {
        this.endWeekEntity = endWeekEntity;
        mode = MODE_END;
    }

    /**
     * Takes effect at the next draw; no redraw is requested.
     */
    public void setFirstDayOfWeek(int value) {
        this.mFirstDayOfWeek = value;
    }

    public void setIsSingleWeek(boolean isSingleWeek) {
        this.isSingleWeek = isSingleWeek;
    }

    public void setMaxDate(Date maxDate) {
        // Copies the Date so later changes to the caller's object do not move the bound; null
        // removes the bound.
        this.mMaxDate = maxDate == null ? null : (Date) maxDate.clone();
    }

    public void setMinDate(Date minDate) {
        this.mMinDate = minDate == null ? null : (Date) minDate.clone();
    }

    public void setMinimalDaysInFirstWeek(int value) {
        this.minimalDaysInFirstWeek = value;
    }

    /**
     * Only stores the mode; the caller must invalidate to see the change.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
        this.onMonthChangedListener = onMonthChangedListener;
    }

    public void setOnSelectWeekListener(OnSelectWeekListener listener) {
        this.mSelectItemListener = listener;
    }

    public void setStartEndWeekEntity(WeekEntity start, WeekEntity end) {
        this.startWeekEntity = start;
        this.endWeekEntity = end;
        mode = MODE_END;
    }

    /**
     * Sets MODE_START, so only this week's cell is highlighted until an end is chosen.
     */
    public void setStartWeekEntity(WeekEntity startWeekEntity) {
        this.startWeekEntity = startWeekEntity;
        mode = MODE_START;
    }

    public void setWeekCallback(WeekCallback weekCallback) {
        this.mWeekCallback = weekCallback;
    }

    /**
     * month is zero-based, as in Calendar.MONTH. The grid is rebuilt at the next draw, and the
     * listener is told after the redraw is requested.
     */
    public void showMonth(int year, int month) {
        this.mShowYear = year;
        this.mShowMonth = month;
        invalidate();
        if (this.onMonthChangedListener != null) {
            this.onMonthChangedListener.onMonthChanged(year, month);
        }
    }

    /**
     * Exposes the current conversion, custom or built-in, to callers outside the view.
     */
    public WeekEntity transWeek(DateEntity dateEntity) {
        return mWeekCallback.transWeek(dateEntity);
    }

    private WeekEntity transDateToWeek(DateEntity dateEntity) {
        int year = dateEntity.getYear();
        int month = dateEntity.getMonth();
        int day = dateEntity.getDay();
        return defaultTransWeek(year, month, day);
    }

    /**
     * A calendar day with a zero-based month, as read from Calendar.MONTH.
     */
    public static class DateEntity {
        public int year;
        public int month;
        public int day;

        public DateEntity(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * A week identified by year and week number. With the built-in conversion, the year is the one
     * the week belongs to, and month is 0 for a December week counted in the next year.
     */
    public static class WeekEntity {
        public int year;
        public int month;
        public int week;

        public WeekEntity(int year, int month, int week) {
            this.year = year;
            this.month = month;
            this.week = week;
        }

        public int getMonth() {
            return month;
        }

        public int getWeek() {
            return week;
        }

        public int getYear() {
            return year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setYearMonthWeek(int year, int month, int week) {
            this.year = year;
            this.month = month;
            this.week = week;
        }

        public void setYearWeek(int year, int week) {
            this.year = year;
            this.week = week;
        }
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int year, int month);
    }

    /**
     * Called after each accepted tap with the tapped week and the resulting mode.
     */
    public interface OnSelectWeekListener {
        void onSelect(int year, int month, int weekInYear, int x, int y, int mode);
    }

    /**
     * Converts a grid date to its week; it is set through setWeekCallback, and transDateToWeek is
     * used otherwise.
     */
    public interface WeekCallback {
        WeekEntity transWeek(DateEntity dateEntity);
    }
}
