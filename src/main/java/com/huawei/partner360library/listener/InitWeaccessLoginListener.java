package com.huawei.partner360library.listener;

/**
 * 初始化weaccessLogin回调 true-成功 false-失败
 */
public interface InitWeaccessLoginListener {
    /**
     * 回调结果
     *
     * @param result boolean: true:成功，false:失败
     */
    void notifyWeaccessLoginResult(boolean result);
}
