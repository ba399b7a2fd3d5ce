/*
 * Filter bar: a LinearLayout wrapping one GridView with one column per FilterBean, backed by a
 * FilterAdapter. Every constructor calls initView, which builds the grid and adapter. setData
 * sizes the bar and columns from the bean list, gives the list to the adapter and clears the
 * chosen cell. A tap on a clickable cell marks it chosen in the adapter and passes its index to
 * the listener.
 */
package com.huawei.cbg.wp.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.util.DensityUtil;

import java.util.List;

public class CbgFilter extends LinearLayout {
    public OnFilterItemClickListener listener;

    public FilterAdapter filterAdapter;

    public GridView mGridView;

    /**
     * Bar height in dp, converted to pixels in setView, so setHeight must be called before setData
     * to take effect.
     */
    public int height = 40;

    public CbgFilter(Context context) {
        super(context, null);
        initView(context);
    }

    private void initView(Context context) {
        // Makes initView a no-op once the grid exists.
        if (mGridView != null) {
            return;
        }
        mGridView = new GridView(context);
        mGridView.setGravity(Gravity.CENTER);
        filterAdapter = new FilterAdapter(context);
        mGridView.setAdapter(filterAdapter);
        mGridView.setVerticalScrollBarEnabled(false);
        mGridView.setHorizontalScrollBarEnabled(false);
        addView(mGridView);
        setGravity(Gravity.CENTER);
    }

    private void setView(Context context, List<FilterBean> beans) {
        if (mGridView == null) {
            return;
        }
        // A null or empty list leaves layout and click handling as they were, though setData still
        // passes it to the adapter.
        if (beans == null || beans.size() == 0) {
            return;
        }
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, height)));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Column width splits the window width evenly, e.g. a 1080 px window with 3 beans gives
        // 360 px columns.
        mGridView.setColumnWidth(DensityUtil.getWindowWidth(context) / beans.size());
        mGridView.setLayoutParams(lp);
        mGridView.setNumColumns(beans.size());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions beyond the captured list, or on beans that are not clickable,
                // change nothing and fire no callback.
                if (position < beans.size() && beans.get(position).isClickable()) {
                    filterAdapter.setChosedposition(position);
                    if (listener != null) {
                        listener.onFilterItemClick(position);
                    }
                }
            }
        });
    }

    public void setClickPosition(int clickPosition) {
        // filterAdapter is created in initView by every constructor, so this has an adapter to
        // call.
        filterAdapter.setChosedposition(clickPosition);
    }

    public void setData(Context context, List<FilterBean> beans) {
        setView(context, beans);
        if (filterAdapter != null) {
            filterAdapter.setDatas(beans);
            // -1 matches no position, so after new data no title is highlighted.
            setClickPosition(-1);
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    public CbgFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public CbgFilter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnFilterItemClickListener {
        void onFilterItemClick(int position);
    }
}
