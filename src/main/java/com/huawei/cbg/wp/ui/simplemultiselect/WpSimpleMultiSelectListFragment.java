/*
 * Abstract list fragment whose rows are MultiSelectBean wrappers held in the inherited mDataList;
 * the selection queries rescan that list on every call. A subclass supplies the adapter through
 * createMultiSelectAdapter. onCreateAdapter then registers this fragment as the adapter's
 * select-change listener. After each selection change it pushes a fresh count to the optional
 * container. preItemSelectChange approves every change unless overridden.
 */
package com.huawei.cbg.wp.ui.simplemultiselect;

import com.huawei.cbg.wp.ui.list.BaseListAdapter;
import com.huawei.cbg.wp.ui.list.BaseListFragment;
import com.huawei.cbg.wp.ui.multiselect.IWpMultiSelectListContainer;
import com.huawei.cbg.wp.ui.multiselect.MultiSelectAdapter;
import com.huawei.cbg.wp.ui.multiselect.MultiSelectBean;
import com.huawei.cbg.wp.ui.multiselect.OnItemSelectChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选列表的父类
 *
 */
public abstract class WpSimpleMultiSelectListFragment<T> extends BaseListFragment<MultiSelectBean<T>>
        implements OnItemSelectChangeListener<T> {
    public boolean isSupportMultiSelect = true; // 是否支持多选

    /**
     * 多选列表加载的容器
     */
    public IWpMultiSelectListContainer mContainer;

    /**
     * Called from onCreateAdapter, which attaches the listener, so subclasses only build the
     * adapter here.
     */
    public abstract MultiSelectAdapter<T> createMultiSelectAdapter();

    /**
     * 获取选中项个数
     */
    public int getSelectCount() {
        // Recounted by a full scan each time, so an empty list gives 0.
        int count = 0;
        for (int i = 0, len = mDataList.size(); i < len; i++) {
            if (mDataList.get(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取选中的项
     */
    public List<T> getSelectItems() {
        List<T> items = new ArrayList<>();
        for (int i = 0, len = mDataList.size(); i < len; i++) {
            MultiSelectBean<T> areaBean = mDataList.get(i);
            if (areaBean.isSelected()) {
                items.add(areaBean.getData());
            }
        }
        return items;
    }

    /**
     * Stops at the first selected row; an empty list gives false.
     */
    public boolean hasOneItemSelected() {
        for (int i = 0, len = mDataList.size(); i < len; i++) {
            if (mDataList.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否全部选中
     */
    public boolean isAllItemSelected() {
        // An empty list has no unselected row, so this returns true.
        for (int i = 0, len = mDataList.size(); i < len; i++) {
            if (!mDataList.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return onCreateAdapter();
    }

    public MultiSelectAdapter onCreateAdapter() {
        MultiSelectAdapter<T> adapter = createMultiSelectAdapter();
        // Without this registration onItemSelectChange never runs and the container count never
        // updates.
        adapter.setOnItemSelectChangeListener(this);
        return adapter;
    }

    @Override
    public boolean preItemSelectChange(T data, boolean isSelected) {
        // Default lets every change through; override to veto one by returning false.
        return true;
    }

    @Override
    public void onItemSelectChange(T data, boolean isSelected) {
        if (mContainer != null) {
            // Recounts the whole list rather than adding or subtracting one, so the shown count
            // cannot drift from the beans' flags.
            mContainer.updateSelectCount(getSelectCount());
        }
    }

    public void showContainer(boolean isShow) {
        // Without a container set through setContainer, this and the count update do nothing.
        if (mContainer != null) {
            mContainer.showMultiSelectTitle(isShow);
        }
    }

    public void setContainer(IWpMultiSelectListContainer container) {
        this.mContainer = container;
    }
}
