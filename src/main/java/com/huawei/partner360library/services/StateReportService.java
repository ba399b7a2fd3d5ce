package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;

/**
 * 提交应用状态上报
 *
 */
@FunctionalInterface
public interface StateReportService {
    /**
     * 提交应用状态
     *
     * @param url       URL
     * @param token     TOKEN
     * @param csrfToken CSRF
     * @return 处理结果
     */
    @POST
    Submit<Void> submitStateReport(@Url String url, @Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
