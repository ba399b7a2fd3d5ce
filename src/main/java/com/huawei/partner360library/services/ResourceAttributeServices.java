package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Query;
import com.huawei.partner360library.bean.ResourceAttribute;

/**
 * 获取资源属性
 *
 */
@FunctionalInterface
public interface ResourceAttributeServices {
    /**
     * 获取资源属性
     *
     * @param resourceId 请求参数
     * @param token      Token
     * @param csrfToken  CsrfToken
     * @return 返回结果集
     */
    @GET("/ext_engine/api/v1/mobile/resource/property")
    Submit<ResourceAttribute> getResourceAttribute(@Query("resourceId") String resourceId, @Header("cookie") String token,
                                                   @Header("csrf-token") String csrfToken);
}
