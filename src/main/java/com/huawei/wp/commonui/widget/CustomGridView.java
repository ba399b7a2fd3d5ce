package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 自定义GridView,高度随内容完全展开
 */
public class CustomGridView extends GridView {
    /**
     * constructor
     * @param context context
     */
    public CustomGridView(Context context) {
        super(context);
    }

    /**
     * constructor
     * @param context context
     * @param attrs attrs
     */
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * constructor
     * @param context context
     * @param attrs attrs
     * @param defStyle style
     */
    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 重写该方法，达到使GridView适应ScrollView的效果 */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec stores size in its lower 30 bits, so MAX_VALUE >> 2 is the largest size
        // that fits. With AT_MOST the grid measures every row and takes its full content height,
        // letting an outer ScrollView do the scrolling.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
