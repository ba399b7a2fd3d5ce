package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.PortPrivacy;

/**
 * 获取新版本隐私政策
 *
 */
@FunctionalInterface
public interface PrivacyInfoServices {

    /**
     * 隐私政策
     *
     * @param token     Token
     * @param csrfToken CSRF
     * @return 返回PortPrivacy
     */
    @GET("/tenant-manage/api/v1/privacy")
    Submit<PortPrivacy> getPrivacyVersion(@Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
