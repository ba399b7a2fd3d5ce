/*
 * One Robolectric test: signing in must broadcast the push receiver's action with the account as
 * alias. The receiver must then log the alias result.
 */
package com.huawei.partner360phone.observer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.partner360phone.AppFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 35: signing in on the login page sets the push alias to the account; the push receiver is told. */
@RunWith(RobolectricTestRunner.class)
public class MyJReceiverTest extends AppFixture.WithServer {
    @Test
    public void signInSetsTheAlias() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
        // Robolectric records every broadcast sent through the application, so the sign-in's
        // broadcast can be searched after the fact.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "cn.jpush.android.intent.RECEIVER_MESSAGE".equals(i.getAction())
                        && "alice".equals(i.getStringExtra("alias"))));
        // The receiver handles the broadcast later, so its log line under the receiver's tag is
        // polled for, not checked once.
        AppFixture.waitFor("the receiver", () -> ShadowLog.getLogsForTag("MyJReceiver").stream()
                .anyMatch(l -> l.msg.equals("onAliasOperatorResult, message:alice")));
    }
}
