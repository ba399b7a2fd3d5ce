package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.BannerInfo;

/**
 * 获取BannerInfo信息
 *
 */
@FunctionalInterface
public interface BannerServices {
    /**
     * 获取BannerInfo信息
     *
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 获取BannerInfo信息
     */
    @GET("/ext_engine/api/v1/banner")
    Submit<BannerInfo> getBannerInfo(@Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
