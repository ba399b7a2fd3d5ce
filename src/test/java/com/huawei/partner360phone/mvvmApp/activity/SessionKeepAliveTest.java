package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.nextStarted;
import static com.huawei.partner360phone.AppFixture.signIn;
import static com.huawei.partner360phone.AppFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.TokenUtil;

import com.huawei.partner360phone.AppFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;

/**
 * Job 5: while a screen is open the session is kept alive every 20 minutes; a session the server
 * has ended is renewed with the stored mtoken, and when that fails the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionKeepAliveTest extends AppFixture.WithServer {
    @Before
    public void signInAlice() throws Exception {
        signIn(server, "alice", "alice123");
    }

    private static String cookie(String name) {
        for (String part : CookieManager.INSTANCE.getCookie().split(";\\s*")) {
            if (part.startsWith(name + "=")) {
                return part.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void twentyMinutesPass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
    }

    @Test
    public void keepAliveEveryTwentyMinutesStampsTheSessionCookies() {
        assertNull(cookie("hwssot3"));
        twentyMinutesPass();
        waitFor("the keep-alive answer", () -> cookie("hwssot3") != null);
        long stamp = Long.parseLong(cookie("hwssot3"), 8); // the time of the answer, in octal
        assertTrue(Math.abs(System.currentTimeMillis() - stamp) < 60_000);
        assertEquals(cookie("hwssot3"), cookie("hwssotinter3"));
    }

    @Test
    public void endedSessionIsRenewedWithTheMtoken() {
        String session = cookie("hwsso_uniportal");
        server.expireSessions();
        twentyMinutesPass();
        waitFor("the keep-alive answer", () -> cookie("hwssot3") != null);
        assertNotEquals(session, cookie("hwsso_uniportal"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedRenewalOpensTheLoginScreen() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT); // knows neither session nor mtoken
        twentyMinutesPass();
        nextStarted(LoginProcessActivity.class);
        waitFor("the mtoken dropped", () -> TokenUtil.getMtokenFromSp().isEmpty());
        // the keep-alive's own answer comes after that and stamps the cookies of whichever app runs then
        waitFor("the keep-alive answer", () -> cookie("hwssot3") != null);
    }
}
