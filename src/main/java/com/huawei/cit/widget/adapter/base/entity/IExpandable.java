/*
 * Contract for a list item that can expand, with a nesting level and child items of type T.
 */
package com.huawei.cit.widget.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();
    void setExpanded(boolean expanded);
    int getLevel();
    List<T> getSubItems();
}
