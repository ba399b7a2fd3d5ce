package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.PUT;
import com.huawei.hms.framework.network.restclient.annotate.Path;
import com.huawei.partner360library.bean.PortalSwitchUser;

/**
 * 切换租户
 *
 */
@FunctionalInterface
public interface DefaultIdSwitchService {
    /**
     * 切换租户
     * @param defaultTenantId ID
     * @param token Token
     * @param csrfToken CsrfToken
     * @return 返回结果
     */
    @PUT("/tenant-manage/api/v1/user/default-tenant/{tenantId}")
    Submit<PortalSwitchUser> switchDefaultId(@Path("tenantId") int defaultTenantId,
                                             @Header("cookie") String token,
                                             @Header("csrf-token") String csrfToken);
}
