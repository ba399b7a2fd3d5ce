package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Query;
import com.huawei.partner360library.bean.ResourceInfo;

/**
 * 获取资源的详细
 *
 */
@FunctionalInterface
public interface ResourceInfoServices {

    /**
     * 查询资源详情
     *
     * @param resourceId 资源id
     * @param token      Token信息
     * @param csrfToken  CsrfToken信息
     * @return 返回信息
     */
    @GET("/ext_engine/api/v1/mobile/resource/info")
    Submit<ResourceInfo> getResourceDetail(@Query("resourceId") String resourceId, @Header("cookie") String token,
                                           @Header("csrf-token") String csrfToken);
}
