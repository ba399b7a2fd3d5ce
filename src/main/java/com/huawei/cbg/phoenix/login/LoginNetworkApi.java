package com.huawei.cbg.phoenix.login;

/**
 * Network side of the login, publishing results typed as T.
 *
 * @param <T> type of the login result
 */
public interface LoginNetworkApi<T> {
}
