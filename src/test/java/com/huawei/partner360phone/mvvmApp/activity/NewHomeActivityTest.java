/*
 * Exercises the home screen: opening a splash ad's target that was tapped before login, the five
 * tabs and their pager pages, the update offer and certificate sync, and the store switch and
 * reload broadcasts. It also checks that a web page's connectivity receiver lives and dies with
 * the page, and that its language choice is saved. Visitor mode is covered too: the days left
 * shown and the session renewed on a timer. Most tests sign in against the test server; the
 * visitor test builds its session by hand, and effects are read through Robolectric shadows and
 * shared preferences.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.loginBridge;
import static com.huawei.partner360phone.AppFixture.loginPageAnswer;
import static com.huawei.partner360phone.AppFixture.nextStarted;
import static com.huawei.partner360phone.AppFixture.signIn;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.tapText;
import static com.huawei.partner360phone.AppFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.mvvmbean.TokenBean;
import com.huawei.partner360library.util.CertificateUtil;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.fragment.UpdateDialogFragment;
import com.huawei.partner360phone.util.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * Job 6: the home screen's tabs and their gating, the update and certificate checks, the ad target
 * and the store broadcasts; job 4: the visitor's days left and session renewal; job 38: the runtime receivers (network change, web language).
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest extends AppFixture.WithServer {
    @Test
    public void homeShowsFiveTabsAndOpensTheAdTarget() throws Exception {
        // the user tapped the splash ad, then signed in
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        // The ad link rides on the intent login starts with and must be carried through sign-in to
        // home.
        Intent fromSplash = new Intent().putExtra("ADV_DESTINATION", "video://r-vid-01");
        LoginProcessActivity login = Robolectric.buildActivity(LoginProcessActivity.class, fromSplash).setup().get();
        loginBridge(login).intoApp(loginPageAnswer(server, "alice", "alice123"));
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, nextStarted(NewHomeActivity.class)).setup().get();
        // Home opens the video during setup, with the id taken from the link.
        assertEquals("r-vid-01", nextStarted(VideoActivity.class).getStringExtra("RESOURCE_PARAM"));

        assertEquals(5, ((RadioGroup) home.findViewById(R.id.rg_home_nav)).getChildCount());
        ViewPager2 pages = home.findViewById(R.id.fl_container);
        tap(home.findViewById(R.id.rb_program));
        // Tabs map to pager pages 0 to 4: program is page 2, mine page 4.
        assertEquals(2, pages.getCurrentItem());
        tap(home.findViewById(R.id.rb_mine));
        assertEquals(4, pages.getCurrentItem());
    }

    @Test
    public void homeOffersTheUpdateAndKeepsTheVerifiedCertificates() throws Exception {
        NewHomeActivity home = signIn(server, "alice", "alice123");
        // The update dialog appears only after the version check returns, so it is polled.
        waitFor("the update offer", () -> AppFixture.fragment(home, UpdateDialogFragment.class) != null);
        // Waits until the locally kept certificate info equals the online info, meaning the
        // fetched certificates were accepted and saved; two are expected.
        waitFor("the certificates", () -> CertificateUtil.getLocalCertificateInfoSp().equals(CertificateUtil.getOnlineCertificateInfoSp()));
        assertEquals(2, CertificateUtil.getLocalCertificateInfoSp().size());
    }

    @Test
    public void storeSwitchAndReloadBroadcastsResetTheTabs() throws Exception {
        NewHomeActivity home = signIn(server, "alice", "alice123");
        tap(home.findViewById(R.id.rb_mine));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home);
        // sendBroadcastSync delivers before returning, so the effects can be checked on the next
        // line. A store outside the white list disables the industry tab and moves the pager back
        // to page 0 from mine.
        broadcasts.sendBroadcastSync(new Intent("com.huawei.partner360.SWITCH_TENANT").putExtra("USER_IN_WHITE_LIST", false));
        assertFalse(home.findViewById(R.id.rb_industry).isEnabled());
        assertEquals(0, ((ViewPager2) home.findViewById(R.id.fl_container)).getCurrentItem());

        broadcasts.sendBroadcastSync(new Intent("com.huawei.partner360.RELOAD_ALL"));
        // RELOAD_ALL starts a new white-list check on the server, so the tab comes back only after
        // the reply.
        waitFor("the white list check", () -> home.findViewById(R.id.rb_industry).isEnabled());
        assertTrue(home.findViewById(R.id.rb_ecology).isEnabled());
    }

    @Test
    public void webPageWatchesTheNetworkAndItsLanguageChoiceReachesHome() throws Exception {
        signIn(server, "alice", "alice123");
        // Opens a web resource directly; the started intent is then used to build the page.
        ActivityManager.INSTANCE.openResource(18, "r-web-01", "", server.baseUrl() + "/files/web/case.html", "web", true);
        ActivityController<NewSafeWebViewActivity> page =
            Robolectric.buildActivity(NewSafeWebViewActivity.class, nextStarted(NewSafeWebViewActivity.class)).setup();
        // While the page lives, its connectivity receiver is registered with the library's
        // broadcast permission.
        assertEquals(Partner360LibraryApplication.getNetworkBroadcastPermission(), networkReceiverPermission());
        WebView web = page.get().findViewById(R.id.safe_web_view);
        waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);

        tap(page.get().findViewById(R.id.ll_web_language));
        // Picks the Simplified Chinese entry in the language popup.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "简体中文");
        // Runs the work the choice posted so the language is saved before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PhxShareUtil.INSTANCE.getLocalWebLanguage().getLangId());
        page.destroy();
        // Destroying the page must unregister the receiver, leaving no connectivity receiver.
        assertNull(networkReceiverPermission());
    }

    @Test
    public void visitorSeesTheDaysLeftAndItsSessionIsRenewedEveryFourMinutes() throws Exception {
        // Visitor mode is dormant and its sign-in needs the built-in visitor token, which is not decoded
        // here: the visitor session is made with the stand-in's own token, then kept as the app does.
        String expToken = RestClientFactory.Companion.getInstance().getService()
            .tokenLogin(new TokenBean("50", "device-1", "standin-visitor-token")).execute().getBody().getData();
        // The ExpToken comes from the server's token login for tenant 50 and device-1. Saving it
        // with the tenant as cookies and switching on visitor mode leaves the state a visitor
        // sign-in would.
        CookieUtils.saveCookie(".company.example", Arrays.asList("ExpToken=" + expToken, "TenantId=50"));
        PhxShareUtil.INSTANCE.putShareValue("KEY_TOURIST_MODE", true);
        // Home is built directly, white-listed, without passing through login.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent().putExtra("USER_IN_WHITE_LIST", true)).setup().get();
        TextView tip = home.findViewById(R.id.tv_bind_tip);
        // the stand-in gives a visitor 7 days; the app counts a begun day as a whole one
        waitFor("the days left", () -> tip.getText().toString().contains("ends in 8 days"));

        // Advances the main looper's clock four minutes so the renewal timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        // The lookahead rejects the first token, so only a cookie with a different ExpToken
        // matches; String.valueOf turns a null cookie into "null" so matches never meets null.
        waitFor("a new visitor session", () -> String.valueOf(CookieManager.INSTANCE.getCookie()).matches(".*ExpToken=(?!" + expToken + ")\\w+.*"));
        // The renewed visitor session keeps the gated tab enabled.
        assertTrue(home.findViewById(R.id.rb_industry).isEnabled());
    }

    /**
     * Permission of the first registered receiver for CONNECTIVITY_CHANGE, or null when none is
     * registered.
     */
    private static String networkReceiverPermission() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
            .filter(r -> r.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE"))
            .map(r -> r.broadcastPermission).findFirst().orElse(null);
    }
}
