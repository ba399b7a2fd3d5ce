package com.huawei.partner360library.listener;

/**
 * initDesk回调 true-成功 false-失败
 */
public interface InitDeskListener {
    /**
     * 回调结果
     *
     * @param result boolean: true:成功，false:失败
     */
    void notifyIdeskInitResult(boolean result);
}
