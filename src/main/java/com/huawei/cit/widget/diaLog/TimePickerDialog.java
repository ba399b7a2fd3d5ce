/*
 * Bottom-anchored dialog with hour and minute pickers that reports the confirmed time as two
 * strings to an OnTimeSetListener. onCreate finds the views and wires the confirm and cancel
 * buttons. It then starts the pickers at the current time, with ranges 0 to 23 and 0 to 59.
 * setCurrentTime uses the pickers, so it works only once the dialog has been created, for example
 * by show().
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

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 时间选择器
 * 用于选择小时和分钟
 */
public class TimePickerDialog extends Dialog {
    public  static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    private boolean touchOutDismiss;
    private NumberPickerView npvHour;
    private NumberPickerView npvMinute;
    private Button btnOk;
    private Button btnCancle;
    private OnTimeSetListener onTimeSetListener;

    public TimePickerDialog(Context context, boolean touchOutDismiss, OnTimeSetListener callBack) {
        super(context, styleNormalDialog);
        this.onTimeSetListener = callBack;
        this.touchOutDismiss = touchOutDismiss;
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.TimePickerDialog");
    }

    /**
     * 初始化样式等
     */
    private void init() {
        Window window = this.getWindow();
        // Features must be requested before content is added, which is why this runs from the
        // constructor, ahead of setContentView in onCreate.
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
     * 初始化时间
     */
    private void initDate() {
        GregorianCalendar timeAsTime = (GregorianCalendar) Calendar.getInstance();
        // HOUR_OF_DAY keeps afternoon hours as 13 to 23, matching the 0 to 23 range of the hour
        // picker.
        int hour = timeAsTime.get(Calendar.HOUR_OF_DAY); // HOUR_OF_DAY:24小时制  HOUR:12小时制
        int minute = timeAsTime.get(Calendar.MINUTE);
        setTime(npvHour, 0, 23, hour);
        setTime(npvMinute, 0, 59, minute);
    }

    /**
     * 初始化监听
     */
    private void initListener(){
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm notifies the listener and then closes; cancel below only closes.
                tryNotifyDateSet();
                dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        btnOk = findViewById(R.id.btn_ok);
        btnCancle = findViewById(R.id.btn_cancle);
        npvHour = findViewById(R.id.picker_hour);
        npvMinute = findViewById(R.id.picker_minute);
        initListener();
        initDate();
    }

    /**
     * 设置时间
     *
     * @param view    给谁设置，时或分
     * @param minTime 最小值
     * @param maxTime 最大值
     * @param value   当前值
     */
    private void setTime(NumberPickerView view, int minTime, int maxTime, int value) {
        view.setMinValue(minTime);
        view.setMaxValue(maxTime);
        view.setValue(value);
    }

    /**
     * 尝试通知回调使用方选择结果
     */
    private void tryNotifyDateSet() {
        if (onTimeSetListener != null) {
            // The listener gets the pickers' displayed text rather than their numeric values.
            String hour = npvHour.getContentByCurrValue();
            String minute = npvMinute.getContentByCurrValue();
            onTimeSetListener.onTimeSet(hour, minute);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.time_picker_dialog);
        setCanceledOnTouchOutside(touchOutDismiss);
        initViews();
    }

    /**
     * 设置当前时间
     * @param time 时间
     */
    public void setCurrentTime(String time) {
        // Input is expected as hour:minute, such as "9:05". A string without a colon changes
        // nothing, and parts after the second are ignored. A non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        if (time.contains(":")) {
            String[] split = time.split(":");
            int hour = Integer.parseInt(split[0]);
            // Each part is checked on its own: "25:30" leaves the hour untouched but still sets
            // the minute to 30.
            if (hour > -1 && hour < 24){
                npvHour.setValue(hour);
            }
            int minute = Integer.parseInt(split[1]);
            if (minute > -1 && minute < 60){
                npvMinute.setValue(Integer.parseInt(split[1]));
            }
        }
    }

    public interface OnTimeSetListener {
        void onTimeSet(String hour, String minute);
    }
}
