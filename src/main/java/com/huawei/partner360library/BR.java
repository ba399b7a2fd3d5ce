/*
 * Gives each bindable property name a fixed integer id, from 0 for _all to 9 for translationName.
 * DataBinderMapperImpl.InnerBrLookup holds the reverse table from id back to name.
 */
package com.huawei.partner360library;

/**
 * BR
 * 属性引用类
 *
 */
public class BR {
    public static final int _all = 0;
    //arrow是否可见
    public static final int arrowVisible = 1;
    //取消
    public static final int cancelListener = 2;
    //图片id
    public static final int imageResId = 3;
    //是否显示结果
    public static final int isShowResult = 4;
    public static final int message = 5;
    public static final int presenter = 6;
    public static final int starVisible = 7;
    //开关是否可见
    public static final int switchVisible = 8;
    public static final int translationName = 9;
}
