package com.huawei.cit.widget.burringlinearlayout;

/*
 * 动画结束后的回调
 */
public interface IAniEndListener {
    /*
     * 动画结束回调
     */
    public void onAnimEnd();
}
