/*
 * Builds the splash activity with the server from AppFixture.WithServer running, checks that it
 * joined the app's activity list and shows its background view, then advances the main looper
 * clock one second and expects a showing dialog. print walks the visible view tree depth first,
 * writing one line per view with its class name, resource entry name and text, two more spaces of
 * indent per level; its output is for a reader and is not asserted.
 */
package com.huawei.partner360phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.partner360phone.mvvmApp.activity.NewSplashActivity;
import com.huawei.partner360phone.util.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: the app's own Application runs and the launcher shows the splash screen, then the
 * privacy dialog of a first start. Run alone (README) it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppFixture.WithServer {
    @Test
    public void launcherShowsSplash() {
        // The runner created the manifest's Application class, so the app's own start-up code ran
        // for this test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Partner360Application);
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        // The splash sits at index 0 only if the list was empty before, which leaveApp after each
        // test ensures.
        assertEquals(splash, ActivityManager.INSTANCE.getActivities().get(0));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.view_adv_bg).getVisibility());
        System.out.println("== NewSplashActivity ==");
        print(splash.getWindow().getDecorView(), "");

        // idleFor moves the paused clock one second and runs posts delayed up to then, which a
        // plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        System.out.println("== dialog over it ==");
        print(privacy.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // NO_ID and non-positive ids have no entry name; other ids without a resource throw, which
        // the catch below absorbs.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id of no resource
            }
        }
        // Only non-empty text is quoted.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
