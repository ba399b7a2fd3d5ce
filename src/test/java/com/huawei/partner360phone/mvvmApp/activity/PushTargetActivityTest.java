/*
 * Starts the notification target activity with a message, either in the JMessageExtra extra or as
 * the intent's data, and checks which screen it starts next. MESSAGE carries a title plus a
 * resource id and type in n_extras. Signed in, the resource opens directly and a report is sent;
 * signed out, the target reaches the login screen as extras; with no target, a signed-in user goes
 * home.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.huawei.partner360phone.AppFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 36: a tapped notification opens its resource, or home, or the login screen carrying the target. */
@RunWith(RobolectricTestRunner.class)
public class PushTargetActivityTest extends AppFixture.WithServer {
    /**
     * n_title comes back as PUSH_TITLE and as the report's dimension2; pushResourceId and
     * pushResourceType come back as RESOURCE_PARAM and RESOURCE_TYPE.
     */
    private static final String MESSAGE = "{\"n_title\":\"New video\",\"n_extras\":{\"pushResourceId\":\"r-vid-01\",\"pushResourceType\":2}}";

    private static Intent notification() {
        return new Intent(RuntimeEnvironment.getApplication(), PushTargetActivity.class);
    }

    @Test
    public void notificationOpensItsResource() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
        Robolectric.buildActivity(PushTargetActivity.class, notification().putExtra("JMessageExtra", MESSAGE)).setup();
        Intent video = AppFixture.nextStarted(VideoActivity.class);
        assertEquals("r-vid-01", video.getStringExtra("RESOURCE_PARAM"));
        // The report reaches the server asynchronously, so the test waits for one whose dimension2
        // is a list holding just the title.
        AppFixture.waitFor("the report", () -> server.reports().stream()
                .anyMatch(r -> java.util.List.of("New video").equals(r.get("dimension2"))));
    }

    @Test
    public void withoutTargetHomeAndSignedOutLogin() throws Exception {
        // signed out: the login screen is told the target (here in the notification's data)
        Robolectric.buildActivity(PushTargetActivity.class, notification().setData(Uri.parse(MESSAGE))).setup();
        // Without a sign-in the resource is not opened; the login intent carries the id, type 2
        // and the title instead.
        Intent login = AppFixture.nextStarted(LoginProcessActivity.class);
        assertEquals("r-vid-01", login.getStringExtra("RESOURCE_PARAM"));
        assertEquals(2, login.getIntExtra("RESOURCE_TYPE", -1));
        assertEquals("New video", login.getStringExtra("PUSH_TITLE"));

        // signed in, a message without a target: home, as the white-listed user sees it
        AppFixture.signIn(server, "alice", "alice123");
        // A message with only a title and no n_extras sends the signed-in user home.
        Robolectric.buildActivity(PushTargetActivity.class, notification().putExtra("JMessageExtra", "{\"n_title\":\"Hello\"}")).setup();
        Intent home = AppFixture.nextStarted(NewHomeActivity.class);
        // The home intent carries the user's permission flags; each default passed is the opposite
        // of the expected value.
        assertTrue(home.getBooleanExtra("USER_IN_WHITE_LIST", false));
        assertFalse(home.getBooleanExtra("USER_NO_PERMISSION", true));
    }
}
