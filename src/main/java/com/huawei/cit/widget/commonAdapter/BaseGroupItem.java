package com.huawei.cit.widget.commonAdapter;

/**
 * 分组基类
 */
public abstract class BaseGroupItem {
    // 将分组和子元素区分

}
