package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.nextStarted;
import static com.huawei.partner360phone.AppFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/** Job 2: the splash screen, from the launcher to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class NewSplashActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void consentProbesDeviceAndSkinThenOpensLogin() throws Exception {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog privacy = ShadowDialog.getLatestDialog();
        Thread.sleep(600); // a tap within 500 ms of the last one (of any screen) is ignored
        privacy.findViewById(R.id.dialog_agree).performClick();
        assertTrue("agree needs the ticked box", privacy.isShowing());
        privacy.findViewById(R.id.dialog_check_box).performClick();
        Thread.sleep(600);
        privacy.findViewById(R.id.dialog_agree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PhxShareUtil.INSTANCE.hasAgreePrivacy());

        Intent login = nextStarted(LoginProcessActivity.class);
        assertEquals("", login.getStringExtra("ADV_DESTINATION"));
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("partner360", 0);
        waitFor("device and skin probes", () -> sp.contains("KEY_IS_PAD") && sp.contains("key_is_skin"));
        assertEquals(false, PhxShareUtil.INSTANCE.getShareValue("key_is_skin", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cachedAdCountsDownAndATapPassesItsLink() throws Exception {
        AppFixture.signIn(server, "alice", "alice123"); // the sign-in fetches tenant 7's ad
        waitFor("the ad download", () -> !PhxShareUtil.INSTANCE.getShareValue("KEY_ADV_DETAIL_JSON", "").isEmpty());
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tap = splash.findViewById(R.id.iv_click_detail);
        waitFor("the ad image", () -> tap.getVisibility() == View.VISIBLE);
        TextView second = splash.findViewById(R.id.tv_second);
        assertEquals("5", second.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", second.getText().toString());

        Thread.sleep(600);
        tap.performClick();
        assertEquals("video://r-vid-01", nextStarted(LoginProcessActivity.class).getStringExtra("ADV_DESTINATION"));
    }
}
