package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.PortalAppItemBean;

import java.util.List;

/**
 * 获取应用列表使用
 *
 */
@FunctionalInterface
public interface PortalAppServices {
    /**
     * 获取应用列表
     *
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 返回结果集
     */
    @GET("/ext_engine/app/resource/all?appId=32cb53f1-3184-4f2b-9df6-053f82c4d612")
    Submit<List<PortalAppItemBean>> getAppResource(@Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
