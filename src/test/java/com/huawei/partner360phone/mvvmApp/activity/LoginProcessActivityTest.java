/*
 * Drives LoginProcessActivity through its embedded login page. Each test hands the page's answer
 * for one account to the activity's bridge, and the activity saves the session, may show a privacy
 * dialog, then starts home and finishes. The accounts set up different cases on the test server:
 * white-listed, asked to accept a newer privacy version with its default tenant fixed, first
 * consent failing the white list, and no tenants. Two more cases cover signing in again from the
 * stored mtoken once the server ends sessions, and the retry button shown offline.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.loginBridge;
import static com.huawei.partner360phone.AppFixture.loginPageAnswer;
import static com.huawei.partner360phone.AppFixture.nextStarted;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360library.util.TokenUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Job 3: signing in on the login screen, and the checks that decide how home opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginProcessActivityTest extends AppFixture.WithServer {
    @Before
    public void agreePrivacy() throws Exception {
        // Every test starts with privacy already agreed, as a returning user would have it.
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
    }

    /** The user signs in on the embedded page; returns the home screen's intent. */
    private Intent signInOnThePage(String account, String password, boolean agreeNewPrivacy) throws Exception {
        LoginProcessActivity login = Robolectric.buildActivity(LoginProcessActivity.class).setup().get();
        // intoApp receives what the page would hand over after sign-in; loginPageAnswer builds
        // that from the server for the account and password.
        loginBridge(login).intoApp(loginPageAnswer(server, account, password));
        if (agreeNewPrivacy) {
            // The dialog appears only after server replies, so it is polled rather than checked
            // once.
            waitFor("the privacy-changed dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Privacy statement updated", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            // The box is ticked before agree, the order a user follows in the dialog.
            tap(dialog.findViewById(R.id.dialog_check_box));
            tap(dialog.findViewById(R.id.dialog_agree));
        }
        Intent home = nextStarted(NewHomeActivity.class);
        // Login must be finishing once home is started.
        assertTrue(login.isFinishing());
        return home;
    }

    @Test
    public void pageSignInStoresTheTokensAndOpensHome() throws Exception {
        Intent home = signInOnThePage("alice", "alice123", false);

        // Defaults are the opposite of the expected values, so a missing extra fails the check
        // too.
        assertTrue(home.getBooleanExtra("USER_IN_WHITE_LIST", false));
        assertFalse(home.getBooleanExtra("USER_NO_PERMISSION", true));
        assertEquals("alice", PhxShareUtil.INSTANCE.getUserInfo().getUserAccount());
        String mtoken = TokenUtil.getMtokenFromSp();
        assertFalse(mtoken.isEmpty());
        // Every value in token_sp as one string; the plain mtoken must not appear in it.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("token_sp", Context.MODE_PRIVATE).getAll().toString();
        assertFalse("kept encrypted", stored.contains(mtoken));
        // A hwsso_uniportal cookie must be set by the sign-in.
        assertTrue(CookieManager.INSTANCE.getCookie().contains("hwsso_uniportal="));
    }

    @Test
    public void newerPrivacyVersionIsAgreedAndTheDefaultTenantFixed() throws Exception {
        Intent home = signInOnThePage("carol", "carol123", true);

        assertTrue(home.getBooleanExtra("USER_IN_WHITE_LIST", false));
        // The newer version agreed in the dialog is saved as 2.0.
        assertEquals("2.0", PhxShareUtil.INSTANCE.getShareValue("PRIVACY_VERSION", ""));
        // Default tenant 12 is the one sign-in fixed for this account.
        assertEquals(12, PhxShareUtil.INSTANCE.getUserInfo().getDefaultTenantId());
    }

    @Test
    public void firstConsentIsRecordedAndTheWhiteListChecked() throws Exception {
        Intent home = signInOnThePage("dave", "dave123", true);

        // Default true, so only an explicit false passes.
        assertFalse(home.getBooleanExtra("USER_IN_WHITE_LIST", true));
        assertEquals("200", PhxShareUtil.INSTANCE.getUserInfo().getTenantStatusCode());
    }

    @Test
    public void userWithoutTenantsOpensHomeWithoutPermission() throws Exception {
        // bob has no tenants, so home must open flagged as lacking permission.
        assertTrue(signInOnThePage("bob", "bob123", false).getBooleanExtra("USER_NO_PERMISSION", false));
    }

    @Test
    public void storedMtokenSignsInSilentlyOnceTheSessionRanOut() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
        // The server ends all sessions, so the cookie saved above no longer works and a new
        // session is needed.
        server.expireSessions();
        String cookie = CookieManager.INSTANCE.getCookie();

        LoginProcessActivity login = Robolectric.buildActivity(LoginProcessActivity.class).setup().get();
        // No login fragment in its container: the page is skipped and the stored mtoken signs in.
        assertNull(login.getSupportFragmentManager().findFragmentById(R.id.saas_login_container));
        assertTrue(nextStarted(NewHomeActivity.class).getBooleanExtra("USER_IN_WHITE_LIST", false));
        // A changed cookie shows a new session was made.
        assertFalse(cookie.equals(CookieManager.INSTANCE.getCookie()));
    }

    @Test
    public void withoutNetworkTheRetryButtonGoesBackToTheSplash() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginProcessActivity login = Robolectric.buildActivity(LoginProcessActivity.class).setup().get();
        View retry = login.findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, retry.getVisibility());
        tap(retry);
        // The retry button sends the user back to the splash screen and closes login.
        nextStarted(NewSplashActivity.class);
        assertTrue(login.isFinishing());
    }
}
