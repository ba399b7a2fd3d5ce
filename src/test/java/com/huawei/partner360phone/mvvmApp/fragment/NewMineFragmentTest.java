/*
 * One Robolectric test: after sign-in, the Mine tab shows the account's display name and account
 * line, and tapping upload log ends in a toast.
 */
package com.huawei.partner360phone.mvvmApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: the Mine tab shows who is signed in and uploads the app's log. */
@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest extends AppFixture.WithServer {
    @Test
    public void mineTabShowsTheUserAndUploadsTheLog() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        AppFixture.tap(home.findViewById(R.id.rb_mine));
        assertEquals("Alice Wang", ((TextView) home.findViewById(R.id.tv_mine_username)).getText().toString());
        assertEquals("Account: alice", ((TextView) home.findViewById(R.id.tv_mine_account)).getText().toString());
        // A positive height shows the recommend image is laid out, not gone or empty.
        assertTrue(home.findViewById(R.id.iv_mine_recommend).getHeight() > 0);

        AppFixture.tap(home.findViewById(R.id.fl_mine_upload_log));
        // The upload answers asynchronously, so the toast is first awaited and only then its exact
        // text is checked.
        AppFixture.waitFor("the upload's toast", () -> AppFixture.toastText() != null);
        assertEquals("Logs uploaded.", AppFixture.toastText());
    }
}
