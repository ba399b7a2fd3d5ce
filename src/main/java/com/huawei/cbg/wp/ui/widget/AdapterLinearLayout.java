/*
 * Vertical LinearLayout that builds one child per adapter item at once, with no recycling.
 * setAdapter clears the current children, then for each position creates a view holder for that
 * item's view type, adds its view at full width and wrapped height, and binds it. Data changes are
 * only shown when setAdapter is called again.
 */
package com.huawei.cbg.wp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.list.BaseListAdapter;
import com.huawei.cbg.wp.ui.list.BaseViewHolder;

/**
 * 适配器布局
 *
 */
public class AdapterLinearLayout extends LinearLayout {

    public BaseListAdapter adapter;

    public AdapterLinearLayout(Context context) {
        super(context);
        init();
    }

    public AdapterLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdapterLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 初始化设置，垂直布局
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * set Adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        // Clearing first means a second setAdapter call replaces the old rows instead of adding to
        // them. A null adapter throws a NullPointerException at getItemCount.
        removeAllViews();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            BaseViewHolder viewHolder = adapter.createViewHolder(this, adapter.getItemViewType(i));
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            this.addView(viewHolder.getItemView(), lp);
            adapter.bindViewHolder(viewHolder, i);
        }
    }
}
