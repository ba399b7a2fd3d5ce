package com.huawei.cit.widget.diaLog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * A scrolling picker over a list of contents. Each content has an index in the whole ("raw")
 * list and a value: the minimum value plus that index. Without displayed values the contents are
 * the values themselves. The picker can be narrowed to a range of raw indexes.
 */
public class NumberPickerView extends FrameLayout {

    /**
     * Told when the picked value changes.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker mPicker;
    private String[] mDisplayedValues;
    private int mMinValue = 0;
    private int mMaxValue = 0;
    private int mMinShowIndex = 0;
    private int mMaxShowIndex = 0;
    private OnValueChangeListener mListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(mPicker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.onValueChange(NumberPickerView.this, mMinValue + oldVal, mMinValue + newVal);
                }
            }
        });
        refresh();
    }

    private int rawCount() {
        return mDisplayedValues != null ? mDisplayedValues.length : mMaxValue - mMinValue + 1;
    }

    private String rawContent(int index) {
        return mDisplayedValues != null ? mDisplayedValues[index] : String.valueOf(mMinValue + index);
    }

    /**
     * Shows the contents of the current show range and keeps the picked index inside it.
     */
    private void refresh() {
        int last = Math.max(0, rawCount() - 1);
        int lo = Math.max(0, Math.min(mMinShowIndex, last));
        int hi = Math.max(lo, Math.min(mMaxShowIndex, last));
        int picked = Math.max(lo, Math.min(mPicker.getValue(), hi));
        // NumberPicker shows displayed value [v - min] for value v, so it gets the shown part only.
        mPicker.setDisplayedValues(null);
        if (lo > mPicker.getMaxValue()) {
            mPicker.setMaxValue(hi);
            mPicker.setMinValue(lo);
        } else {
            mPicker.setMinValue(lo);
            mPicker.setMaxValue(hi);
        }
        if (rawCount() > 0) {
            String[] shown = new String[hi - lo + 1];
            for (int i = lo; i <= hi; i++) {
                shown[i - lo] = rawContent(i);
            }
            mPicker.setDisplayedValues(shown);
        }
        mPicker.setValue(picked);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Sets the value of raw index 0; the whole range becomes selectable.
     */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mDisplayedValues != null) {
            mMaxValue = mMinValue + mDisplayedValues.length - 1;
        }
        resetShowRange();
    }

    /**
     * Sets the value of the last content; the whole range becomes selectable.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        resetShowRange();
    }

    /**
     * Replaces the contents; their values run from the minimum value on.
     */
    public void setDisplayedValues(String[] displayedValues, boolean needRefresh) {
        mDisplayedValues = displayedValues;
        mMaxValue = mMinValue + (displayedValues == null ? 0 : displayedValues.length - 1);
        mMinShowIndex = 0;
        mMaxShowIndex = rawCount() - 1;
        if (needRefresh) {
            refresh();
        }
    }

    private void resetShowRange() {
        mMinShowIndex = 0;
        mMaxShowIndex = rawCount() - 1;
        refresh();
    }

    /**
     * Lets only the contents from raw index minShowIndex to maxShowIndex be picked.
     */
    public void setMinAndMaxShowIndex(int minShowIndex, int maxShowIndex, boolean needRefresh) {
        mMinShowIndex = minShowIndex;
        mMaxShowIndex = maxShowIndex;
        if (needRefresh) {
            refresh();
        }
    }

    /**
     * Picks the content at the raw index (kept inside the show range).
     */
    public void setPickedIndexRelativeToRaw(int index) {
        mPicker.setValue(index);
    }

    public int getValue() {
        return mMinValue + mPicker.getValue();
    }

    public void setValue(int value) {
        mPicker.setValue(value - mMinValue);
    }

    /**
     * @return the content picked now
     */
    public String getContentByCurrValue() {
        return rawContent(mPicker.getValue());
    }
}
