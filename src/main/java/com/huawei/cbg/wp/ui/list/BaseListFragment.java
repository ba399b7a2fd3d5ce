/*
 * Provides an abstract paged list screen: it inflates a layout holding a pull-to-refresh
 * container, a RecyclerView, empty, loading, header, footer and bottom slots, then leaves the
 * adapter, the empty and loading views, the network check and the data request to subclasses.
 * onViewCreated wires things in a fixed order and then calls init, which shows the loading view
 * and requests page one. Refresh and load-more gestures set mLoadType, adjust mCurPage and
 * nextPageToken, and call the request hooks. Subclasses report back through onRequestFinish or
 * onRequestFailed, which close the gesture animations, roll back a failed page step and either
 * replace or append mDataList. A floating back-to-top icon is registered with a suspend manager
 * and shown or hidden from the accumulated scroll distance.
 */
package com.huawei.cbg.wp.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;
import com.huawei.cit.suspend.PxStaticIconSuspendView;
import com.huawei.cit.suspend.PxSuspendManager;
import com.huawei.cit.suspend.PxSuspendZone;
import com.huawei.cit.widget.list.decoration.CommonDecoration;
import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;
import com.huawei.cit.widget.refresh.layout.listener.OnLoadmoreListener;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类
 */
public abstract class BaseListFragment<T> extends Fragment {
    /**
     * Key under which the back-to-top icon is added, shown and hidden on mSuspendManager; the
     * three calls must use the same key.
     */
    public static final String SUSPEND_ID_BACK_TO_TOP = "storeBaseMapBackToTop";

    /**
     * Scroll threshold compared against mScrollY, which sums RecyclerView dy values in pixels; the
     * icon appears only once the total exceeds it.
     */
    public static final int SHOW_SUSPEND_DATA = 1500;

    // 当前页数
    public int mCurPage = 1;

    // 每页数据量
    public int mPageSize;

    // 默认每页数据量
    public static int pageSize = 20;

    // 获取下一页的token
    public String nextPageToken;

    // 列表
    public RecyclerView mRecyclerView;

    // 没有数据时显示的空布局
    public FrameLayout mEmptyView;

    // 显示加载中的布局
    public FrameLayout mLoadingView;

    // 下拉刷新
    public CitRefreshLayout mRefreshLayout;

    // 列表头部view
    public LinearLayout mHeaderLayout;

    // 列表底部view
    public LinearLayout mFooterLayout;

    // 固定在底部的view
    public FrameLayout mBottomLayout;

    // 列表数据
    public List<T> mDataList = new ArrayList<>();

    // mRecyclerView的adapter
    public BaseListAdapter mAdapter;

    // 列表滚动的距离
    public int mScrollY;

    // 是否禁用下拉刷新
    public boolean disableRefresh = false;

    // 是否禁用上拉加载
    public boolean disableLoadMore = false;

    // 下拉刷新
    public int loadTypeRefresh = 2;

    // 上拉加载
    public int loadTypeLoadMore = 4;

    // 加载类型，默认是下拉刷新
    public int mLoadType = loadTypeRefresh;

    // 上拉加载已将页数加一且结果未返回
    private boolean mPageAdvanced = false;

    /**
     * Set in onAttach, so it is available to every view and resource call made from onViewCreated
     * onward.
     */
    public Context mContext;

    /**
     * Stays null until createSuspendView runs at the end of onViewCreated, which is why each
     * lifecycle and scroll use checks it first.
     */
    public PxSuspendManager mSuspendManager;

    /**
     * 绑定上下文
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView must fill the view fields before initRefreshLayout and the
        // empty-view slot use them, and the adapter must be set before init requests data that
        // will notify it.
        initView(view);
        initRefreshLayout();
        View emptyView = initEmptyView();
        if (emptyView != null) {
            mEmptyView.addView(emptyView);
        }
        // Read once here, so an overridden setPageSize takes effect only if it is ready at
        // view-creation time; the load-more check later compares result sizes against this value.
        mPageSize = setPageSize();
        setLayoutManager(mRecyclerView);
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        init();
        initListViewScroll();
        createSuspendView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuspendManager != null) {
            // Lets the manager release what it holds for this fragment, keyed by the same fragment
            // passed to getInstance.
            mSuspendManager.onDestroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSuspendManager != null) {
            // Pause and resume are forwarded as stop and start so the floating icon follows the
            // fragment's visible lifetime.
            mSuspendManager.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSuspendManager != null) {
            mSuspendManager.onStart();
        }
    }

    /**
     * Hook for subclasses; returns the shared static default of 20 unless overridden.
     */
    public int setPageSize() {
        return pageSize;
    }

