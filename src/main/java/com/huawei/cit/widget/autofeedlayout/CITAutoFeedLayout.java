/*
 * Places children left to right and wraps them onto a new row when the current row runs out of
 * width. onMeasure walks the children to sum row heights for its own height, and onLayout walks
 * them again to position each one. Both use the gaps from setHorizontalSpace and setVerticalSpace,
 * given in dp, and the constructor reads screen width and density from the context.
 */
package com.huawei.cit.widget.autofeedlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.PxActionTracker;

/**
 * 自动换行的流式布局
 *
 */

public class CITAutoFeedLayout extends ViewGroup {

    private static final String TAG = "CITAutoFeedLayout";


    /**
     * 水平间隔
     */
    private int horizontalSpace;
    /**
     * 竖直间隔
     */
    private int verticalSpace;

    /**
     * Used as the measured width when the parent gives no exact width; density feeds dip2px.
     */
    private int mScreenWidth;
    private float mDensity;
    /**
     * Raw pixels, not dp, added above the first row in onLayout and to the wrap-content height in
     * onMeasure.
     */
    private static final int SPACING = 10;

    public CITAutoFeedLayout(Context context) {
        this(context, null);
    }

    public CITAutoFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mDensity = context.getResources().getDisplayMetrics().density;
        PxActionTracker.getInstance().track("com.huawei.cit.widget.autofeedlayout.CITAutoFeedLayout");
    }

    // dp转为px
    private int dip2px(float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel: at density 2.0, 10 dp gives
        // 20.5 and then 20.
        return (int) (dpValue * mDensity + 0.5f);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft(); // view x坐标
        int childTop = getPaddingTop() + SPACING;
        int maxChildViewHeight = 0; // 最高那个item的高度
        int child_num = getChildCount(); // item数目
        for (int i = 0; i < child_num; i++) {
            View childView = getChildAt(i);

            // The first child always sits at the starting corner; each later child goes after the
            // previous one's width plus the gap.
            if (i > 0) {
                // 最高那个item的高度
                if (getChildAt(i - 1).getMeasuredHeight() > maxChildViewHeight) {
                    maxChildViewHeight = getChildAt(i - 1).getMeasuredHeight();
                }
                childLeft += getChildAt(i - 1).getMeasuredWidth() + dip2px(horizontalSpace);

                // A child whose right edge would reach the right padding starts a new row below
                // the tallest earlier child of this row. With width 300, no padding and no gap,
                // three 120-wide children sit at x 0 and 120, and the third, whose edge would be
                // 360, moves to x 0 on the next row.
                if (childLeft + childView.getMeasuredWidth() >= getWidth() - getPaddingRight()) {
                    childLeft = getPaddingLeft();
                    childTop += maxChildViewHeight + dip2px(verticalSpace);
                    maxChildViewHeight = 0;
                }
            }

            int childRight = childLeft + childView.getMeasuredWidth();
            int childBottom = childTop + childView.getMeasuredHeight();
            childView.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 必须要执行
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int child_num = getChildCount(); // item数目
        int rowWidth = getPaddingLeft() + getPaddingRight(); // 每行宽度，依次叠加，大于等于可用宽度则需要换行
        int rowHeight = 0;// 这一行最高那个item的高度，便于下一行向下排版
        int totalHeight = 0; // 总高度，供measure调用
        for (int i = 0; i < child_num; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // 这一行最高那个item的高度
            if (childView.getMeasuredHeight() + childView.getPaddingTop() + childView.getPaddingBottom() > rowHeight) {
                // Row height counts each child's measured height plus its own vertical padding.
                rowHeight = childView.getMeasuredHeight() + childView.getPaddingTop() + childView.getPaddingBottom();
            }

            rowWidth += childView.getMeasuredWidth()
                    + dip2px(horizontalSpace)
                    + childView.getPaddingLeft()
                    + childView.getPaddingRight();
            // Once the running width reaches the available width, this child opens a new row and
            // the finished row's height plus the gap is added. With width 300, no padding or gap
            // and 120 by 40 children, the third child brings the width to 360, so the total
            // becomes 40 and the last row adds 40 more, giving 80.
            if (rowWidth >= widthSize) {
                rowWidth = getPaddingLeft() + getPaddingRight() + childView.getMeasuredWidth()
                        + dip2px(horizontalSpace) + childView.getPaddingLeft() + childView.getPaddingRight(); // 下一行的宽度
                totalHeight += rowHeight + dip2px(verticalSpace); // 累加上上一行的高度
                rowHeight = childView.getMeasuredHeight() + childView.getPaddingTop() + childView.getPaddingBottom(); // 下一行的高度
            }
        }
        totalHeight += rowHeight; // 累加上最后一行的高度

        // 设置最终尺寸，heightMeasureSpec由父窗口确定，比如若父窗口给的是wrap_content，必须设，否则无法正确显示
        int desiredWidth = widthSize;
        // Any non-exact width mode, such as wrap_content, takes the full screen width.
        if (widthMode != MeasureSpec.EXACTLY) {
            desiredWidth = mScreenWidth;
        }

        int desiredHeight = heightSize;
        // A non-exact height is the summed rows plus vertical padding and SPACING, so the 80 in
        // that example becomes 90 with no padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            desiredHeight = totalHeight + getPaddingBottom() + getPaddingTop() + SPACING;
        }

        PhX.log().i(TAG, "widthSize" + desiredWidth);
        PhX.log().i(TAG, "heightSize" + desiredHeight);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * Value is in dp; onMeasure and onLayout convert it with dip2px on each pass.
     */
    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }


}
