package com.huawei.partner360phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.layoutmanager.MyGridLayoutManager;

/**
 * 首页-类别
 */
public class CategoryRecyclerView extends RecyclerView {
    private Context context = null;
    private float downX = (float) 0.0;
    private int shortestDistance;
    private float slideDistance = (float) 0.0;
    private float scrollX = (float) 0.0;
    private int spanRow = 1;             // 总共有多少行
    private int spanColumn = 4;          // 一页有多少列
    private int totalPage = 2;           // 总共有多少页
    private int currentPage = 1;         // now in which page

    private Adapter categoryAdapter;

    private void Init(Context context) {
        this.context = context;
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layout);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public CategoryRecyclerView(@NonNull Context context) {
        super(context);
        Init(context);
    }

    public CategoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    // 一页占区域的宽度的1/3则翻页
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Swipe threshold is a third of the measured width, e.g. 1080 px wide gives 360 px;
        // recomputed on every measure.
        shortestDistance = getMeasuredWidth() / 3;
    }

    // set the drag distance total
    @Override
    public void onScrolled(int dx, int dy) {
        // Running horizontal offset of the content, summed from every scroll delta; ACTION_UP uses
        // it to find how far the list sits from a page start.
        scrollX += dx;
        super.onScrolled(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // paging only applies with 10 or more items
        if (categoryAdapter == null || categoryAdapter.getItemCount() < 10) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                // save the x-drag at beginning
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Positive means a drag to the right. A drag no longer than the threshold
                    // leaves currentPage unchanged, so the list snaps back to the current page.
                    slideDistance = event.getX() - downX;
                    if (Math.abs(slideDistance) > shortestDistance) {
                        if (slideDistance > 0) {
                            // back to the previous page
                            currentPage = (currentPage == 1) ? 1 : (currentPage - 1);
                        } else {
                            // on to the next page
                            currentPage = (currentPage == totalPage) ? (currentPage) : (currentPage + 1);
                        }
                    }
                    // Scroll by the target page start minus the current offset, e.g. page 2, width
                    // 1080, scrollX 700 gives +380. Returning true keeps ACTION_UP from super, so
                    // RecyclerView's own fling does not run against this snap.
                    smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    // On the last page a leftward drag is consumed, so the content cannot be
                    // pulled past the final page.
                    if (currentPage == totalPage && (downX - event.getX()) > 0) {
                        // disable the move right if now is end-page
                        return true;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            return super.onTouchEvent(event);
        }
    }

    private void update() {
        // 需要根据传入的数据算出总共有多少页
        int newTotal = (int) Math.ceil((double) categoryAdapter.getItemCount() / (spanRow * spanColumn));
        if (newTotal != totalPage) {
            // When the page count shrinks below the current page, move to the new last page and
            // scroll to its start.
            if (newTotal < totalPage && currentPage > newTotal) {
                currentPage = Math.max(newTotal, 1);
                // 归位
                smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);
            }
            totalPage = newTotal;
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // The page count is only recalculated when there is an adapter.
        categoryAdapter = adapter;
        // get after new data
        if (categoryAdapter != null) {
            update();
        }
    }

    /**
     * set two variable
     *
     * @param row 行
     * @param column 列
     */
    public void setPageRowAndColumn(int row, int column) {
        // totalPage is recalculated only in setAdapter, so a new row or column count takes effect
        // on the next setAdapter call.
        spanRow = row;
        spanColumn = column;
        setLayoutManager(new MyGridLayoutManager(context, spanColumn));
    }
}
