package com.huawei.cit.widget.commonAdapter;

import android.view.View;

/**
 * 可展开分组列表的监听
 */
public interface CitExpandableBaseRecyclerViewListener {
    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {

        /**
         * 点击分组事件
         * 
         * @param groupPosition 分组位置
         * @param flatPosition 整体位置
         * @param view 视图
         */
        void onGroupItemClick(int groupPosition, int flatPosition, View view);

        /**
         * 点击子项事件
         * 
         * @param groupPosition 分组位置
         * @param childPosition 子项位置
         * @param flatPosition 整体位置
         * @param view 视图
         */
        void onChildItemClick(int groupPosition, int childPosition, int flatPosition, View view);
    }

}
