package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Query;
import com.huawei.partner360library.bean.FolderInfo;

/**
 * 请求文件夹使用
 */
@FunctionalInterface
public interface FolderServices {
    /**
     * 请求文件夹信息的方法
     *
     * @param appId     应用ID
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 网络请求结果
     */
    @GET("/ext_engine/api/v1/mobile/app/getFolder")
    Submit<FolderInfo> getFolderInfo(@Query("appId") String appId, @Header("cookie") String token,
                                     @Header("csrf-token") String csrfToken);
}
