/*
 * Hour, minute and second wheel pickers, inflated from a layout resource, that start at the
 * current clock time and show every value with two digits. When the user rolls the minute or
 * second wheel past its end, onValueChange carries the step into the next larger wheel. That carry
 * is clamped, so no wheel wraps past its limits. It then reports the whole time to the listener
 * set through setOnTimeListener. getTime reads the three wheels on demand, while setTime and
 * updateTime move them from code.
 */
package com.huawei.wp.commonui.widget.calendarview;

import android.widget.NumberPicker;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;

import java.util.Calendar;

/**
 * 数字控件
 */
public class Number extends RelativeLayout implements NumberPicker.OnValueChangeListener,
        NumberPicker.Formatter {
    public static final String TAG = "MyTimePickerDialog";

    /**
     * 时间选择回调
     */
    public interface OnTimeSetListener {
        /**
         * 时间改变回调
         *
         * @param time 时间 HH:mm:ss格式
         * @param hour 时
         * @param mins 分
         * @param sec  秒
         */
        void onTimeSet(String time, int hour, int mins, int sec);
    }

    /**
     * Wheels hold the ranges 0–23, 0–59 and 0–59. They are looked up by id in initView, so they
     * are null until the constructor has run.
     */
    public NumberPicker mHour;

    public NumberPicker mMinute;

    public NumberPicker mSeconds;

    /**
     * This is the container around the seconds wheel, shown or hidden by setSecondViewVisibility.
     */
    public View flSeconds;

    /**
     * This listener receives the full time after every user change. It may stay null, and then
     * changes are not reported.
     */
    public OnTimeSetListener mTimeSetListener;

    public Number(Context context) {
        this(context, null);
    }

    public Number(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before initView, because initView finds the
     * pickers by id inside it.
     */
    public Number(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.ui_time_picker_dialog, this);
        initView();
    }

    private void initView() {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(System.currentTimeMillis());
        // Start values come from the device clock at the moment the view is constructed.
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);
        final int second = cal.get(Calendar.SECOND);
        mHour = findViewById(R.id.hour);
        mMinute = findViewById(R.id.minute);
        mSeconds = findViewById(R.id.seconds);
        flSeconds = findViewById(R.id.rl_seconds);

        mHour.setMaxValue(23);
        mHour.setMinValue(0);
        mHour.setFocusable(true);
        mHour.setFocusableInTouchMode(true);
        // This view is its own formatter, so each wheel shows values like 05 instead of 5.
        mHour.setFormatter(this);
        mHour.setValue(hour);
        mHour.setOnValueChangedListener(this);

        mMinute.setMaxValue(59);
        mMinute.setMinValue(0);
        // Holding the minute or second wheel advances it every 100 ms, while the hour wheel keeps
        // the default interval.
        mMinute.setOnLongPressUpdateInterval(100);
        mMinute.setFocusable(true);
        mMinute.setFocusableInTouchMode(true);
        mMinute.setFormatter(this);
        mMinute.setValue(minute);
        mMinute.setOnValueChangedListener(this);

        mSeconds.setMaxValue(59);
        mSeconds.setMinValue(0);
        mSeconds.setOnLongPressUpdateInterval(100);
        mSeconds.setFocusable(true);
        mSeconds.setFocusableInTouchMode(true);
        mSeconds.setFormatter(this);
        mSeconds.setValue(second);
        mSeconds.setOnValueChangedListener(this);
    }

    /**
     * 是否显示秒
     *
     * @param isVisible true:可见，false:不可见
     */
    public void setSecondViewVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so the column gives up its space. The seconds value still
        // counts in getTime and in the listener.
        flSeconds.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 格式化
     */
    @Override
    public String format(int value) {
        // Single digits get a leading zero: 7 becomes 07, while 12 stays 12.
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    /**
     * 获取时间
     *
     * @return 时间
     */
    public String getTime() {
        // The result is always HH:mm:ss, even when the seconds column is hidden. In that case the
        // seconds are whatever the wheel last held.
        int hour = mHour.getValue();
        int minute = mMinute.getValue();
        int secord = mSeconds.getValue();
        return format(hour) + ":" + format(minute) + ":" + format(secord);
    }

    /**
     * 通过时间更新View
     *
     * @param hour   小时
     * @param minute 分钟
     */
    public void updateTime(int hour, int minute) {
        // The seconds wheel is left as it is.
        mHour.setValue(hour);
        mMinute.setValue(minute);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mHour) {
        } else if (picker == mMinute) {
            int minValue = mMinute.getMinValue();
            int maxValue = mMinute.getMaxValue();
            int hour = mHour.getValue();
            // A step from the maximum to the minimum (59 to 0) means the user rolled forward past
            // the hour, so the hour goes up. A step from 0 to 59 is a roll back. Any other step
            // leaves the hour as it is.
            if (oldVal == maxValue && newVal == minValue) {
                hour = hour + 1;
            } else if (oldVal == minValue && newVal == maxValue) {
                hour = hour - 1;
            }
            // setValue clamps the new hour, so rolling forward at 23:59 keeps the hour at 23
            // rather than wrapping to 0.
            setValue(mHour, hour);
        } else if (picker == mSeconds) {
            int minValue = mSeconds.getMinValue();
            int maxValue = mSeconds.getMaxValue();
            int minute = mMinute.getValue();
            if (oldVal == maxValue && newVal == minValue) {
                minute = minute + 1;
            } else if (oldVal == minValue && newVal == maxValue) {
                minute = minute - 1;
            }
            // The carry stops here. At 10:59:59, a forward roll of the seconds gives minute 60,
            // which is clamped to 59, so the result is 10:59:00 and the hour never changes.
            setValue(mMinute, minute);
        }
        // This runs for whichever wheel moved, after any carry, so the listener sees the adjusted
        // time.
        if (mTimeSetListener != null) {
            int hour = mHour.getValue();
            int minute = mMinute.getValue();
            int second = mSeconds.getValue();
            String time = format(hour) + ":" + format(minute) + ":"
                    + format(second);
            PhX.log().d(TAG, "time=" + time);
            mTimeSetListener.onTimeSet(time, hour, minute, second);
        }

    }

    /**
     * 设置时间监听
     *
     * @param listener 监听
     */
    public void setOnTimeListener(OnTimeSetListener listener) {
        mTimeSetListener = listener;
    }

    /**
     * 更新Value
     */
    public void setValue(NumberPicker picker, int newValue) {
        // An unchanged value returns early, before clamping. Out-of-range values are pulled into
        // the wheel's min..max; for example, hour -1 becomes 0 and hour 24 becomes 23.
        if (picker.getValue() == newValue) {
            return;
        }
        newValue = Math.max(newValue, picker.getMinValue());
        newValue = Math.min(newValue, picker.getMaxValue());
        picker.setValue(newValue);
    }

    /**
     * 设置时间
     *
     * @param hour   时
     * @param minute 分
     * @param second 秒
     */
    public void setTime(int hour, int minute, int second) {
        // Any negative part replaces all three parts with the current clock time, not just the
        // negative one.
        if (hour < 0 || minute < 0 || second < 0) {
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
            second = cal.get(Calendar.SECOND);
        }
        // A value at or above its limit leaves that wheel as it was, while the other wheels are
        // still set.
        if (hour < 24) {
            mHour.setValue(hour);
        }
        if (minute < 60) {
            mMinute.setValue(minute);
        }

        if (second < 60) {
            mSeconds.setValue(second);
        }
    }
}
