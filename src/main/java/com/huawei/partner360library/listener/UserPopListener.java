package com.huawei.partner360library.listener;

/**
 * 用户弹窗点击接口回调
 *
 */
public interface UserPopListener {
    /**
     * 隐私提示
     */
    void privacyScan();

    /**
     * 退出登录
     */
    void logOut();

}
