package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Path;
import com.huawei.hms.framework.network.restclient.annotate.Query;
import com.huawei.partner360library.bean.AppInfo;

/**
 * 请求应用信息的Services
 *
 */
@FunctionalInterface
public interface AppServices {
    /**
     * 请求应用信息的方法
     *
     * @param num       序号
     * @param pageSize  页面大小
     * @param category  目录
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 网络请求结果
     */
    @GET("/ext_engine/api/v1/mobile/app/{pageNum}/{pageSize}")
    Submit<AppInfo> getAppInfo(@Path("pageNum") int num,
                               @Path("pageSize") int pageSize,
                               @Query("category") int category,
                               @Header("cookie") String token,
                               @Header("csrf-token") String csrfToken);
}
