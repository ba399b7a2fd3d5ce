/*
 * Rewrites every outgoing request so that it carries the app's own User-Agent, cookie and CSRF
 * token headers, then passes the rebuilt request on down the chain.
 */
package com.huawei.partner360library.listener

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor
import com.huawei.hms.framework.network.restclient.hwhttp.Response
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil

class VerifyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Each header is removed before it is added, so any value the caller set is replaced and
        // the request ends up with exactly one value per header rather than two.
        val request = chain.request()
            .newBuilder()
            .removeHeader(USER_AGENT)
            .addHeader(
                USER_AGENT,
                CommonUtils.getUserAgent(Partner360LibraryApplication.getAppContext())
            )
            .removeHeader(COOKIE)
            .addHeader(COOKIE, CookieManager.getCookieWithVariableToken())
            .removeHeader(CSRF_TOKEN)
            .addHeader(CSRF_TOKEN, PhxShareUtil.getCsrfToken())
            .build()
        return chain.proceed(request)
    }

    companion object {
        private const val USER_AGENT = "User-Agent"

        private const val COOKIE = "cookie"

        private const val CSRF_TOKEN = "csrf-token"
    }
}
