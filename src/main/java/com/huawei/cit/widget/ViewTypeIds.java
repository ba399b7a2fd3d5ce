/*
 * Two public static, non-final integer type ids, valued 1 and 2.
 */
package com.huawei.cit.widget;

public class ViewTypeIds {
    public static int typeOne = 1;
    public static int typeTwo = 2;
}
