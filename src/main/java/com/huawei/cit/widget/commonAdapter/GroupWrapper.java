/*
 * Holds one ExpandableGroup, which is readable through getGroup().
 */
package com.huawei.cit.widget.commonAdapter;

/**
 * 分组包装类
 */
public class GroupWrapper<T, S> {

    /**
     * 扩展组
     */
    private ExpandableGroup group;

    public ExpandableGroup getGroup() {
        return group;
    }

}
