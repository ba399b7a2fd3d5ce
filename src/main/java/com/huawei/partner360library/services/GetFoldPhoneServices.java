package com.huawei.partner360library.services;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Header;
import com.huawei.partner360library.bean.FoldPhoneInfo;

/**
 * 获取折叠手机支持型号
 *
 */
public interface GetFoldPhoneServices {

    /**
     * 获取折叠手机支持型号
     *
     * @param token     Token
     * @param csrfToken CsrfToken
     * @return 结果 FoldPhoneInfo
     */
    @GET("/ext_engine/api/v1/foldablePhone/getAll")
    Submit<FoldPhoneInfo> getFoldPhone(@Header("cookie") String token,
                                       @Header("csrf-token") String csrfToken);
}
