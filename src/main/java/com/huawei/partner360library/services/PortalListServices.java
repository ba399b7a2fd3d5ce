package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Path;
import com.huawei.partner360library.bean.PortalData;

/**
 * 获取PortalListServices
 *
 */
@FunctionalInterface
public interface PortalListServices {

    /**
     * 获得portal list
     *
     * @param portalId  portal的ID
     * @param token     cookie
     * @param csrfToken CsrfToken
     * @return 返回PortalData
     */
    @GET("/ext-portal-server/api/v1/business-catalog/with-app/{portId}")
    Submit<PortalData> getPortalListData(@Path("portId") String portalId, @Header("cookie") String token,
                                         @Header("csrf-token") String csrfToken);
}
