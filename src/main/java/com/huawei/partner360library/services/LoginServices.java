package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.UserBean;

/**
 * 登录信息实现
 *
 */
@FunctionalInterface
public interface LoginServices {

    /**
     * 登录
     *
     * @param token cookie
     * @return 登录信息处理结果
     */
    @GET("/internet-logincheck/api/v1/login-check/user-info")
    Submit<UserBean> loginRequest(@Header("cookie") String token);
}
