package com.huawei.cit.widget.hintview;

/**
 * 轮播图指示器
 */
public interface HintView {
    /**
     * 初始化指示器
     * @param length 轮播图数量
     * @param gravity 指示器位置：0 左, 1 居中, 2 右
     */
    void initView(final int length, final int gravity);

    /**
     * 指示器更改
     * @param position item位置
     */
    void setCurrent(int position);
}
