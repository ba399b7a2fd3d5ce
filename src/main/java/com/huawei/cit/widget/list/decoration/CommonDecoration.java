/*
 * Reserves a gap below each row except the last adapter item and paints a fixed-colour rectangle
 * into that gap in onDraw. getItemOffsets and onDraw use the same height and the same last-item
 * test, so the line fills the gap exactly.
 */
package com.huawei.cit.widget.list.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness below every row but the last of a vertical list.
 */
public class CommonDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public CommonDecoration(Context context, @DimenRes int heightRes) {
        // Kept at 1 pixel or more, so a dimension that rounds to 0 still leaves a visible line.
        mHeight = Math.max(1, context.getResources().getDimensionPixelSize(heightRes));
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The test uses the adapter's item count. With 5 items, positions 0 to 3 get the gap and
        // position 4 gets none.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? mHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn just for rows on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
            }
        }
    }
}
