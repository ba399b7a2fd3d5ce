package com.huawei.cbg.phoenix.login.model;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * Routes of the login service, each relative to the login host: the given map goes as headers,
 * the body as the form.
 */
public interface IPxRestClientLoginServices {
    @POST
    Submit<String> login(@Url String uri, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST
    Submit<String> getSFBySuid(@Url String uri, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST
    Submit<String> confirmSFBySuid(@Url String uri, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST
    Submit<String> logout(@Url String uri, @HeaderMap Map<String, String> headers);
}
