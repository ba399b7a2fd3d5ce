/*
 * Full-screen popup holding a month calendar, in which the user picks one date between minLimit
 * and maxLimit. The constructor shows the window first, which inflates the data-binding layout,
 * and only then sets up the calendar in initView, since initView reads mDataBinding. The finish
 * button passes the selected date to calendarCallbackListener and then dismisses. A tap on the
 * root layout or outside the window also dismisses, and every dismissal reports to
 * dismissCallbackListener.
 */
package com.huawei.wp.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.CalendarFragmentBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.wp.commonui.util.WpPopupWindowUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;

import java.util.Calendar;
import java.util.Date;

public class WpCalendarPopWin extends PopupWindow {
    public CalendarCallback calendarCallbackListener;

    public DismissCallback dismissCallbackListener;

    public CalendarFragmentBinding mDataBinding;

    public Context mContext;

    /**
     * The limits are epoch milliseconds, reduced to whole days when applied to the calendar.
     */
    public long minLimit;

    public long maxLimit;

    /**
     * The context is cast to Activity when showing, so it must be one.
     */
    public WpCalendarPopWin(Context context, View view, long selectedTime, long minLimit, long maxLimit) {
        mContext = context;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
        showPopup(view);
        initView(selectedTime);
    }

    private void showPopup(View view) {
        mDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.calendar_fragment,
                null,
                false);
        setContentView(mDataBinding.getRoot());
        // The shadow background covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(mContext.getDrawable(R.color.popup_shadow));
        setOutsideTouchable(true);
        // With clipping off, the window may extend past the screen bounds.
        setClippingEnabled(false);
        // Being focusable, together with outside touches, lets a tap outside or the back key
        // dismiss the popup.
        setFocusable(true);
        setTouchable(true);
        setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Reports true on every dismissal, whatever closed the window.
                        if (null != dismissCallbackListener) {
                            dismissCallbackListener.onClick(true);
                        }
                    }
                });
        WpPopupWindowUtils.showPopupWindow((Activity) mContext, this, view);
    }

    private void initView(long selectedTime) {
        mDataBinding.calendarView.setSelectedDate(new Date(selectedTime));
        mDataBinding.calendarView.setSelectionColor(mContext.getResources().getColor(R.color.mcv_day_selection_color));
        Drawable arrowLeft = mContext.getResources().getDrawable(R.mipmap.mcv_arrow_left);
        Drawable arrowRight = mContext.getResources().getDrawable(R.mipmap.mcv_arrow_right);
        mDataBinding.calendarView.setLeftArrowMask(arrowLeft);
        mDataBinding.calendarView.setRightArrowMask(arrowRight);
        mDataBinding.calendarView.setTileHeightDp(44);
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(minLimit);
        maxCalendar.setTimeInMillis(maxLimit);
        // When both limits fall in the same month, the calendar opens on day 1 of that month, e.g.
        // limits on the 3rd and the 20th of one month.
        if (minCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) && minCalendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)) {
            mDataBinding.calendarView.setCurrentDate(CalendarDay.from(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), 1));
        }
        // Weeks start on Sunday here, and the limits are passed as year, month and day only, so
        // the time of day in minLimit and maxLimit is dropped.
        mDataBinding.calendarView
                .state()
                .edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(CalendarDay.from(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DATE)))
                .setMaximumDate(CalendarDay.from(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), maxCalendar.get(Calendar.DATE)))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        mDataBinding.finishButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback only gets a date when both a callback and a selection
                        // exist; dismiss runs either way.
                        if (calendarCallbackListener != null) {
                            CalendarDay selectedDate = mDataBinding.calendarView.getSelectedDate();
                            if (selectedDate != null) {
                                calendarCallbackListener.onClick(selectedDate.getDate());
                            }
                        }
                        dismiss();
                    }
                });
        // A tap on the root layout closes the popup without reporting a date, though
        // dismissCallbackListener still fires.
        mDataBinding.rootLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
    }

    public void setCalendarCallbackListener(CalendarCallback calendarCallback) {
        calendarCallbackListener = calendarCallback;
    }

    public void setDismissCallbackListener(DismissCallback dismissCallback) {
        dismissCallbackListener = dismissCallback;
    }

    /**
     * Receives the chosen day as a Date when the finish button is pressed.
     */
    public interface CalendarCallback {
        void onClick(Date date);
    }

    public interface DismissCallback {
        void onClick(boolean isDismissed);
    }
}
