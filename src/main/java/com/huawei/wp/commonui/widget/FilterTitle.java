/*
 * A compound header that inflates filter_title into itself and shows up to three filter labels
 * plus a flag icon. setFilterTitle picks how many labels are visible, and their text size, from
 * the list length. Its flag argument decides both the icon and whether the title row is clickable.
 * Taps on the row go through onTitleLayoutClick to the single OnTitleClickListener stored by the
 * setOnClickListener overload.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

import java.util.ArrayList;

public class FilterTitle extends LinearLayout {
    public LinearLayout mFilterTitleLayout;
    public MarqueeTextView mOrgTv;
    public MarqueeTextView mBrandTv;
    public MarqueeTextView mProdTv;
    public ImageView mFilterFlagIv;
    public Context mContext;

    /**
     * Set through setOnClickListener(OnTitleClickListener); while it is null, taps on the row do
     * nothing.
     */
    public OnTitleClickListener onTitleClickListener;

    public FilterTitle(Context context) {
        this(context, null);
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     */
    public FilterTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public FilterTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with attachToRoot true must come before initView, whose findViewById calls
        // look up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.filter_title, this, true);
        initView();
    }

    private void initView() {
        mFilterTitleLayout = findViewById(R.id.filter_title);
        mOrgTv = findViewById(R.id.tv_org);
        mBrandTv = findViewById(R.id.tv_brand);
        mProdTv = findViewById(R.id.tv_prod);
        mFilterFlagIv = findViewById(R.id.iv_filter_flag);
        mFilterTitleLayout.setClickable(false);
        mFilterFlagIv.setVisibility(GONE);
        // View.setOnClickListener marks a view clickable, so after this line the row stays
        // clickable until setFilterTitle sets it from the flag argument.
        mFilterTitleLayout.setOnClickListener(this::onTitleLayoutClick);
    }

    /**
     * setFilterTitle
     *
     * @param title
     * @param flag
     */
    public void setFilterTitle(ArrayList<String> title, boolean flag) {
        // A null list hides all labels and the icon and disables taps, but leaves the row's own
        // visibility as it was.
        if (title == null) {
            mFilterTitleLayout.setClickable(false);
            mOrgTv.setVisibility(GONE);
            mBrandTv.setVisibility(GONE);
            mProdTv.setVisibility(GONE);
            mFilterFlagIv.setVisibility(GONE);
            return;
        }
        mFilterTitleLayout.setVisibility(VISIBLE);
        if (flag) {
            mFilterFlagIv.setVisibility(VISIBLE);
            mFilterTitleLayout.setClickable(true);
        } else {
            mFilterTitleLayout.setClickable(false);
            mFilterFlagIv.setVisibility(GONE);
        }
        // Text sizes shrink as labels are added: 14 for one label, 12 for two and 10 for three, in
        // scaled pixels.
        if (title.size() == 3) {
            // 三个，紧凑型显示
            mOrgTv.setTextSize(10);
            mBrandTv.setTextSize(10);
            mProdTv.setTextSize(10);
            mOrgTv.setVisibility(VISIBLE);
            mBrandTv.setVisibility(VISIBLE);
            mProdTv.setVisibility(VISIBLE);
            mOrgTv.setText(title.get(0));
            mBrandTv.setText(title.get(1));
            mProdTv.setText(title.get(2));
        } else if (title.size() == 2) {
            // 两个
            mOrgTv.setTextSize(12);
            mBrandTv.setTextSize(12);
            mOrgTv.setVisibility(VISIBLE);
            mBrandTv.setVisibility(VISIBLE);
            mProdTv.setVisibility(GONE);
            mOrgTv.setText(title.get(0));
            mBrandTv.setText(title.get(1));
        } else if (title.size() == 1) {
            // 一个
            mOrgTv.setTextSize(14);
            mOrgTv.setVisibility(VISIBLE);
            mBrandTv.setVisibility(GONE);
            mProdTv.setVisibility(GONE);
            mOrgTv.setText(title.get(0));
        } else if (title.isEmpty()) {
            mOrgTv.setVisibility(GONE);
            mBrandTv.setVisibility(GONE);
            mProdTv.setVisibility(GONE);
        }
    }

    /**
     * title 点击事件
     *
     * @param listener
     */
    public void setOnClickListener(OnTitleClickListener listener) {
        // This overload takes an OnTitleClickListener and only stores it; the View.OnClickListener
        // set in initView stays in place and calls it.
        this.onTitleClickListener = listener;
    }

    private void onTitleLayoutClick(View v) {
        if (this.onTitleClickListener != null) {
            this.onTitleClickListener.onClick();
        }
    }

    /**
     * onTitleClickListener
     */
    public interface OnTitleClickListener {
        void onClick();
    }
}
