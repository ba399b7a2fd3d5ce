/*
 * Sets up a RecyclerView from XML attributes as either a vertical list or a grid with item gaps,
 * and accepts only CITListAdapter adapters. Each constructor calls initView. That method reads
 * listMode, columns and the two gaps, and in grid mode it creates a GridItemDecoration that
 * setColumnCount and setItemGap later update. After each layout the view checks whether its height
 * is WRAP_CONTENT. If it is, the view ignores touch events so it never scrolls itself.
 */
package com.huawei.cit.widget.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.list.decoration.GridItemDecoration;

public class CITListView extends RecyclerView
{
    public static final int MODE_LIST = 0;

    public static final int MODE_GRID = 1;

    /**
     * Set in onLayout and read in onTouchEvent.
     */
    private boolean mDisableScroll = false;

    private ItemDecoration mItemDecoration = null;

    public CITListView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    /**
     * 初始化组件.
     *
     * @param context 上下文对象
     * @param attrs 属性集
     * @param defStyleAttr 默认属性样式
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.list.CITListView");
        // With null attrs, every attribute read below falls back to its default, which gives list
        // mode.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CITListView, defStyleAttr, 0);

        //网格模式，默认列表模式
        if (a.getInteger(R.styleable.CITListView_listMode, 0) != MODE_GRID) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        else {
            // The decoration must exist before setColumnCount and setItemGap, because both do
            // nothing to it while it is null.
            mItemDecoration = new GridItemDecoration();
            // Two columns when the attribute is absent.
            int column = a.getInteger(R.styleable.CITListView_columns, 2);
            setLayoutManager(new GridLayoutManager(context, column));
            addItemDecoration(mItemDecoration);
            setColumnCount(column);
            int v = a.getDimensionPixelOffset(R.styleable.CITListView_verticalGap, 0);
            int h = a.getDimensionPixelOffset(R.styleable.CITListView_horizontalGap, 0);
            setItemGap(v, h);
        }

        a.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // This is recomputed on each layout, so a later change of the height param takes effect
        // from the next layout.
        mDisableScroll = getLayoutParams().height == LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        //如果当前高度是WRAP_CONTENT，表示当前View应该全部显示，所以禁掉ListView自身的滚动
        if (mDisableScroll) {
            return false;
        }

        return super.onTouchEvent(e);
    }

    @Override
    public CITListAdapter getAdapter()
    {
        return (CITListAdapter) super.getAdapter();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter)
    {
        // Any adapter is allowed in the layout editor, so previews do not throw.
        if (!this.isInEditMode() && !(adapter instanceof CITListAdapter))
            throw new IllegalArgumentException("MUST use CITListAdapter!");

        super.setAdapter(adapter);
    }

    public void setAdapter(CITListAdapter adapter)
    {
        // The parameter type already guarantees the adapter class, so no check is needed.
        super.setAdapter(adapter);
    }

    public void setColumnCount(int n)
    {
        // Updates both the decoration and the span count so they agree; in list mode both checks
        // fail and nothing changes.
        if (mItemDecoration != null)
            ((GridItemDecoration)mItemDecoration).setColumnCount(n);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
            ((GridLayoutManager) layoutManager).setSpanCount(n);
    }

    public void setItemGap(int v, int h)
    {
        // Only grid mode has a decoration, so gaps are ignored for a list.
        if (mItemDecoration == null)
            return;
        ((GridItemDecoration)mItemDecoration).setItemGapVertical(v);
        ((GridItemDecoration)mItemDecoration).setItemGapHorizontal(h);
    }

    public CITListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CITListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
}
