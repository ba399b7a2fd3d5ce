package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Query;
import com.huawei.partner360library.bean.ResourceInfoByFolder;

/**
 * 获取文件夹下的资源
 *
 */
@FunctionalInterface
public interface ResourceByFolderServices {
    /**
     * 获取文件夹下的资源
     *
     * @param folderId    文件夹ID
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 返回结果集ResourceInfoByFolder
     */
    @GET("/ext_engine/api/v1/mobile/resource/byFolder")
    Submit<ResourceInfoByFolder> getResourceByFolderInfo(@Query("folderId") String folderId, @Header("cookie") String token,
                                                         @Header("csrf-token") String csrfToken);
}
