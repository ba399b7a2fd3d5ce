package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.PortalData;

/**
 * 获取PortalTopServices
 *
 */
@FunctionalInterface
public interface PortalTopServices {
    /**
     * 获取portal的上方信息
     *
     * @param token     cookie
     * @param csrfToken TOKEN
     * @return Portal对象
     */
    @GET("/ext-portal-server/api/v1/business-catalog/1340199217207316481")
    Submit<PortalData> getPortalData(@Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
