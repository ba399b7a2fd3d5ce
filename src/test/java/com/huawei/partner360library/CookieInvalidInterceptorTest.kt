package com.huawei.partner360library

import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.CookieObservableImpl
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.Observer
import com.huawei.partner360library.util.TokenUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * An answer that says the session cookie has run out (401) makes the interceptor sign in again
 * with the stored mtoken (IDaaS mtoken-auth, then the user-info check) and send the request again
 * with the new cookie; when that sign-in fails in the foreground, the login screen is asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360LibraryApplication::class)
class CookieInvalidInterceptorTest {

    private lateinit var server: StandInServer

    private val messages = mutableListOf<String>()

    private val observer = Observer { messages.add(it) }

    @Before
    fun setUp() {
        server = StandInServer.start(StandInServer.DEFAULT_PORT)
        Partner360LibraryApplication.setAppContext(RuntimeEnvironment.getApplication())
        Partner360LibraryApplication.setBaseUrl(server.baseUrl())
        NetWorkUtil.setBaseUrl(server.baseUrl())
        Partner360LibraryApplication.setIsPro(true)
        CookieObservableImpl.getInstance().registerObserver(observer)
        // What the login page hands to the app (webLoader.intoApp), stored as the login fragment does.
        val form = FormBody.Builder().add("account", "alice").add("password", "alice123").build()
        val answer = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/uniportal/login/submit")
            .post(form).build()).execute().use { JSONObject(it.body()!!.string()) }
        val token = answer.getJSONObject("token").toString()
        TokenUtil.setMtoken(answer.getString("mtoken"))
        TokenUtil.setToken(token)
        CookieUtils.saveCookie(".company.example", TokenUtil.tokenToCookies(token))
    }

    @After
    fun tearDown() {
        CookieObservableImpl.getInstance().removeObserver(observer)
        CookieUtils.removeAllCookie()
        server.stop()
    }

    private fun userInfo() = RestClientFactory.getInstance().service
        .login(CookieManager.getCookieWithUserNo())!!.execute()

    @Test
    fun expiredSessionIsRenewedWithTheMtokenAndTheRequestRetried() {
        assertEquals(200, userInfo().code)
        val cookieBefore = CookieManager.getCookie()

        server.expireSessions()
        val response = userInfo()

        assertEquals(200, response.code)
        assertEquals("alice", response.body!!.data!!.userAccount)
        assertNotEquals(cookieBefore, CookieManager.getCookie())
        assertEquals(emptyList<String>(), messages)
    }

    @Test
    fun failedRenewalAsksForTheLoginScreenAndPassesThe401On() {
        // A fresh server knows neither the session nor the mtoken.
        server = StandInServer.start(StandInServer.DEFAULT_PORT)

        assertEquals(401, userInfo().code)
        assertEquals(listOf(CookieObservableImpl.MESSAGE_OPEN_LOGIN_ACTIVITY), messages)
        assertEquals("", TokenUtil.getMtokenFromSp())
    }
}
