/*
 * Runs the splash screen under Robolectric, advancing the main looper by hand so its delayed
 * steps, the privacy dialog and the ad countdown, happen on cue. Outcomes are read from the login
 * intent the splash starts, from the partner360 shared preferences written through PhxShareUtil,
 * and from visible views. Ad tests first get an advertisement cached, through a sign-in or by
 * calling NetWorkUtil.startDownloadAdvertisement directly, and wait for its JSON in preferences
 * before building the splash. phoneModel must run before the splash reads the device model, and
 * the test that sets a model sets it back to empty at its end.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.nextStarted;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.partner360library.mvvmbean.Advertisement;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.PhoneUtils;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import java.time.Duration;

/** Job 2: the splash screen, from the launcher to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class NewSplashActivityTest extends AppFixture.WithServer {
    @Test
    public void consentProbesDeviceAndSkinThenOpensLogin() throws Exception {
        // A fold model is set first, so the probes that run after consent record the device as a
        // folding phone and not as a pad.
        phoneModel("FOLD-X1"); // the server lists the "FOLD-" models as foldable
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        // One second of looper time lets the splash post and show the privacy dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Tapping agree before the box is ticked must leave the dialog open; ticking the box and
        // tapping again closes it and stores the consent.
        tap(privacy.findViewById(R.id.dialog_agree));
        assertTrue("agree needs the ticked box", privacy.isShowing());
        tap(privacy.findViewById(R.id.dialog_check_box));
        tap(privacy.findViewById(R.id.dialog_agree));
        assertFalse(privacy.isShowing());
        assertTrue(PhxShareUtil.INSTANCE.hasAgreePrivacy());

        // No ad is cached in this test, so the login intent carries an empty ADV_DESTINATION.
        Intent login = nextStarted(LoginProcessActivity.class);
        assertEquals("", login.getStringExtra("ADV_DESTINATION"));
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("partner360", 0);
        // The probes write their preferences asynchronously after consent, so the test waits for
        // both keys; each default passed below is the opposite of the expected value, so a missing
        // key would fail.
        waitFor("device and skin probes", () -> sp.contains("KEY_IS_PAD") && sp.contains("key_is_skin"));
        assertEquals(false, PhxShareUtil.INSTANCE.getShareValue("key_is_skin", true));
        assertTrue(PhxShareUtil.INSTANCE.getShareValue("KEY_IS_FOLDER_PHONE", false));
        assertFalse(PhxShareUtil.INSTANCE.getShareValue("KEY_IS_PAD", true));
        assertTrue(splash.isFinishing());
        // Resets the model so later tests in the same process do not read the fold model.
        phoneModel("");
    }

    /** PhoneUtils keeps the first model it reads for the process, and one process runs every test. */
    private static void phoneModel(String model) throws Exception {
        ShadowBuild.setModel(model);
        // Empties the private cached field by reflection so the next read takes the model just
        // set; if PhoneUtils has no field of this name, getDeclaredField throws.
        Field cached = PhoneUtils.class.getDeclaredField("PHONE_MODE");
        cached.setAccessible(true);
        cached.set(null, "");
    }

    @Test
    public void refusingConsentExits() {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Refusing finishes the splash without storing consent and without starting any screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_refuse));
        assertTrue(splash.isFinishing());
        assertFalse(PhxShareUtil.INSTANCE.hasAgreePrivacy());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void skinFlagGreysTheScreensAfterTheSplash() {
        // With consent already stored the splash skips the dialog; the skin flag leaves the
        // splash's decor view on LAYER_TYPE_NONE, while the login screen built afterwards gets a
        // hardware layer, which is what the test checks.
        PhxShareUtil.INSTANCE.putShareValue("key_is_skin", true);
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        assertEquals(View.LAYER_TYPE_NONE, splash.getWindow().getDecorView().getLayerType());
        LoginProcessActivity login = Robolectric.buildActivity(LoginProcessActivity.class).setup().get();
        assertEquals(View.LAYER_TYPE_HARDWARE, login.getWindow().getDecorView().getLayerType());
    }

    @Test
    public void cachedAdCountsDownAndATapPassesItsLink() throws Exception {
        // The splash shows only an ad already cached under KEY_ADV_DETAIL_JSON, so the test waits
        // for the sign-in's download to fill that key.
        AppFixture.signIn(server, "alice", "alice123"); // the sign-in fetches tenant 7's ad
        waitFor("the ad download", () -> !PhxShareUtil.INSTANCE.getShareValue("KEY_ADV_DETAIL_JSON", "").isEmpty());
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ad = splash.findViewById(R.id.iv_click_detail);
        // The image loads off the main thread, so its view becomes visible some time after the
        // looper advance.
        waitFor("the ad image", () -> ad.getVisibility() == View.VISIBLE);
        TextView second = splash.findViewById(R.id.tv_second);
        // The countdown shows 5 once the ad is up and drops to 4 after one more second of looper
        // time.
        assertEquals("5", second.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", second.getText().toString());
        tap(ad);
        // Tapping the image hands the ad's link on to the login screen as ADV_DESTINATION.
        assertEquals("video://r-vid-01", nextStarted(LoginProcessActivity.class).getStringExtra("ADV_DESTINATION"));
    }

    @Test
    public void cachedVideoAdPlaysAndSkipLeavesAtOnce() {
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        // Caches a video ad directly under the same preferences key; the stored JSON names the
        // file adv.mp4, which the wait checks for.
        NetWorkUtil.startDownloadAdvertisement(RuntimeEnvironment.getApplication(),
                new Advertisement(2, 2, 8, server.baseUrl() + "/files/video/demo.mp4", "12-1", "", null), 12);
        waitFor("the ad download", () -> PhxShareUtil.INSTANCE.getShareValue("KEY_ADV_DETAIL_JSON", "").contains("adv.mp4"));
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        // Two seconds let the splash find the cached video and show its player view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.adv_play_view).getVisibility());
        // The countdown for this ad starts at 8.
        assertEquals("8", ((TextView) splash.findViewById(R.id.tv_second)).getText().toString());
        // Skipping leaves at once and passes no destination, unlike a tap on an image ad.
        tap(splash.findViewById(R.id.tv_jump_sec));
        assertEquals("", nextStarted(LoginProcessActivity.class).getStringExtra("ADV_DESTINATION"));
    }

    @Test
    public void cachedAdKeepsALinkWithAQuery() {
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        // A link with its own query string, id and lang, must reach the login screen unchanged,
        // neither split nor extended.
        String link = "https://shop.example/page?id=1&lang=en";
        NetWorkUtil.startDownloadAdvertisement(RuntimeEnvironment.getApplication(),
                new Advertisement(3, 1, 5, server.baseUrl() + "/files/img/ad.png", "12-2", link, null), 12);
        // This image ad is cached as adv.png.
        waitFor("the ad download", () -> PhxShareUtil.INSTANCE.getShareValue("KEY_ADV_DETAIL_JSON", "").contains("adv.png"));
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ad = splash.findViewById(R.id.iv_click_detail);
        waitFor("the ad image", () -> ad.getVisibility() == View.VISIBLE);
        tap(ad);
        assertEquals(link, nextStarted(LoginProcessActivity.class).getStringExtra("ADV_DESTINATION"));
    }
}
