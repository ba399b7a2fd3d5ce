/*
 * Holds a group record that adds a list of child `BaseBean` entries and a select-all flag to the
 * base fields.
 */
package com.huawei.wp.commonui.filter.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupInfo extends BaseBean {


    /**
     * 子列表
     */
    @SerializedName("child")
    public ArrayList<BaseBean> child = new ArrayList<BaseBean>();

    /**
     * This flag is set only through `setSelectAll`; nothing in this class derives it from `child`.
     */
    public boolean isSelectAll = false;

    public GroupInfo() {
        super();
    }

    /**
     * @return the child
     */
    public ArrayList<BaseBean> getChild() {
        return child;
    }

    /**
     * @param child the child to set
     */
    public void setChild(ArrayList<BaseBean> child) {
        this.child = child;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }
}
