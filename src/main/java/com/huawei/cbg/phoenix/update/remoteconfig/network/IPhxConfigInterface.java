package com.huawei.cbg.phoenix.update.remoteconfig.network;

import com.huawei.cbg.phoenix.update.remoteconfig.bean.PhxConfigDataBean;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.Header;
import com.huawei.hms.network.restclient.anno.Query;

/**
 * Route of the configuration service, relative to the app management address.
 */
public interface IPhxConfigInterface {
    /**
     * The configuration of this app; the header describes the app and device (PhxConfigHeader as
     * JSON).
     */
    @GET("config/list")
    Submit<PhxConfigDataBean> getConfigFromRemote(@Header("configHeader") String header, @Query("timeout") int timeout);
}
