/*
 * Holds a top-level filter group whose children are `NewBaseBean` entries, along with a stored
 * count of selected children.
 */
package com.huawei.wp.commonui.filter.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 全局筛选一级列表数据
 *
 */
public class NewGroupInfo extends NewBaseBean {

    /**
     * 已选择的child数量
     */
    public int selectCount = 0;

    /**
     * 子列表
     */
    @SerializedName("child")
    public ArrayList<NewBaseBean> child = new ArrayList<>();

    public NewGroupInfo() {
        super();
    }

    /**
     * @return the child
     */
    public ArrayList<NewBaseBean> getChild() {
        return child;
    }

    public int getSelectCount() {
        return selectCount;
    }

    /**
     * @param child the child to set
     */
    public void setChild(ArrayList<NewBaseBean> child) {
        this.child = child;
    }

    /**
     * The count is kept apart from `child`: neither `setChild` nor the children's `isSelected`
     * flags update it, so the caller must keep it in step.
     */
    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
