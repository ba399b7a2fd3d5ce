package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.partner360library.update.PrivacyRequest;

/**
 * 提交隐私协议使用
 */
@FunctionalInterface
public interface PrivacyServices {

    /**
     * 提交同意隐私协议
     *
     * @param postResource 隐私协议请求
     * @param token        TOKEN
     * @param csrfToken    CSRF
     * @return 返回结果
     */
    @POST("/tenant-manage/api/v1/privacy")
    Submit<Void> submitPrivacyAgree(@Body PrivacyRequest postResource, @Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
