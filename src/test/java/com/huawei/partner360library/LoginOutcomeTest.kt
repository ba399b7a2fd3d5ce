/*
 * Runs NetWorkUtil.interLoginCheck against an HttpServer on a system-chosen loopback port and
 * records what reaches the NetWorkUtil listener. setUp installs one handler that logs each request
 * and answers the user-info path from the mutable userInfoAnswer, so every test sets that answer
 * through check before starting a sign-in check. check then pumps the Robolectric main looper
 * until its condition holds or ten seconds pass, letting main-looper work run while the request is
 * in flight. A consent write to the privacy path switches userInfoAnswer to a 200 reply, which
 * lets a later user-info answer sign in.
 */
package com.huawei.partner360library

import android.app.Activity
import android.os.Looper
import com.huawei.partner360library.bean.UserInfoBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.NetWorkUtil
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The outcome of the sign-in check from the user-info answer: code 200 signs in (the user is kept
 * with the password), 403 for a user whose privacy state is fine means no permission, and 403 for a
 * user who has not agreed to the privacy statement fetches its version and records the consent
 * (POST for a first agreement, PUT for a newer version) and then signs in. A small server on loopback
 * answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360LibraryApplication::class)
class LoginOutcomeTest {

    /**
     * Port 0 lets the system pick a free port, which setUp reads back through server.address;
     * backlog 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * Status and JSON text the user-info path returns; check overwrites it per call and the
     * privacy handler replaces it once a consent arrives.
     */
    private var userInfoAnswer = 200 to ""

    /**
     * Each request as "METHOD /path body", appended on the server's handler thread while the test
     * thread reads, hence a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()

    private val outcomes = CopyOnWriteArrayList<String>()

    /**
     * Each callback becomes a string tagged with the user id so the assertions compare plain
     * lists; onFailed has no bean, so a failure shows as just "failed".
     */
    private val listener = object : NetWorkUtil.onNetWorkRequestListener {
        override fun onSuccess(infoBean: UserInfoBean) {
            outcomes.add("success " + infoBean.userId)
        }

        override fun onFailed(msg: String?) {
            outcomes.add("failed")
        }

        override fun onFailedPermission(infoBean: UserInfoBean) {
            outcomes.add("no permission " + infoBean.userId)
        }
    }

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + body)
            // A GET on the privacy path returns version 3.0; any other method there (POST or PUT)
            // counts as a recorded consent.
            val (code, answer) = when (exchange.requestURI.path) {
                "/internet-logincheck/api/v1/login-check/user-info" -> userInfoAnswer
                "/tenant-manage/api/v1/privacy" -> if (exchange.requestMethod == "GET") 200 to
                    """{"code":200,"data":{"privacyVersion":"3.0"}}""" else {
                    // a recorded consent lets the next check sign in
                    userInfoAnswer = 200 to user("200").format(200)
                    200 to ""
                }
                else -> 404 to ""
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // For sendResponseHeaders, -1 means no body and 0 means chunked, so an empty answer
            // must map to -1 rather than its size.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the response stream through use ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Partner360LibraryApplication.setAppContext(RuntimeEnvironment.getApplication())
        Partner360LibraryApplication.setIsPro(true)
        NetWorkUtil.setBaseUrl("http://127.0.0.1:" + server.address.port)
        NetWorkUtil.setOnNetWorkRequestListener(listener)
    }

    @After
    fun tearDown() {
        // The listener is held by NetWorkUtil beyond this test, so it is cleared before the next
        // test sets its own; stop(0) closes without waiting for open exchanges.
        NetWorkUtil.setOnNetWorkRequestListener(null)
        server.stop(0)
    }

    /**
     * The privacy status is filled in here and the code is left as %d; for example
     * user("1103").format(403) yields code 403 with tenantStatusCode "1103" for user u1 in tenant
     * 7.
     */
    private fun user(status: String) =
        """{"code":%d,"data":{"userId":"u1","userAccount":"alice","defaultTenantId":7,"tenantStatusCode":"$status","tenants":[{"id":7}]}}"""

    /**
     * No failure on timeout: after ten seconds it returns and the caller's assertions report what
     * arrived.
     */
    private fun check(code: Int, status: String, until: () -> Boolean) {
        userInfoAnswer = code to user(status).format(code)
        NetWorkUtil.interLoginCheck(Robolectric.buildActivity(Activity::class.java).setup().get(), "secret")
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun answer200SignsInAndKeepsTheUser() {
        check(200, "200") { outcomes.isNotEmpty() }
        assertEquals(listOf("success u1"), outcomes)
        // The password handed to check is what getUserInfo holds afterwards, showing the signed-in
        // user was stored with it.
        assertEquals("secret", CommonUtils.getUserInfo().pwd)
    }

    @Test
    fun answer403WithPrivacyAgreedMeansNoPermission() {
        check(403, "200") { outcomes.isNotEmpty() }
        assertEquals(listOf("no permission u1"), outcomes)
    }

    @Test
    fun answer403WithoutPrivacyConsentRecordsIt() {
        // The status 1103 check is expected to send POST and the 1102 check PUT, in that order;
        // each starts at 403 again because check resets the answer, and each consent turns it to
        // 200.
        check(403, "1103") { outcomes.size == 1 }
        check(403, "1102") { outcomes.size == 2 }
        // Keeps non-GET requests and splits each into its method (text before " /") and the JSON
        // after "privacy ", e.g. "POST /tenant-manage/api/v1/privacy {...}" gives POST and the
        // body object.
        val consents = requests.filter { !it.startsWith("GET") }.map { it.substringBefore(" /") to JSONObject(it.substringAfter("privacy ")) }
        assertEquals(listOf("POST", "PUT"), consents.map { it.first })
        for ((_, body) in consents) {
            assertEquals("u1", body.getString("userId"))
            assertEquals("3.0", body.getString("privacyVersion"))
        }
        // Both checks end in success because each consent write made the following user-info
        // answer 200.
        assertEquals(listOf("success u1", "success u1"), outcomes)
    }
}
