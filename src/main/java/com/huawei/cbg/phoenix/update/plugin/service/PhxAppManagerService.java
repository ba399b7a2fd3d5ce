package com.huawei.cbg.phoenix.update.plugin.service;

import com.huawei.cbg.phoenix.update.plugin.bean.BundleListResponse;
import com.huawei.cbg.phoenix.update.plugin.bean.BundleUpdateResponse;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.Header;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * Operations of the app management service, relative to the app management address. The header
 * describes the app and device (PhxConfigHeader as JSON); the gateway id and key name the caller.
 */
public interface PhxAppManagerService {
    /**
     * The mini applications of the app whose id the parameters hold.
     */
    @POST("ap.management.appmgr.getBundleList")
    Submit<BundleListResponse> getBundleList(@Body Map<String, String> params,
        @Header("configHeader") String header, @Header("x-hw-app-id") String appId,
        @Header("x-hw-app-key") String appKey);

    /**
     * Whether the app, page or mini app that the parameters name has an update; url is the
     * operation's name.
     */
    @POST
    Submit<BundleUpdateResponse> checkUpdate(@Url String url, @Body Map<String, Object> params,
        @Header("configHeader") String header, @Header("x-hw-app-id") String appId,
        @Header("x-hw-app-key") String appKey);
}
