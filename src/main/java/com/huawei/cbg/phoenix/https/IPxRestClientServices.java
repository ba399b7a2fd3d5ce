package com.huawei.cbg.phoenix.https;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * The one route of RestNetwork: a POST of a JSON text to a path, with headers.
 */
public interface IPxRestClientServices {
    @POST
    Submit<String> postWithHeader(@Url String path, @HeaderMap Map<String, String> headers, @Body String body);
}
