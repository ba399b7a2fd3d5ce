/*
 * Header that shows one to three filter labels and an optional flag icon, inflated from a layout
 * into itself. setFilterTitle accepts a single string or a list. Font size shrinks as the label
 * count grows: 14 for one, 12 for two, 10 for three. isHavePre controls both the flag's visibility
 * and whether the title row is clickable. Clicks on the title row go to an OnTitleClickListener
 * that is registered through this class's own setOnClickListener overload.
 */
package com.huawei.cbg.wp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;
import com.huawei.wp.commonui.widget.MarqueeTextView;

import java.util.ArrayList;

/**
 * FilterTitle
 *
 */
public class FilterTitle extends LinearLayout {

    public LinearLayout mFilterTitleLayout;

    public MarqueeTextView mOrgTv;

    public MarqueeTextView mBrandTv;

    public MarqueeTextView mProdTv;

    public ImageView mFilterFlagIv;

    public Context mContext;

    public OnTitleClickListener onTitleClickListener;

    /**
     * OnTitleClickListener
     *
     */
    public interface OnTitleClickListener {
        /**
         * onClick
         *
         * @param view view
         */
        void onClick(View view);
    }

    public FilterTitle(Context context) {
        this(context, null);
    }

    public FilterTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflation must happen before initView, whose findViewById calls need the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.cbg_layout_filter_title, this, true);
        initView();
    }

    private void initView() {
        mFilterTitleLayout = findViewById(R.id.filter_title);
        mOrgTv = findViewById(R.id.filter_tv_org);
        mBrandTv = findViewById(R.id.filter_tv_brand);
        mProdTv = findViewById(R.id.filter_tv_prod);
        mFilterFlagIv = findViewById(R.id.filter_iv_flag);

        // The row starts non-clickable with its flag hidden, until a setFilterTitle call passes
        // isHavePre as true.
        mFilterTitleLayout.setClickable(false);
        mFilterFlagIv.setVisibility(GONE);
        mFilterTitleLayout.setOnClickListener(this::notifyTitleClick);
    }

    /**
     * Clicks are ignored while no title listener has been registered.
     */
    private void notifyTitleClick(View view) {
        if (onTitleClickListener != null) {
            onTitleClickListener.onClick(view);
        }
    }

    /**
     * setFilterTitle
     *
     * @param title title
     * @param isHavePre isHavePre
     */
    public void setFilterTitle(String title, boolean isHavePre) {
        // Null or empty input hides every label and the flag but leaves mFilterTitleLayout's own
        // visibility as it is. A later non-empty call sets that layout visible again.
        if (title == null || title.isEmpty()) {
            mFilterTitleLayout.setClickable(false);
            mOrgTv.setVisibility(GONE);
            mBrandTv.setVisibility(GONE);
            mProdTv.setVisibility(GONE);
            mFilterFlagIv.setVisibility(GONE);
            return;
        }
        mFilterTitleLayout.setVisibility(VISIBLE);
        if (isHavePre) {
            mFilterTitleLayout.setClickable(true);
            mFilterFlagIv.setVisibility(VISIBLE);
        } else {
            mFilterTitleLayout.setClickable(false);
            mFilterFlagIv.setVisibility(GONE);
        }
        // A single string always goes into mOrgTv at size 14, the same as a one-element list.
        mOrgTv.setTextSize(14);
        mOrgTv.setVisibility(VISIBLE);
        mBrandTv.setVisibility(GONE);
        mProdTv.setVisibility(GONE);
        mOrgTv.setText(title);
    }

    /**
     * setFilterTitle
     *
     * @param filters filters
     * @param isHavePre isHavePre
     */
    public void setFilterTitle(ArrayList<String> filters, boolean isHavePre) {
        if (filters == null || filters.isEmpty()) {
            mFilterTitleLayout.setClickable(false);
            mOrgTv.setVisibility(GONE);
            mProdTv.setVisibility(GONE);
            mBrandTv.setVisibility(GONE);
            mFilterFlagIv.setVisibility(GONE);
            return;
        }
        mFilterTitleLayout.setVisibility(VISIBLE);
        if (isHavePre) {
            mFilterFlagIv.setVisibility(VISIBLE);
            mFilterTitleLayout.setClickable(true);
        } else {
            mFilterFlagIv.setVisibility(GONE);
            mFilterTitleLayout.setClickable(false);
        }
        // For example, the list ["A", "B"] takes case 2: A and B appear at size 12 and mProdTv is
        // hidden. Lists longer than three reach the default branch. The flag and clickability are
        // still updated there, but the labels keep their earlier text, size and visibility.
        switch (filters.size()) {
            case 3:
                mBrandTv.setTextSize(10);
                mOrgTv.setTextSize(10);
                mProdTv.setTextSize(10);
                mProdTv.setVisibility(VISIBLE);
                mOrgTv.setVisibility(VISIBLE);
                mBrandTv.setVisibility(VISIBLE);
                mOrgTv.setText(filters.get(0));
                mBrandTv.setText(filters.get(1));
                mProdTv.setText(filters.get(2));
                break;
            case 2:
                mOrgTv.setTextSize(12);
                mBrandTv.setTextSize(12);
                mOrgTv.setVisibility(VISIBLE);
                mBrandTv.setVisibility(VISIBLE);
                mProdTv.setVisibility(GONE);
                mOrgTv.setText(filters.get(0));
                mBrandTv.setText(filters.get(1));
                break;
            case 1:
                mOrgTv.setTextSize(14);
                mOrgTv.setVisibility(VISIBLE);
                mBrandTv.setVisibility(GONE);
                mProdTv.setVisibility(GONE);
                mOrgTv.setText(filters.get(0));
                break;
            default:
                break;
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type. It only stores the
     * callback, which fires for clicks on mFilterTitleLayout and not on this view as a whole.
     */
    public void setOnClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }
}
