package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.WhiteListInfo;

/**
 * 获取WhiteList使用
 *
 */
@FunctionalInterface
public interface WhiteListServices {
    /**
     * 获取WhiteList
     *
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 结果
     */
    @GET("/ext_engine/whiteList/check-whitelist?whiteListType=access_partner360")
    Submit<WhiteListInfo> getWhiteList(@Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
