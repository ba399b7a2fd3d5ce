package com.huawei.cbg.wp.ui.multiselect;

/**
 * preItemSelectChange runs first and can veto the change. onItemSelectChange runs only after the
 * bean has been updated.
 */
public interface OnItemSelectChangeListener<T> {

    /**
     * 预触发选择变化事件
     *
     * @param data     条目数据
     * @param isSelect true 选中 false 非选中
     * @return 是否修改选择状态 true 修改 false 不修改
     */
    boolean preItemSelectChange(T data, boolean isSelect);

    /**
     * 选择变化事件
     *
     * @param data     条目数据
     * @param isSelect true 选中 false 非选中
     */
    void onItemSelectChange(T data, boolean isSelect);
}
