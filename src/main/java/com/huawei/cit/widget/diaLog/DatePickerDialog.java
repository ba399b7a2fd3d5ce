/*
 * Shows a bottom-anchored dialog with year and month pickers and hands the chosen values to an
 * OnDateSetListener as strings. The constructor sets up the window before any content exists.
 * onCreate then inflates the layout and wires the buttons and pickers. The yes button reads both
 * pickers, notifies the listener and dismisses. The picker fields are only assigned once onCreate
 * has run, so the confirm path depends on that order.
 */
package com.huawei.cit.widget.diaLog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {

    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    private OnDateSetListener mCallBack;
    /**
     * Passed to setCanceledOnTouchOutside in onCreate; true lets a tap outside close the dialog
     * without notifying the listener.
     */
    private boolean touchOutDiamiss;

    private NumberPickerView npvYear, npvMonth;

    public interface OnDateSetListener {
        public void onDateSet(String year, String month);
    }

    public DatePickerDialog(Context context, boolean touchOutDiamiss, OnDateSetListener callBack) {
        super(context, styleNormalDialog);
        this.mCallBack = callBack;
        this.touchOutDiamiss = touchOutDiamiss;
        // Runs before setContentView, which the requestFeature call in init needs, because Android
        // rejects a window feature request once content has been added.
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.DatePickerDialog");
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle; // 添加动画
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        //透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, so January gives 0 + 1 = 1, which fits the month
        // picker's 1 to 12 range.
        int month = calendar.get(Calendar.MONTH) + 1; // 得到月，因为从0开始的，所以要加1

        // The year range is fixed at 1900 to 2100 and the picker starts at the current year.
        setData(npvYear, 1900, 2100, year);
        setData(npvMonth, 1, 12, month);
    }

    private void initViews() {
        Button btnYes = findViewById(R.id.btn_yes);
        Button btnNo = findViewById(R.id.btn_no);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reports the pickers' current content and then closes; the cancel
                // button below only closes, so the listener never hears of a cancel.
                tryNotifyDateSet();
                dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        npvYear = findViewById(R.id.picker_year);
        npvMonth = findViewById(R.id.picker_month);

        initDate();
    }

    private void setData(NumberPickerView picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    // 如果一个监听器不为空，回调显示的数据
    private void tryNotifyDateSet() {
        // With a null listener, confirming just closes the dialog.
        if (mCallBack != null) {
            mCallBack.onDateSet(npvYear.getContentByCurrValue(),
                    npvMonth.getContentByCurrValue());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_picker_dialog);
        setCanceledOnTouchOutside(touchOutDiamiss);
        // Must follow setContentView, because initViews looks up the buttons and pickers in the
        // inflated layout.
        initViews();
    }

}
