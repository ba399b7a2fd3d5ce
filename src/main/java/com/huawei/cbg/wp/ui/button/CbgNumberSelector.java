/*
 * A counter widget: a minus control, a number and a plus control are inflated from
 * cbg_layout_number_selector and added as this layout's child. The constructor styles the three
 * views from the CbgNumberSelector attributes. Each click on minus or plus reads the shown number,
 * steps it, writes it back and, when a listener is set, reports the new value. The displayed text
 * is the only place the value is kept, so anything else that sets mNumber's text must leave an
 * integer string there for the next click to parse.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * 数字选择器
 *
 */
public class CbgNumberSelector extends LinearLayout implements View.OnClickListener {
    /**
     * Holds the current value as text; both click handlers parse it with Integer.parseInt.
     */
    public TextView mNumber;
    /**
     * Null until setNumberValueListener is called; clicks still change the number without it.
     */
    public NumberValue mListener;

    /**
     * number value 监听器
     */
    public interface NumberValue {
        /**
         * 获取用户选择的number value
         *
         * @param number 数值
         */
        void getNumber(int number);
    }

    public CbgNumberSelector(Context context) {
        this(context, null);
    }

    public CbgNumberSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgNumberSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CbgNumberSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View rootView = LayoutInflater.from(context).inflate(R.layout.cbg_layout_number_selector, null);
        TextView subtraction = rootView.findViewById(R.id.subtraction);
        TextView add = rootView.findViewById(R.id.addition);
        mNumber = rootView.findViewById(R.id.number);

        // The same instance handles both clicks and tells them apart by view id in onClick.
        subtraction.setOnClickListener(this);
        add.setOnClickListener(this);

        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CbgNumberSelector);
        // The starting value is 1 when number_text is absent; sizes read with getDimension are
        // pixels, hence COMPLEX_UNIT_PX below.
        int numberText = typedArray.getInteger(R.styleable.CbgNumberSelector_number_text, 1);
        float numberSize = typedArray.getDimension(R.styleable.CbgNumberSelector_number_textSize,
            getResources().getDimension(R.dimen.cbg_body_1));
        int numberColor = typedArray.getColor(R.styleable.CbgNumberSelector_number_color,
            getResources().getColor(R.color.cbg_color_number_def));
        // A drawable is null when its attribute is not set, and the null checks below then keep
        // the background from the layout.
        Drawable numberBg = typedArray.getDrawable(R.styleable.CbgNumberSelector_number_bg);

        float symbolSize = typedArray.getDimension(R.styleable.CbgNumberSelector_symbol_textSize,
            getResources().getDimension(R.dimen.cbg_body_1));
        int symbolColor = typedArray.getColor(R.styleable.CbgNumberSelector_symbol_color,
                getResources().getColor(R.color.cbg_color_symbol_def));
        Drawable symbolBgLeft = typedArray.getDrawable(R.styleable.CbgNumberSelector_symbol_bg_left);
        Drawable symbolBgRight = typedArray.getDrawable(R.styleable.CbgNumberSelector_symbol_bg_right);
        // Recycled only after every attribute has been read, since the array can't be used
        // afterwards.
        typedArray.recycle();

        mNumber.setText(String.valueOf(numberText));
        mNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize);
        mNumber.setTextColor(numberColor);
        if (numberBg != null) {
            mNumber.setBackground(numberBg);
        }

        subtraction.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolSize);
        subtraction.setTextColor(symbolColor);
        if (symbolBgLeft != null) {
            subtraction.setBackground(symbolBgLeft);
        }

        add.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolSize);
        add.setTextColor(symbolColor);
        if (symbolBgRight != null) {
            add.setBackground(symbolBgRight);
        }

        this.addView(rootView);
    }

    @Override
    public void onClick(View v) {
        int number;
        // The listener gets a value after each press, even when minus leaves the number unchanged.
        if (v.getId() == R.id.subtraction) {
            number = onClickSubtraction();
            if (mListener == null) {
                return;
            }
            mListener.getNumber(number);
        } else if (v.getId() == R.id.addition) {
            number = onAddition();
            if (mListener == null) {
                return;
            }
            mListener.getNumber(number);
        }
    }

    /**
     * 点击减除按钮
     *
     * @return 当前数字
     */
    private int onClickSubtraction() {
        int number = Integer.parseInt(mNumber.getText().toString());
        // Floors at zero: from "1" a press shows "0" and returns 0, and a further press leaves the
        // text alone and returns 0 again; a text below zero is also left as it is while 0 is
        // returned.
        if (number <= 0) {
            return 0;
        }
        number = number - 1;
        mNumber.setText(String.valueOf(number));
        return number;
    }

    /**
     * @return 当前值
     */
    private int onAddition() {
        int number = Integer.parseInt(mNumber.getText().toString());
        // No upper bound: from "0" a press shows "1" and returns 1.
        number = number + 1;
        mNumber.setText(String.valueOf(number));
        return number;
    }

    /**
     * 设置监听器方法
     * @param listener  监听器
     */
    public void setNumberValueListener(final NumberValue listener) {
        mListener = listener;
    }
}