    /**
     * Default vertical list with a one-pixel divider; subclasses override this to use another
     * layout manager or divider.
     */
    public void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonDecoration(mContext, R.dimen.divider_1_px));
    }

    /**
     * Alternative to setLayoutManager using a drawable divider; a subclass can call it from its
     * own override instead of the default.
     */
    public void setLeftSpaceLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 分隔线左空间
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.wp_shape_divider);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Only takes effect if called before onViewCreated reaches initRefreshLayout, because the flag
     * is read once there to decide whether a listener is installed.
     */
    public void disableRefresh() {
        disableRefresh = true;
    }

    public void disableLoadMore() {
        disableLoadMore = true;
    }

    /**
     * Also asks the subclass for the fixed bottom view, so addBottomLayout is called here, before
     * the adapter or data exist.
     */
    private void initView(View view) {
        mEmptyView = view.findViewById(R.id.fl_empty);
        mLoadingView = view.findViewById(R.id.fl_loading);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mHeaderLayout = view.findViewById(R.id.fl_header);
        mFooterLayout = view.findViewById(R.id.fl_footer);
        CITHeader refreshHeader = view.findViewById(R.id.refresh_header);
        // The same color is applied to all three dots of the refresh header.
        refreshHeader.setOneDotColor(getResources().getColor(R.color.default_header_color));
        refreshHeader.setTwoDotColor(getResources().getColor(R.color.default_header_color));
        refreshHeader.setThreeDotColor(getResources().getColor(R.color.default_header_color));
        mBottomLayout = view.findViewById(R.id.layout_bottom);
        View bottomView = addBottomLayout();
        if (bottomView != null) {
            mBottomLayout.addView(bottomView);
        }
    }

    private void initRefreshLayout() {
        // 支持下拉刷新
        if (disableRefresh) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setDisableContentWhenRefresh(false);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Clears any "no more data" state left by a previous load-more and hides the
                    // empty view before reloading.
                    mRefreshLayout.setLoadmoreFinished(false);
                    mEmptyView.setVisibility(View.GONE);
                    // Resets paging to the first page and drops the token so the request starts
                    // from the beginning.
                    mLoadType = loadTypeRefresh;
                    mCurPage = 1;
                    mPageAdvanced = false;
                    nextPageToken = null;
                    if (hasNetwork()) {
                        // 加载网络数据
                        requestDataList(mCurPage, mPageSize);
                        requestDataList(nextPageToken, mPageSize);
                    } else {
                        // Without network the gesture is closed through onRequestFailed, which
                        // also hides any loading view.
                        Toast.makeText(mContext, getResources().getString(R.string.wp_no_network), Toast.LENGTH_SHORT).show();
                        onRequestFailed();
                    }
                }
            });
        }

        // 支持加载更多
        if (disableLoadMore) {
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The page number is advanced before the request, e.g. from 3 to 4, and
                    // mPageAdvanced records this so onRequestFailed can step back to 3.
                    mLoadType = loadTypeLoadMore;
                    if (hasNetwork()) {
                        // 加载网络数据
                        mPageAdvanced = true;
                        requestDataList(++mCurPage, mPageSize);
                        // Passes the token saved from the previous onRequestFinish call, so
                        // token-based subclasses continue from where the last page ended.
                        requestDataList(nextPageToken, mPageSize);
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.wp_no_network), Toast.LENGTH_SHORT).show();
                        onRequestFailed();
                    }
                }
            });
        }
    }

    /**
     * 页面初始化，默认触发列表的加载态
     */
    public void init() {
        // Called at the end of view setup in onViewCreated; overriding it replaces the default
        // first load.
        loadingData();
    }

    /**
     * 页面加载数据，显示加载中的动画
     */
    public void loadingData() {
        // 无网络时不加载
        if (!showLoadingView()) {
            return;
        }
        // 加载网络数据
        requestDataList(mCurPage, mPageSize);
    }

    /**
     * 页面加载数据，显示加载中的动画
     */
    public void loadingDataToken() {
        // 无网络时不加载
        if (!showLoadingView()) {
            return;
        }
        // 加载网络数据
        requestDataList(nextPageToken, mPageSize);
    }

    /**
     * 固定在底部的view，默认没有
     */
    public View addBottomLayout() {
        // Hook returning null by default, in which case the bottom slot stays empty.
        return null;
    }

    /**
     * 显示或隐藏底部布局
     */
    public void showBottomLayout(boolean visible) {
        // Null check allows this to be called before the views are bound.
        if (mBottomLayout != null) {
            mBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化空布局
     */
    public abstract View initEmptyView();

    /**
     * 初始化加载中布局
     */
    public abstract View initLoadingView();

    /**
     * 创建Adapter
     */
    public abstract BaseListAdapter createAdapter();

    /**
     * 是否有网络
     */
    public abstract boolean hasNetwork();

    /**
     * 请求列表数据
     *
     * @param page     当前加载的页数
     * @param pageSize 每页数据量
     */
    public abstract void requestDataList(int page, int pageSize);

    /**
     * 请求列表数据
     *
     * @param nextPageToken 服务端定义指针
     * @param pageSize      每页数据量
     */
    public void requestDataList(String nextPageToken, int pageSize) {
        // Default implementation only records the token; token-based subclasses override it to
        // make the actual request.
        this.nextPageToken = nextPageToken;
    }

    /**
     * 显示加载中
     *
     * @return 无网络时返回false
     */
    private boolean showLoadingView() {
        // Shows a no-network toast and returns false without touching the loading slot, so callers
        // skip the request.
        if (!hasNetwork()) {
            Toast.makeText(mContext, getResources().getString(R.string.wp_no_network), Toast.LENGTH_SHORT).show();
            return false;
        }
        // A new loading view is added on each call; finishLoading removes every child, so repeated
        // loads do not stack once each is finished.
        View loadingView = initLoadingView();
        if (loadingView != null) {
            mLoadingView.addView(loadingView);
        }
        mLoadingView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * 关闭加载中动画
     */
    public void finishLoading() {
        // Clears the slot and hides it; both checks make it harmless to call when nothing is
        // loading.
        if (mLoadingView.getChildCount() > 0) {
            mLoadingView.removeAllViews();
        }
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求失败、HTTP失败；界面处理
     */
    public void onRequestFailed() {
        // Ends whichever gesture is running with a failure result; for the initial load neither is
        // active and only the loading view is closed.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore(false);
        }
        // Undoes the page step made by load-more so retrying asks for the same page again instead
        // of skipping one.
        if (mPageAdvanced) {
            mPageAdvanced = false;
            mCurPage--;
        }
        finishLoading();
    }

    /**
     * Clears the pending page step since the request succeeded.
     */
    public void onRequestFinish(List<T> data) {
        mPageAdvanced = false;
        if (!disableLoadMore) {
            // 是否能加载更多, 判断请求到的数据长度与setPageSize是否相等
            mRefreshLayout.setEnableLoadmore(data != null && data.size() == mPageSize);
        }

        // mLoadType stays at its refresh default for the first load, so init results go through
        // onRefreshFinish and replace the list.
        if (mLoadType == loadTypeRefresh) {
            onRefreshFinish(data);
        } else if (mLoadType == loadTypeLoadMore) {
            onLoadMoreFinish(data);
        }
    }

    /**
     * Stores the server token first so the next load-more call can pass it on.
     */
    public void onRequestFinish(List<T> data, String nextPageToken) {
        this.nextPageToken = nextPageToken;
        onRequestFinish(data);
    }

    /**
     * 添加列表头部view
     *
     * @param views 头部view
     */
    public void addHeaderViews(View... views) {
        // Replaces any previous headers instead of appending; a null array just clears the slot.
        mHeaderLayout.removeAllViews();
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                // Each view is stretched to full width and sized to its content inside the
                // vertical header slot.
                views[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mHeaderLayout.addView(views[i]);
            }
        }
    }

    /**
     * 添加列表底部view
     *
     * @param views 底部view
     */
    public void addFooterViews(View... views) {
        mFooterLayout.removeAllViews();
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                views[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mFooterLayout.addView(views[i]);
            }
        }
    }

    /**
     * 下拉刷新结束
     *
     * @param data 刷新的数据
     */
    private void onRefreshFinish(List<T> data) {
        // Ends the refresh gesture successfully if one is running, then closes the loading view
        // from the first load.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(true);
        }
        finishLoading();

        // Non-empty data replaces the whole list; null or empty data shows the empty view and
        // hides the list but leaves the previous mDataList contents in place.
        if (data != null && !data.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mDataList.clear();
            mDataList.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空布局或加载完成的列表
     *
     * @param showEmpty true-显示空布局
     */
    public void showEmptyView(boolean showEmpty) {
        // Unlike showNoDataView, this also hides the loading slot, though it leaves any loading
        // children attached.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示空布局或加载完成的列表
     *
     * @param showNoData true-显示空布局
     */
    public void showNoDataView(boolean showNoData) {
        // Toggles only the empty view and the list, leaving the loading slot as it is.
        if (showNoData) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上拉加载结束
     *
     * @param data 上拉加载的数据
     */
    private void onLoadMoreFinish(List<T> data) {
        // Ends the load-more gesture successfully if it is running.
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore(true);
        }

        // Appends the new page to the existing items.
        if (mDataList != null && data != null) {
            mDataList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // An empty or null page marks loading as finished so further pull-ups stop requesting.
        mRefreshLayout.setLoadmoreFinished(data == null || data.isEmpty());
    }

    /**
     * 列表滚动监听，处理返回顶部 view 相关
     */
    private void initListViewScroll() {
        // mScrollY is a running sum of dy, e.g. scrolling down 1600 pixels shows the icon and then
        // scrolling up 200 brings it to 1400 and hides it again.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                if (mScrollY > SHOW_SUSPEND_DATA) {
                    showSuspendBackToTop();
                } else {
                    hideSuspendBackToTop();
                }
            }
        });
    }

    public List<T> getDataList() {
        return mDataList;
    }

    private void hideSuspendBackToTop() {
        if (mSuspendManager != null) {
            mSuspendManager.hideSuspend(SUSPEND_ID_BACK_TO_TOP);
        }
    }

    private void showSuspendBackToTop() {
        if (mSuspendManager != null) {
            mSuspendManager.showSuspend(SUSPEND_ID_BACK_TO_TOP);
        }
    }

    // 生成返回顶部view
    private void createSuspendView() {
        // Creates the icon once per view creation and registers it with the manager obtained for
        // this fragment.
        mSuspendManager = PxSuspendManager.getInstance(this);
        PxStaticIconSuspendView view = new PxStaticIconSuspendView(mContext);
        view.setIcon(R.mipmap.back_to_top);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click arriving when no list is bound.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        // Places the 40dp icon at the bottom right, with a horizontal margin and a top offset
        // taken from dimension resources.
        PxSuspendZone zone = new PxSuspendZone()
                .setWidth(WpResourceUtil.getDimensionPixelSize(mContext, R.dimen.dp_40))
                .setHeight(WpResourceUtil.getDimensionPixelSize(mContext, R.dimen.dp_40))
                .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .setMarginX(WpResourceUtil.getDimensionPixelSize(mContext, R.dimen.dp_10))
                .setTopY(WpResourceUtil.getDimensionPixelSize(mContext, R.dimen.cbg_dp_50));
        // The icon is registered here; showSuspendBackToTop and hideSuspendBackToTop later toggle
        // it by the same key.
        mSuspendManager.addSuspend(SUSPEND_ID_BACK_TO_TOP, view, zone, null);
    }

    /**
     * 自动下拉刷新
     */
    public void autoRefresh() {
        // Triggers the refresh container programmatically, which runs the refresh listener if one
        // was installed.
        mRefreshLayout.autoRefresh();
    }

    public void notifyDataRemoved(int position) {
        // Expects the caller to have already removed the item from mDataList, so an empty list
        // here means the last item was removed and the empty view is shown.
        if (mDataList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        mAdapter.notifyItemRemoved(position);
    }
}
