/*
 * Plain holder of width, height and a divider flag, with getters and setters. Width and height
 * start at -1 and the flag at false. Nothing here checks or applies the values.
 */
package com.huawei.cbg.wp.ui.dropdown.info;

public class WpSwitchPopWindowInfo {
    public int height = -1;

    public int width = -1;

    public boolean showDeliver; // 打开列表的时候是否展示分割线

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isShowDeliver() {
        return showDeliver;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setShowDeliver(boolean showDeliver) {
        this.showDeliver = showDeliver;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
