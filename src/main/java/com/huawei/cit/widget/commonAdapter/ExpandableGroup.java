/*
 * Group node for an expandable list: a group value, a list of children and an expanded flag that
 * starts false and is flipped by toggleExpanded(). hasChildren() is true only when the child list
 * is non-null and non-empty.
 */
package com.huawei.cit.widget.commonAdapter;

import java.util.List;

/**
 * 扩展组
 */
public class ExpandableGroup<T, S> extends BaseGroupItem {

    /**
     * 是否已展开
     */
    private boolean expanded;

    /**
     * 分组数据
     */
    private T childList;

    /**
     * 子项数据
     */
    private List<S> groupData;

    /**
     * Returns the List field named groupData. getGroupData() returns the field named childList.
     */
    public List<S> getChildList() {
        return groupData;
    }

    public T getGroupData() {
        return childList;
    }

    /**
     * 是否有子项
     * 
     * @return true 有子项
     */
    public boolean hasChildren() {
        return getChildList() != null && !getChildList().isEmpty();
    }

    /**
     * 是否已展开
     * 
     * @return boolean true已展开
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 切换展开状态
     */
    public void toggleExpanded() {
        this.expanded = !this.expanded;
    }
}
