/*
 * Pairs one list item with a mutable selected flag, false at construction, which the adapter reads
 * when binding and writes when a check box changes.
 */
package com.huawei.cbg.wp.ui.multiselect;

public class MultiSelectBean<T> {
    public T data;
    public boolean isSelected;

    public MultiSelectBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
