package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;

/**
 * 上报数据使用
 */
@FunctionalInterface
public interface EventReportService {
    /**
     * 上报
     *
     * @param url       URL
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 返回结果
     */
    @POST
    Submit<Void> submitEventReport(@Url String url,@Header("cookie") String token,  @Header("csrf-token") String csrfToken);
}
