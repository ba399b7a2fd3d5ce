/*
 * Two checks of the process start. The first reads what the Application set up (base URL from
 * resources, the PhX log and network implementations), checks that the activity list tracks a
 * splash through its destroy, then signs in against the test server and runs a white-list request.
 * The second opens its own HttpServer on the default port that sets a cookie on each answer, makes
 * two skin requests and inspects the headers of the second. leaveApp resets process-wide state
 * after each test.
 */
package com.huawei.partner360phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvm.network.ApiService;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.util.DefaultLog;
import com.huawei.partner360library.util.Partner360NetWork;
import com.huawei.partner360phone.mvvmApp.activity.NewSplashActivity;
import com.huawei.partner360phone.util.ActivityManager;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/** Job 1: the process start joins PhX, the library and the network stack. */
@RunWith(RobolectricTestRunner.class)
public class Partner360ApplicationTest {
    @After
    public void leave() {
        AppFixture.leaveApp();
    }

    @Test
    public void startJoinsPhxTheLibraryAndTheServerOfTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The library's base URL equals the app's resource string, so the Application handed it
        // over at start.
        assertEquals(app.getString(R.string.base_url), Partner360LibraryApplication.getBaseUrl());
        assertTrue(PhX.log() instanceof DefaultLog);
        assertTrue(PhX.network() instanceof Partner360NetWork);
        ActivityController<NewSplashActivity> splash = Robolectric.buildActivity(NewSplashActivity.class).setup();
        assertTrue(ActivityManager.INSTANCE.getActivities().contains(splash.get()));
        splash.destroy();
        // Destroy removes the activity again, so the list follows the lifecycle both ways.
        assertFalse(ActivityManager.INSTANCE.getActivities().contains(splash.get()));

        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        try {
            AppFixture.signIn(server, "alice", "alice123");
            // execute() runs the call on this thread and returns the response, so no looper
            // pumping is needed before reading the code.
            assertEquals(200, RestClientFactory.Companion.getInstance().getVerifyService().getWhiteListInfo().execute().getBody().getCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void verifyClientSendsTheAgentTheCookiesAndTheCsrfToken() throws Exception {
        // what the app sends, seen by a small server on the settings' port that hands out a variableToken
        List<Headers> seen = new CopyOnWriteArrayList<>();
        // Binds the port the test server uses by default, so the verify client reaches this
        // server; the bind fails if another server still holds that port.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", StandInServer.DEFAULT_PORT), 0);
        capture.createContext("/", exchange -> {
            // The header objects are kept per request; index 1 below is the second request.
            seen.add(exchange.getRequestHeaders());
            byte[] body = "{\"code\":200,\"appId\":1,\"skinId\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Set-Cookie", "variableToken=v42; Path=/");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        capture.start();
        try {
            // Seeds the cookie store with a session cookie before any request, so it is sent next
            // to the cookie the server sets.
            CookieUtils.saveCookie(".company.example", Collections.singletonList("hwsso_uniportal=s1"));
            ApiService api = RestClientFactory.Companion.getInstance().getVerifyService();
            // The first answer brings the Set-Cookie; only the second request can carry it back
            // along with the CSRF header.
            api.getSkinInfo().execute();
            api.getSkinInfo().execute();
        } finally {
            capture.stop(0);
        }
        Headers second = seen.get(1);
        // The stored cookie comes first, then the token cookie from the first answer, joined by
        // ";" with no space.
        assertEquals("hwsso_uniportal=s1;variableToken=v42", second.getFirst("cookie"));
        // The CSRF header is the token cookie's value in base64 without line wrapping; trim lets
        // surrounding spaces pass.
        assertEquals(Base64.encodeToString("v42".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), second.getFirst("csrf-token").trim());
        // The agent need only contain the resource string, so other parts around it are allowed.
        assertTrue(second.getFirst("User-Agent").contains(RuntimeEnvironment.getApplication().getString(R.string.user_agent)));
    }
}
