package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.hms.framework.network.restclient.annotate.Path;
import com.huawei.partner360library.bean.RecommendInfo;

/**
 * 获取recommendInfo信息
 *
 */
@FunctionalInterface
public interface RecommendServices {
    /**
     * 获取Recommend信息
     *
     * @param num       序号
     * @param pageSize  页面大小
     * @param token     TOKEN
     * @param csrfToken CSRF
     * @return 处理结果
     */
    @GET("/ext_engine/api/v1/mobile/recommendation/{pageNum}/{pageSize}")
    Submit<RecommendInfo> getRecommendInfo(@Path("pageNum") int num, @Path("pageSize") int pageSize,
                                           @Header("cookie") String token, @Header("csrf-token") String csrfToken);
}
