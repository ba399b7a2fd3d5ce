/*
 * Calls a listener once each time scrolling brings the final adapter item into view. On every
 * onScrolled call it checks the layout manager's last visible position against the last adapter
 * position. The isInBottom flag latches after the callback, so more scrolling while the end stays
 * visible does not fire it again. The flag clears as soon as the end leaves view. Callers can also
 * set the flag directly through setInBottom.
 */
package com.huawei.partner360phone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView上拉加载更多
 */
public class LoadMoreRecyclerView extends RecyclerView {
    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滑到底部的回调接口
     */
    public interface OnReachBottomListener {
        void onReachBottom();
    }

    private OnReachBottomListener onReachBottomListener;
    /**
     * Latch for the bottom state: true once the callback has fired, and false again after a scroll
     * that leaves the end out of view.
     */
    private boolean isInBottom;

    public void setInBottom(boolean inBottom) {
        this.isInBottom = inBottom;
    }

    public void setOnReachBottomListener(OnReachBottomListener onReachBottomListener) {
        this.onReachBottomListener = onReachBottomListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // With no listener set, nothing is computed and the latch is left unchanged.
        if (onReachBottomListener != null) {
            LayoutManager layoutManager = getLayoutManager();
            Adapter adapter = getAdapter();
            boolean isMin = false;
            // For a linear list, the bottom is reached when the last visible position equals
            // itemCount - 1, e.g. position 19 with 20 items.
            if (layoutManager instanceof LinearLayoutManager) {
                // 如果是线性列表的方式，判断最后一个可见的Item是否是最后一个子项
                isMin = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1;
            } else if (layoutManager instanceof GridLayoutManager) {
                // 如果是网格列表的方式，判断最后一个可见的Item所在的行数是否是最后一个子项所在的行数
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int count = adapter.getItemCount() / gridLayoutManager.getSpanCount();
                isMin = (gridLayoutManager.findLastVisibleItemPosition() / gridLayoutManager.getSpanCount()) == count - 1;
            }

            // Only the change from not-at-bottom to at-bottom calls the listener; repeated scrolls
            // at the bottom just keep the latch true.
            if (!isMin) {
                isInBottom = false;
            } else {
                if (!isInBottom) {
                    onReachBottomListener.onReachBottom();
                    isInBottom = true;
                }
            }
        }
    }
}
