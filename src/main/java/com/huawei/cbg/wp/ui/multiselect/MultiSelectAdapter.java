/*
 * Wraps each list item in a MultiSelectBean that carries its selected flag, and binds those beans
 * to rows that have a check box. While showMultiSelect is off, check boxes are hidden and a row
 * click goes to onItemClickListener. While it is on, a row click toggles the row's check box, and
 * the check box listener runs handleItemCheckChanged. That method lets the select-change listener
 * veto the change before it updates the bean's flag, the row background and the notification.
 * setShowMultiSelect switches the mode and rebinds every row, and the static getMultiList helpers
 * build the bean list the constructor takes.
 */
package com.huawei.cbg.wp.ui.multiselect;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.list.BaseListAdapter;
import com.huawei.cbg.wp.ui.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiSelectAdapter<T> extends BaseListAdapter {

    /**
     * Changed through setShowMultiSelect, which also redraws; assigning the field directly leaves
     * bound rows as they are until they are next bound.
     */
    public boolean showMultiSelect = false;
    /**
     * Row i shows multiDataList.get(i) and getItemCount reads its size, so this must not be null;
     * the list is kept as passed, not copied.
     */
    public List<MultiSelectBean<T>> multiDataList;
    public OnItemSelectChangeListener<T> onItemSelectChangeListener;

    public MultiSelectAdapter(List<MultiSelectBean<T>> dataList) {
        this.multiDataList = dataList;
    }
    
    /**
     * 集合转多选类集合
     *
     * @param list 基本数据列表
     * @param <T>  泛型
     * @return 多选Bean集合
     */
    public static <T> List<MultiSelectBean<T>> getMultiList(List<T> list) {
        // A null input yields a new empty list rather than null.
        if (list == null) {
            return new ArrayList<>();
        }
        List<MultiSelectBean<T>> multiSelectBeanList = new ArrayList<>();
        int size = list.size();
        for (int index = 0; index < size; index++) {
            multiSelectBeanList.add(new MultiSelectBean<>(list.get(index)));
        }
        return multiSelectBeanList;
    }

    @Override
    public int getItemCount() {
        return multiDataList.size();
    }

    /**
     * 是否显示多选
     *
     * @return true 显示多选 false 不显示多选
     */
    public boolean isShowMultiSelect() {
        return showMultiSelect;
    }
    
    /**
     * 设置选框改变的监听器
     *
     * @param onItemSelectChangeListener 监听器
     */
    public void setOnItemSelectChangeListener(OnItemSelectChangeListener<T> onItemSelectChangeListener) {
        this.onItemSelectChangeListener = onItemSelectChangeListener;
    }

    /**
     * 设置是否显示多选
     *
     * @param showMultiSelect true 显示 false 不显示
     */
    public void setShowMultiSelect(boolean showMultiSelect) {
        this.showMultiSelect = showMultiSelect;
        notifyDataSetChanged();
    }

    /**
     * 处理item点击事件
     *
     * @param holder MultiSelectViewHolder
     * @param pos    当前点击的position
     * @param view   当前点击的view
     */
    private void handleItemClick(MultiSelectViewHolder holder, int pos, View view) {
        // 多选模式
        if (showMultiSelect) {
            boolean isSelected = holder.checkBox.isChecked();
            holder.checkBox.setChecked(!isSelected);
        // 非多选模式
        } else {
            // 先校验有没有点击事件
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder, pos);
            }
        }
    }

    /**
     * 集合转多选类集合
     *
     * @param beanList          基本数据列表
     * @param selectedBeanList  已选中的数据列表
     * @param <T>               泛型
     * @return 多选Bean集合
     */
    public static <T> List<MultiSelectBean<T>> getMultiList(List<T> beanList, List<T> selectedBeanList) {
        if (beanList == null) {
            return new ArrayList<>();
        }
        List<MultiSelectBean<T>> multiSelectBeanList = new ArrayList<>();
        int selectedSize;
        int size = beanList.size();
        for (int index = 0; index < size; index++) {
            T item = beanList.get(index);
            MultiSelectBean multiSelectBean = new MultiSelectBean<>(item);
            // Each selected entry is removed once it matches, so it marks at most one item: with
            // beanList [a, a] and selected [a], only the first a is marked.
            if (selectedBeanList != null) {
                selectedSize = selectedBeanList.size();
                for (int selectedIndex = 0; selectedIndex < selectedSize; selectedIndex++) {
                    if (selectedBeanList.get(selectedIndex).equals(item)) {
                        multiSelectBean.setSelected(true);
                        // This changes the caller's selectedBeanList, and breaking right after the
                        // removal keeps the index valid; after the loop the list holds only
                        // entries that no item matched.
                        selectedBeanList.remove(selectedIndex);
                        break;
                    }
                }
            }
            multiSelectBeanList.add(multiSelectBean);
        }
        // Selected entries that are absent from beanList are appended as selected beans: beanList
        // [a, b, c] with selected [b, d] gives a, b (selected), c, d (selected), and leaves the
        // caller's list as [d].
        if (selectedBeanList != null) {
            selectedSize = selectedBeanList.size();
            if (selectedSize > 0) {
                for (int index = 0; index < selectedSize; index++) {
                    MultiSelectBean multiSelectBean = new MultiSelectBean<>(selectedBeanList.get(index));
                    multiSelectBean.setSelected(true);
                    multiSelectBeanList.add(multiSelectBean);
                }
            }
        }
        return multiSelectBeanList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos) {
        MultiSelectBean<T> multiSelectBean = multiDataList.get(pos);
        if (holder instanceof MultiSelectViewHolder) {
            MultiSelectViewHolder multiHolder = (MultiSelectViewHolder) holder;
            if (showMultiSelect) {
                // The tag is set first so the check box carries this row's bean. The listener is
                // removed while the bean's state is applied and attached afterwards, so binding
                // fires no select callbacks.
                multiHolder.checkBox.setTag(multiSelectBean);
                multiHolder.checkBox.setOnCheckedChangeListener(null);
                multiHolder.checkBox.setChecked(multiSelectBean.isSelected());
                multiHolder.checkBox.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> handleItemCheckChanged(multiHolder, buttonView, isChecked));
                multiHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                multiHolder.checkBox.setVisibility(View.GONE);
            }
            // Set again on every bind so the handler gets this bind's holder and position; in
            // multi-select mode the click flips the check box, which then goes through
            // handleItemCheckChanged.
            multiHolder.getItemView().setOnClickListener(view -> handleItemClick(multiHolder, pos, view));
        }
    }

    /**
     * 处理item选择改变事件
     *
     * @param holder     MultiSelectViewHolder
     * @param buttonView CompoundButton
     * @param isChecked  true 选中 false 非选中
     */
    private void handleItemCheckChanged(MultiSelectViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        // Bind sets the tag to the row's bean, so the bean is read from the button rather than
        // looked up by position.
        if (!(tag instanceof MultiSelectBean)) {
            return;
        }
        MultiSelectBean<T> multiSelectBean = (MultiSelectBean) tag;
        if (onItemSelectChangeListener != null) {
            // A false return vetoes the change, leaving the bean, the background and
            // onItemSelectChange untouched.
            if (!onItemSelectChangeListener.preItemSelectChange(multiSelectBean.getData(), isChecked)) {
                // The check box is reverted with its listener detached, so this method is not
                // called again.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(!isChecked);
                holder.checkBox.setOnCheckedChangeListener(
                        (view, checked) -> handleItemCheckChanged(holder, view, checked));
                return;
            }
        }
        // The bean is updated before the callback, so a listener that reads the list sees the new
        // state.
        multiSelectBean.setSelected(isChecked);
        Context context = holder.getItemView().getContext();
        // The row background follows the new state, one color for checked and another for
        // unchecked.
        holder.getItemView().setBackgroundColor(
                isChecked ? context.getResources().getColor(R.color.color_fcfcfc)
                        : context.getResources().getColor(R.color.color_background));
        // 通知选中状态变化
        if (onItemSelectChangeListener != null) {
            onItemSelectChangeListener.onItemSelectChange(multiSelectBean.getData(), isChecked);
        }
    }

}
