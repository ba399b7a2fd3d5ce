/*
 * Sets the spacing around each RecyclerView item from a map of top, bottom, left and right values,
 * which are converted from sp to pixels on every offset request. For layout type 1 (linear), every
 * item gets top and bottom space. It also gets left and right space, except on the left of the
 * first item and the right of the last. For layout type 2 (grid), top and bottom apply to every
 * cell, and horizontal space is split across columns so the edge columns get no outer gap. Any
 * other layout type leaves all offsets at zero.
 */
package com.huawei.partner360phone.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.util.CommonUtils;

import java.util.HashMap;

/**
 * 为 {@link RecyclerView} 的
 * {@link androidx.recyclerview.widget.LinearLayoutManager}
 * {@link androidx.recyclerview.widget.GridLayoutManager}
 * 两种布局静态设置每个 item 四周的{@link Rect}
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "com.huawei.partner360phone.util.SpacesItemDecoration";
    private static final int LINEARLAYOUT_MANAGER = 1;
    private static final int GRIDLAYOUT_MANAGER = 2;

    // 上下左右的间距
    private HashMap<String, Integer> spaceValue;
    // 布局类型
    private int layoutType;

    // 列数
    private int spanCount;
    // 数据总个数
    private int itemCount;

    private Context context;

    /**
     * itemCount is fixed here, so the last-item check uses this count, not the adapter's current
     * size.
     */
    public SpacesItemDecoration(Context context, HashMap<String, Integer> spaceValue, int layoutType, int spanCount, int itemCount) {
        this.context = context;
        this.spaceValue = spaceValue;
        this.layoutType = layoutType;
        this.spanCount = spanCount;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int topSpace = 0;
        int bottomSpace = 0;
        int leftSpace = 0;
        int rightSpace = 0;

        // A missing key gives 0 px, and a present value is treated as sp and converted with
        // CommonUtils.sp2px.
        if (spaceValue.get("top_space") != null) {
            topSpace = CommonUtils.sp2px(context, spaceValue.get("top_space"));
        }

        if (spaceValue.get("bottom_space") != null) {
            bottomSpace = CommonUtils.sp2px(context, spaceValue.get("bottom_space"));
        }

        if (spaceValue.get("left_space") != null) {
            leftSpace = CommonUtils.sp2px(context, spaceValue.get("left_space"));
        }

        if (spaceValue.get("right_space") != null) {
            rightSpace = CommonUtils.sp2px(context, spaceValue.get("right_space"));
        }

        // 当前view的布局定位 从0开始的 下标
        int position = parent.getChildAdapterPosition(view);

        if (layoutType == LINEARLAYOUT_MANAGER) {
            outRect.top = topSpace;
            outRect.bottom = bottomSpace;

            // The first item gets no left gap and the last no right gap. For example, with 5
            // items, positions 1 to 4 get left space and positions 0 to 3 get right space.
            if (position != 0) {
                outRect.left = leftSpace;
            }

            if (position != itemCount - 1) {
                outRect.right = rightSpace;
            }
        } else if (layoutType == GRIDLAYOUT_MANAGER) {
            //计算每一项左右的间隔
            int column = position % spanCount;
            // Example with spanCount 3 and 12 px sides: column 0 gets 0 left and 8 right, column 1
            // gets 4 and 4, column 2 gets 8 and 0.
            if (column == 0) {
                outRect.left = 0;
                outRect.right = rightSpace - (column + 1) * rightSpace / spanCount;
            } else if (column == spanCount - 1) {
                // Integer division truncates: with spanCount 3 and a left value of 10, column 2
                // gets a left offset of 6.
                outRect.left = column * leftSpace / spanCount;
                outRect.right = 0;
            } else {
                // When left and right are equal, the right offset of one column plus the left
                // offset of the next adds up to that value, as in 8 + 4 = 12.
                outRect.left = column * leftSpace / spanCount;
                outRect.right = rightSpace - (column + 1) * rightSpace / spanCount;
            }
            // Every cell gets the same vertical spacing, so neighbouring rows are separated by
            // bottom plus top.
            outRect.top = topSpace;
            outRect.bottom = bottomSpace;
        }
    }
}
