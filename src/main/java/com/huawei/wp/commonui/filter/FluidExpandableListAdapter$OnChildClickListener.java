package com.huawei.wp.commonui.filter;

/**
 * Called with the group index and the child index within that group.
 */
public interface FluidExpandableListAdapter$OnChildClickListener {

    /**
     * child item select callback
     *
     * @param groupPosition group view position
     * @param childPosition child view position
     */
    void onChildClick(int groupPosition, int childPosition);
}
