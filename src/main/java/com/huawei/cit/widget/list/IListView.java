/*
 * Declares three list display modes and a setter for choosing one.
 */
package com.huawei.cit.widget.list;

public interface IListView
{
    public static enum DisplayMode
    {
        VerticalList, //纵向列表模式
        VerticalGrid, //网格模式
        Section     //字典(分组)模式
    }

    public void setDisplayMode(DisplayMode mode);
}
