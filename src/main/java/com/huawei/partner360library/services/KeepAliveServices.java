package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;

/**
 * 传递存活
 *
 */
@FunctionalInterface
public interface KeepAliveServices {
    /**
     * 传递存活信息的接口
     *
     * @param token cookie
     * @return 结果
     */
    @GET("/internet-logincheck/api/v1/only4ssoTimeUpdate.do")
    Submit<Void> keepAlive(@Header("cookie") String token);
}
