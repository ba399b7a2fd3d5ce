/*
 * Contract for an item that reports its own integer type.
 */
package com.huawei.cit.widget.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
