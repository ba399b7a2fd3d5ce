package com.huawei.cbg.phoenix.cit.widget;

import com.huawei.cit.widget.R;
import com.huawei.cit.widget.adapter.base.LoadMoreView;

/**
 * LoadMoreViewProvider: loading状态/完成状态布局提供者
 *
 */
public final class LoadMoreViewProvider extends LoadMoreView {
    /**
     * getLayoutId, 获取瀑布流加载布局
     *
     * @return int, 布局id
     */
    @Override
    public int getLayoutId() {
        // The ids returned by the three methods below refer to views inside this layout.
        return R.layout.quick_view_load_more;
    }

    /**
     * @return int, 正在加载的布局id
     */
    // 正在加载的布局
    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    /**
     * @return int, 加载失败的布局id
     */
    // 加载失败的布局
    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    /**
     * @return int, 加载完成的布局id
     */
    // 加载完成的布局
    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
