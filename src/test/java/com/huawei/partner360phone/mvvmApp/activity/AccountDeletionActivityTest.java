/*
 * Signs in, opens settings from the Mine page, taps account deletion, confirms in the dialog, and
 * builds the account activity from the intent that settings started. Checks the header title and
 * that the web view was pointed at the server's "/uniportal/account" page. Then finishes the page
 * load by hand and checks that a script call follows.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 31: the account page (information and deletion) opens from settings in a web view. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionActivityTest extends AppFixture.WithServer {
    @Test
    public void accountPageFromSettings() throws Exception {
        SetUpActivity settings = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"),
                R.id.iv_set_up, SetUpActivity.class);
        AppFixture.tap(settings.findViewById(R.id.rl_account_deletion));
        // getLatestDialog returns the dialog shown most recently, which is the confirmation opened
        // by the tap above.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppFixture.tap(confirm.findViewById(R.id.tv_sure_account_deletion));
        AccountDeletionActivity account = Robolectric.buildActivity(AccountDeletionActivity.class,
                AppFixture.nextStarted(AccountDeletionActivity.class)).setup().get();
        assertEquals("Account information", ((TextView) account.findViewById(R.id.header_title)).getText().toString());
        WebView page = account.findViewById(R.id.account_deletion_web_view);
        String url = server.baseUrl() + "/uniportal/account";
        // Robolectric's web view fetches nothing; getLastLoadedUrl only records the URL handed to
        // it.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // once the portal page is in, its own quit controls are hidden
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals("javascript:hideQuitButton();", shadowOf(page).getLastLoadedUrl());
    }
}
