/*
 * Stand-in for com.prolificinteractive:material-calendarview, in the shape of the app's fork of
 * 1.4.3 (the served 1.4.3 is built on the old support library and lacks the fork's members): a
 * month calendar with a top bar (previous arrow, title, next arrow) above a pager of month pages.
 * Days are picked singly, several at once or as a range; decorators change how chosen days look.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends ViewGroup {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    /** Years shown before and after today when no minimum or maximum date is set. */
    private static final int DEFAULT_YEARS = 200;

    protected final TextView title;
    protected final ImageView buttonPast;
    protected final ImageView buttonFuture;
    protected final ViewPager pager;
    protected LinearLayout topbar;
    protected CalendarMode calendarMode = CalendarMode.MONTHS;

    private final MonthAdapter adapter = new MonthAdapter();
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private State state = new State(new StateBuilder());
    private CalendarDay rangeMinimum;
    private int tileHeight = -1;
    private int tileWidth = -1;
    private int selectionColor = Color.GRAY;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int showOtherDates = 0;
    private CharSequence[] weekDayLabels;
    private String calendarType;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private OnRangeSelectedListener rangeListener;
    private OnDateClickListener clickListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // The library reads its own styled XML attributes from attrs, such as selection color,
        // tile size and arrows; this stub passes attrs only to ViewGroup, so those attributes have
        // no effect here.
        super(context, attrs);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        buttonPast = new ImageView(context);
        buttonFuture = new ImageView(context);
        buttonPast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        buttonFuture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTopbar();
                if (monthListener != null) {
                    monthListener.onMonthChanged(MaterialCalendarView.this, getCurrentDate());
                }
            }
        });
        setupChildren();
        pager.setCurrentItem(adapter.indexOf(CalendarDay.today()), false);
        updateTopbar();
    }

    /**
     * Puts the top bar and the pager in place; subclasses may arrange them differently.
     */
    protected void setupChildren() {
        topbar = new LinearLayout(getContext());
        topbar.setOrientation(LinearLayout.HORIZONTAL);
        addView(topbar, new LayoutParams(1));
        topbar.addView(buttonPast, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        topbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5));
        topbar.addView(buttonFuture, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        pager.setId(R.id.mcv_pager);
        addView(pager, new LayoutParams(calendarMode.visibleWeeksCount + 1));
    }

    // ------------------------------------------------------------------ layout

    /**
     * Each child is as high as its number of tile rows.
     */
    public static class LayoutParams extends MarginLayoutParams {
        final int tiles;

        public LayoutParams(int tiles) {
            super(MATCH_PARENT, WRAP_CONTENT);
            this.tiles = tiles;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? 7 * Math.max(tileWidth, dp(44)) : MeasureSpec.getSize(widthMeasureSpec);
        int cellHeight = tileHeight > 0 ? tileHeight : (tileWidth > 0 ? tileWidth : width / 7);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int tiles = child.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) child.getLayoutParams()).tiles : 1;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(tiles * cellHeight, MeasureSpec.EXACTLY));
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(1);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ appearance

    public void setTileHeightDp(int tileHeightDp) {
        tileHeight = dp(tileHeightDp);
        requestLayout();
    }

    public void setTileWidthDp(int tileWidthDp) {
        tileWidth = dp(tileWidthDp);
        requestLayout();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        invalidateDecorators();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
        requestLayout();
    }

    public void setLeftArrowMask(Drawable icon) {
        buttonPast.setImageDrawable(icon);
    }

    public void setRightArrowMask(Drawable icon) {
        buttonFuture.setImageDrawable(icon);
    }

    /**
     * @param labels the names of the days of the week, Sunday first
     */
    public void setWeekDayLabels(CharSequence[] labels) {
        weekDayLabels = labels;
        invalidateDecorators();
    }

    /**
     * Whether days of the neighbouring months are shown (any non-zero value) or left blank (0).
     */
    public void setShowOtherDates(int showOtherDates) {
        // The library reads this value as bit flags: other months' days, out-of-range days, and
        // decorated disabled days. This stub only tests it against zero. It shows or hides the
        // neighbouring months' days and nothing else, because in bind out-of-range days of the
        // shown month are always visible, just disabled.
        this.showOtherDates = showOtherDates;
        invalidateDecorators();
    }

    /**
     * The product line the fork draws the calendar for; this stand-in draws every type alike.
     */
    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    // ------------------------------------------------------------------ months

    public CalendarDay getCurrentDate() {
        return adapter.monthAt(pager.getCurrentItem());
    }

    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            pager.setCurrentItem(adapter.indexOf(day), false);
        }
    }

    public void setCurrentDate(Date date) {
        setCurrentDate(CalendarDay.from(date));
    }

    public void goToPrevious() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    public void goToNext() {
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    public void goToPreviousYear() {
        pager.setCurrentItem(Math.max(0, pager.getCurrentItem() - 12), true);
    }

    public void goToNextYear() {
        pager.setCurrentItem(Math.min(adapter.getCount() - 1, pager.getCurrentItem() + 12), true);
    }

    private void updateTopbar() {
        CalendarDay month = getCurrentDate();
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getDate()));
        buttonPast.setEnabled(pager.getCurrentItem() > 0);
        buttonFuture.setEnabled(pager.getCurrentItem() < adapter.getCount() - 1);
    }

    // ------------------------------------------------------------------ selection

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        clearSelection();
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void clearSelection() {
        selectedDates.clear();
        rangeMinimum = null;
        invalidateDecorators();
    }

    /**
     * @return the day selected last, or null
     */
    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(selectedDates);
    }

    /**
     * Selects only this day (null clears the selection).
     */
    public void setSelectedDate(CalendarDay day) {
        selectedDates.clear();
        rangeMinimum = day;
        if (day != null) {
            selectedDates.add(day);
        }
        invalidateDecorators();
    }

    public void setSelectedDate(Date date) {
        setSelectedDate(CalendarDay.from(date));
    }

    /**
     * Selects every day from first to last, in either order.
     */
    public void selectRange(CalendarDay first, CalendarDay last) {
        selectedDates.clear();
        selectedDates.addAll(daysBetween(first, last));
        rangeMinimum = null;
        invalidateDecorators();
    }

    private static List<CalendarDay> daysBetween(CalendarDay first, CalendarDay last) {
        if (last.isBefore(first)) {
            CalendarDay swap = first;
            first = last;
            last = swap;
        }
        List<CalendarDay> days = new ArrayList<>();
        Calendar cursor = first.getCalendar();
        for (CalendarDay day = first; !day.isAfter(last); ) {
            days.add(day);
            cursor.add(Calendar.DAY_OF_MONTH, 1);
            day = CalendarDay.from(cursor);
        }
        return days;
    }

    private boolean isDayEnabled(CalendarDay day) {
        return (state.minimumDate == null || !day.isBefore(state.minimumDate))
                && (state.maximumDate == null || !day.isAfter(state.maximumDate));
    }

    /**
     * A tap on a day: the click listener hears of it, then the selection mode decides.
     */
    void onDateClicked(CalendarDay day, View dayView) {
        if (clickListener != null) {
            clickListener.onDateClick(this, day, dayView);
        }
        switch (selectionMode) {
            case SELECTION_MODE_SINGLE:
                setSelectedDate(day);
                dispatchSelected(day, true, dayView);
                break;
            case SELECTION_MODE_MULTIPLE:
                boolean selected = !selectedDates.remove(day);
                if (selected) {
                    selectedDates.add(day);
                }
                invalidateDecorators();
                dispatchSelected(day, selected, dayView);
                break;
            case SELECTION_MODE_RANGE:
                // A second, different day closes the range opened by the first one.
                if (rangeMinimum != null && selectedDates.size() == 1 && !rangeMinimum.equals(day)) {
                    selectRange(rangeMinimum, day);
                    if (rangeListener != null) {
                        rangeListener.onRangeSelected(this, new ArrayList<>(selectedDates), dayView);
                    }
                } else {
                    setSelectedDate(day);
                    dispatchSelected(day, true, dayView);
                }
                break;
            default:
                break;
        }
    }

    private void dispatchSelected(CalendarDay day, boolean selected, View dayView) {
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, selected, dayView);
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    public void setClickListener(OnDateClickListener listener) {
        clickListener = listener;
    }

    // ------------------------------------------------------------------ decorators

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void addDecorators(DayViewDecorator... more) {
        Collections.addAll(decorators, more);
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    /**
     * Draws every shown day again, after a decorator or the selection changed.
     */
    public void invalidateDecorators() {
        for (MonthView view : adapter.pages) {
            view.bind();
        }
    }

    // ------------------------------------------------------------------ state

    public State state() {
        return state;
    }

    /**
     * The limits and layout of the calendar; changed through edit()...commit().
     */
    public class State {
        final CalendarDay minimumDate;
        final CalendarDay maximumDate;
        final int firstDayOfWeek;
        final CalendarMode mode;

        State(StateBuilder builder) {
            minimumDate = builder.minimumDate;
            maximumDate = builder.maximumDate;
            firstDayOfWeek = builder.firstDayOfWeek;
            mode = builder.mode;
        }

        public StateBuilder edit() {
            StateBuilder builder = new StateBuilder();
            builder.minimumDate = minimumDate;
            builder.maximumDate = maximumDate;
            builder.firstDayOfWeek = firstDayOfWeek;
            builder.mode = mode;
            return builder;
        }
    }

    public class StateBuilder {
        CalendarDay minimumDate;
        CalendarDay maximumDate;
        int firstDayOfWeek = Calendar.SUNDAY;
        CalendarMode mode = CalendarMode.MONTHS;

        public StateBuilder setFirstDayOfWeek(int day) {
            firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode displayMode) {
            mode = displayMode;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            minimumDate = day;
            return this;
        }

        public StateBuilder setMinimumDate(Date date) {
            return setMinimumDate(CalendarDay.from(date));
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maximumDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            return setMaximumDate(CalendarDay.from(date));
        }

        /**
         * Applies the state; the month shown stays when it is still inside the limits.
         */
        public void commit() {
            CalendarDay shown = getCurrentDate();
            state = new State(this);
            // In CalendarMode.WEEKS the library pages one week at a time. This stub still pages by
            // month and only changes how many rows MonthView lays out, so in WEEKS mode each page
            // shows just the labels and the first row of days of its month.
            calendarMode = mode;
            adapter.notifyDataSetChanged();
            pager.setCurrentItem(adapter.indexOf(shown), false);
            updateTopbar();
            invalidateDecorators();
        }
    }

    // ------------------------------------------------------------------ pages

    private class MonthAdapter extends PagerAdapter {
        final List<MonthView> pages = new ArrayList<>();

        private CalendarDay first() {
            CalendarDay min = state.minimumDate;
            if (min == null) {
                CalendarDay today = CalendarDay.today();
                return CalendarDay.from(today.getYear() - DEFAULT_YEARS, today.getMonth(), 1);
            }
            return CalendarDay.from(min.getYear(), min.getMonth(), 1);
        }

        private CalendarDay last() {
            CalendarDay max = state.maximumDate;
            if (max == null) {
                CalendarDay today = CalendarDay.today();
                return CalendarDay.from(today.getYear() + DEFAULT_YEARS, today.getMonth(), 1);
            }
            return CalendarDay.from(max.getYear(), max.getMonth(), 1);
        }

        CalendarDay monthAt(int position) {
            CalendarDay first = first();
            int months = first.getMonth() + position;
            return CalendarDay.from(first.getYear() + months / 12, months % 12, 1);
        }

        int indexOf(CalendarDay day) {
            CalendarDay first = first();
            int index = (day.getYear() - first.getYear()) * 12 + day.getMonth() - first.getMonth();
            return Math.max(0, Math.min(index, getCount() - 1));
        }

        @Override
        public int getCount() {
            CalendarDay first = first();
            CalendarDay last = last();
            return Math.max(1, (last.getYear() - first.getYear()) * 12 + last.getMonth() - first.getMonth() + 1);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView page = new MonthView(getContext(), monthAt(position));
            pages.add(page);
            container.addView(page);
            page.bind();
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.remove(object);
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * One month: a row of week day names above rows of days, in a grid of 7 columns.
     */
    private class MonthView extends ViewGroup {
        private final CalendarDay month;
        private final TextView[] labels = new TextView[7];
        private final List<TextView> dayViews = new ArrayList<>();
        private final List<CalendarDay> days = new ArrayList<>();

        MonthView(Context context, CalendarDay month) {
            super(context);
            this.month = month;
            for (int i = 0; i < 7; i++) {
                labels[i] = new TextView(context);
                labels[i].setGravity(Gravity.CENTER);
                addView(labels[i]);
            }
            for (int i = 0; i < 7 * CalendarMode.MONTHS.visibleWeeksCount; i++) {
                final TextView dayView = new TextView(context);
                dayView.setGravity(Gravity.CENTER);
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDateClicked(days.get(dayViews.indexOf(dayView)), dayView);
                    }
                });
                dayViews.add(dayView);
                addView(dayView);
            }
        }

        void bind() {
            Calendar cursor = month.getCalendar();
            int offset = (cursor.get(Calendar.DAY_OF_WEEK) - state.firstDayOfWeek + 7) % 7;
            cursor.add(Calendar.DAY_OF_MONTH, -offset);
            String[] shortNames = new java.text.DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
            for (int i = 0; i < 7; i++) {
                int dayOfWeek = (state.firstDayOfWeek - 1 + i) % 7 + 1;
                labels[i].setText(weekDayLabels != null ? weekDayLabels[dayOfWeek - 1] : shortNames[dayOfWeek]);
            }
            days.clear();
            for (TextView dayView : dayViews) {
                CalendarDay day = CalendarDay.from(cursor);
                days.add(day);
                cursor.add(Calendar.DAY_OF_MONTH, 1);
                boolean inMonth = day.getMonth() == month.getMonth();
                boolean enabled = isDayEnabled(day);
                dayView.setVisibility(inMonth || showOtherDates != 0 ? VISIBLE : INVISIBLE);
                dayView.setEnabled(enabled);
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(day)) {
                        decorator.decorate(facade);
                    }
                }
                boolean selected = selectedDates.contains(day);
                SpannableString text = new SpannableString(String.valueOf(day.getDay()));
                for (Object span : facade.spans) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                dayView.setText(text);
                dayView.setTextColor(selected ? Color.WHITE
                        : !enabled ? Color.LTGRAY : inMonth ? Color.BLACK : Color.GRAY);
                if (facade.background != null) {
                    dayView.setBackground(facade.background);
                } else if (selected) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(selectionColor);
                    dayView.setBackground(circle);
                } else {
                    dayView.setBackground(null);
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int rows = calendarMode.visibleWeeksCount + 1;
            int cellWidth = width / 7;
            int cellHeight = height / rows;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int rows = calendarMode.visibleWeeksCount + 1;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int row = i / 7;
                if (row >= rows) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                int left = (i % 7) * child.getMeasuredWidth();
                int top = row * child.getMeasuredHeight();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
