package com.huawei.cbg.phoenix.login;

/**
 * 登录
 *
 */
public interface LoginCallback<T> {
}
