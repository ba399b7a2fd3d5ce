package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Query;
import com.huawei.partner360library.bean.ResourceInfoByApp;

/**
 * 获取所有应用的某个文件夹
 *
 */
@FunctionalInterface
public interface AllResourceServices {
    /**
     * 获取所有应用的某个文件夹
     *
     * @param appId     应用ID
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 返回的Submit对象
     */
    @GET("/ext_engine/api/v1/mobile/resource/byPersonFolder")
    Submit<ResourceInfoByApp> getAllResourceByAppId(@Query("appId") String appId,
                                                    @Header("cookie") String token,
                                                    @Header("csrf-token") String csrfToken);
}
