package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.PUT;
import com.huawei.partner360library.update.PrivacyRequest;

/**
 * 更新隐私协议
 *
 */
@FunctionalInterface
public interface PrivacyUpdateServices {
    /**
     * 更新隐私协议
     *
     * @param privacyRequest 隐私协议
     * @param token          Token
     * @param csrfToken      CsrfToken
     * @return 返回结果对象
     */
    @PUT("/tenant-manage/api/v1/privacy")
    Submit<Void> privacyUpdate(@Body PrivacyRequest privacyRequest,
                               @Header("cookie") String token,
                               @Header("csrf-token") String csrfToken);
}
