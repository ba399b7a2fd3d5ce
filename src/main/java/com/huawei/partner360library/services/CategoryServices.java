package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.CategoryInfo;

/**
 * 获取分类信息
 *
 */
@FunctionalInterface
public interface CategoryServices {
    /**
     * 获取分类信息
     *
     * @param token     Token
     * @param csrfToken Csrf
     * @return 返回分类信息
     */
    @GET("/ext_engine/api/v1/mobile/category")
    Submit<CategoryInfo> getCategoryInfo(@Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
