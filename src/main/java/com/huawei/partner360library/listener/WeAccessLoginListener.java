package com.huawei.partner360library.listener;

/**
 * WeAccess 登录回调接口定义
 *
 */
public interface WeAccessLoginListener {
    /**
     * 登录结果
     * @param isSuccess 结果
     */
    void onLoginResult(boolean isSuccess);

    /**
     * 获取刷新cookie
     *
     * @return cookie
     */
    String refreshCookie();
}
