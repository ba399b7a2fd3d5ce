package com.huawei.wp.commonui.filter;

/**
 * select all callback interface
 */
public interface FluidExpandableListAdapter$OnAllClickListener {

    /**
     * select all or not all
     */
    void onAllClick();
}
