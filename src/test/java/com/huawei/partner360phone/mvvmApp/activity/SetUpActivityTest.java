/*
 * Checks the settings screen, reached from the Mine tab after signing in. Signing out must clear
 * the locally kept token, user info and cookies and also end the session on the server. Turning
 * off the push switch must store false and stop alias broadcasts, and the update check must show a
 * dialog with the server's version. Each test signs in anew through the settings helper.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360library.util.TokenUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.util.JPushUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: settings: sign out, the push switch, the update check. */
@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest extends AppFixture.WithServer {
    private SetUpActivity settings() throws Exception {
        return AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"), R.id.iv_set_up, SetUpActivity.class);
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        SetUpActivity settings = settings();
        // The cookie is read before signing out so it can be replayed later against the server's
        // login call, which must then answer 401.
        String cookie = CookieManager.INSTANCE.getCookie();
        AppFixture.tap(settings.findViewById(R.id.tv_sign_out));
        AppFixture.nextStarted(LoginProcessActivity.class);
        assertEquals("", TokenUtil.getMtokenFromSp());
        assertNull(Partner360LibraryApplication.getUserInfo());
        // A null cookie string and an empty one both count as cleared.
        assertTrue(CookieManager.INSTANCE.getCookie() == null || CookieManager.INSTANCE.getCookie().isEmpty());
        // the server ended the session too
        assertEquals(401, RestClientFactory.Companion.getInstance().getService().login(cookie).execute().getCode());
    }

    @Test
    public void pushSwitchAndUpdateCheck() throws Exception {
        SetUpActivity settings = settings();
        CompoundButton push = settings.findViewById(R.id.sc_push_message);
        assertTrue(push.isChecked());
        // The switch is expected to write false under KEY_PUSH_SWITCH at once. The default of true
        // passed to getShareValue means the assert only passes if false was actually stored.
        push.setChecked(false);
        assertFalse(PhxShareUtil.INSTANCE.getShareValue("KEY_PUSH_SWITCH", true));
        // with push off the app sets no alias any more
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // Broadcasts were cleared just before this call, so any broadcast found afterwards could
        // only come from setAlias.
        JPushUtil.setAlias("alice", true);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        AppFixture.tap(settings.findViewById(R.id.rl_check_update));
        // The dialog appears only after the check answers, so the fragment list is polled for any
        // DialogFragment before the first one is taken.
        AppFixture.waitFor("the update dialog", () -> settings.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment));
        DialogFragment update = (DialogFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // The version text is looked up in the dialog's own window, because the dialog's views are
        // not part of the activity's layout.
        assertEquals("Version 2.0.0", ((TextView) update.getDialog().findViewById(R.id.updateVersionText)).getText().toString());
    }
}
