/*
 * Settings row that pairs a title with a SlidButton switch and reads the same BrowserSimpleItem
 * attributes as SimpleItem. The constructor reads the attributes and inflates the row layout.
 * onFinishInflate then applies the title and looks up the switch. setChecked,
 * setSwitchStatusChanged and the title setters rely on XML inflation having set mTitleView and
 * mSwitchView.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.safebrowser.R;

public class SimpleSwitchItem extends RelativeLayout {
    public TextView mTitleView;
    public SlidButton mSwitchView;
    public String mTitleStr;
    public float mTitleTextSize;
    public ColorStateList mTitleTextColor;
    public Context mContext;

    public SimpleSwitchItem(Context context) {
        this(context, null);
    }

    public SimpleSwitchItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SimpleSwitchItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrowserSimpleItem, defStyleAttr, 0);
        if (typedArray != null) {
            mTitleStr = typedArray.getString(R.styleable.BrowserSimpleItem_BrowserBrTitleText);
            // A missing size attribute reads as 0, which initTitle treats as keeping the layout's
            // size.
            mTitleTextSize = typedArray.getFloat(R.styleable.BrowserSimpleItem_BrowserBrTitleTextSize, 0);
            mTitleTextColor = typedArray.getColorStateList(R.styleable.BrowserSimpleItem_BrowserBrTitleTextColor);
            LayoutInflater.from(context).inflate(R.layout.browser_simple_switch_item, this, true);
            typedArray.recycle();
        }
    }

    private void initTitle() {
        mTitleView = (TextView) findViewById(R.id.item_title);
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitleView.setText(mTitleStr);
            mTitleView.setVisibility(VISIBLE);
        }
        if (mTitleTextSize != 0) {
            mTitleView.setTextSize(mTitleTextSize);
        }
        if (mTitleTextColor != null) {
            mTitleView.setTextColor(mTitleTextColor);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initTitle();
        mSwitchView = (SlidButton) findViewById(R.id.item_switch);
    }

    /**
     * Goes through SlidButton.setState, which redraws only on a real change and never calls the
     * change listener, so programmatic updates are not reported back.
     */
    public void setChecked(boolean state) {
        mSwitchView.setState(state);
    }

    public void setSwitchStatusChanged(final OnSwitchChangedListener listener) {
        // A null listener is ignored and any earlier one is kept. Otherwise the wrapper forwards
        // each state SlidButton reports: a quick tap always flips and reports, while a drag
        // reports only when the release side differs from the old state.
        if (listener == null) {
            return;
        }
        mSwitchView.setOnChangedListener(new SlidButton.OnChangedListener() {
            @Override
            public void onChanged(boolean status) {
                listener.onChangeListener(status);
            }
        });
    }

    public void setTitleStr(String title) {
        // Null or empty titles are ignored, so an existing title cannot be cleared here.
        if (!TextUtils.isEmpty(title)) {
            mTitleStr = title;
            mTitleView.setText(mTitleStr);
        }
    }

    /**
     * Unlike the XML size, which initTitle applies in sp, this value is taken as pixels.
     */
    public void setTitleTextSize(float dimension) {
        mTitleTextSize = dimension;
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
    }

    public interface OnSwitchChangedListener {
        void onChangeListener(boolean state);
    }
}
