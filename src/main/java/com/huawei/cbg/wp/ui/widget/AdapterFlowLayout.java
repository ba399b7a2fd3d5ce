package com.huawei.cbg.wp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.list.BaseListAdapter;
import com.huawei.cbg.wp.ui.list.BaseViewHolder;
import com.huawei.wp.commonui.widget.FluidLayout;

/**
 * Adapter Flow Layout
 *
 */
public class AdapterFlowLayout extends FluidLayout {

    /**
     * Children are rebuilt only by setAdapter. Nothing here listens for later changes in the
     * adapter.
     */
    public BaseListAdapter adapter;

    public OnItemClickListener onItemClickListener;

    /**
     * Adapter Flow Layout
     *
     */
    public interface OnItemClickListener {
        /**
         * on itemclick
         *
         * @param itemView view
         * @param pos position
         */
        void onItemClick(View itemView, int pos);
    }

    public AdapterFlowLayout(Context context) {
        this(context, null);
    }

    public AdapterFlowLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Children inflated from XML get FluidLayout params, not the nested LayoutParams class below.
     */
    @Override
    public FluidLayout.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new FluidLayout.LayoutParams(this.getContext(), attributeSet);
    }

    @Override
    public FluidLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new FluidLayout.LayoutParams(layoutParams);
    }

    /**
     * Layout Params class for use with AdapterFlowLayout.
     *
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Creates a new set of layout parameters with the specified width and height.
         *
         * @param width The width, either {@link #MATCH_PARENT}, {@link #WRAP_CONTENT} or a fixed size in pixels
         * @param height The height, either {@link #MATCH_PARENT}, {@link #WRAP_CONTENT} or a fixed size in pixels
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Copy constructor. Clones the width, height and margin values of the source.
         *
         * @param source The layout params to copy from
         */
        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * Copy constructor. Clones the width and height values of the source.
         *
         * @param source The layout params to copy from
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Set Adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(BaseListAdapter adapter) {
        // adapter must be non-null, because getItemCount is called on it directly. Existing
        // children are removed first so that repeated calls do not stack items.
        this.adapter = adapter;
        removeAllViews();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            BaseViewHolder viewHolder = adapter.createViewHolder(this, adapter.getItemViewType(i));
            // Wrap-content in both directions, so each item keeps its own measured size.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The view is added before binding, so it already has its parent when bindViewHolder
            // runs.
            this.addView(viewHolder.getItemView(), lp);
            adapter.bindViewHolder(viewHolder, i);

            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            viewHolder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after setAdapter still takes
                    // effect.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
