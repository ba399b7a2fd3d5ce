package com.huawei.cbg.phoenix.cit.widget;

/**
 * SuspendState: 悬浮窗的状态
 */
public class SuspendState {

    /**
     * 是否可见
     */
    private Boolean visible;

    /**
     * 悬浮按钮的位置
     */
    private int position;

    /**
     * SuspendState constructor
     *
     * @param visible 是否可见
     * @param position 悬浮按钮的位置
     */
    public SuspendState(Boolean visible, int position) {
        // visible is a boxed Boolean and may be null, so unboxing getVisible() in a condition then
        // throws NullPointerException.
        this.visible = visible;
        this.position = position;
    }

    /**
     * 获取展示状态
     *
     * @return 展示状态
     */
    public Boolean getVisible() {
        return visible;
    }

    /**
     * 获取当前位置
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }
}
