package com.huawei.cit.widget.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontal gaps between columns, vertical gaps between rows,
 * none at the outer edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mColumnCount = 1;
    private int mGapVertical;
    private int mGapHorizontal;

    public void setColumnCount(int columnCount) {
        mColumnCount = Math.max(1, columnCount);
    }

    public void setItemGapVertical(int gap) {
        mGapVertical = gap;
    }

    public void setItemGapHorizontal(int gap) {
        mGapHorizontal = gap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mColumnCount;
        // Each cell gives up the same share of width, so the columns stay equally wide.
        outRect.left = column * mGapHorizontal / mColumnCount;
        outRect.right = mGapHorizontal - (column + 1) * mGapHorizontal / mColumnCount;
        outRect.top = position >= mColumnCount ? mGapVertical : 0;
    }
}
