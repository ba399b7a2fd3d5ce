/*
 * Signs in with a given account, opens the "r-vid-01" video page, and waits for its details before
 * looking at the author button. For "alice", the sheet is found by the tag "AuthorDialogFragment"
 * and shows two names once the authors' own request has answered. For "bob", the button is GONE.
 * An open sheet is expected back in the fragment manager of the screen that
 * ResourcePages.recreated returns.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.recreated;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.text;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.videoContent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the sheet of a resource's authors and maintainers, for internal and partner accounts. */
@RunWith(RobolectricTestRunner.class)
public class AuthorSheetTest extends AppFixture.WithServer {
    private VideoActivity openVideoAs(String account, String password) throws Exception {
        AppFixture.signIn(server, account, password);
        VideoActivity page = open(VideoActivity.class, 2, "r-vid-01", videoContent(server),
            server.baseUrl() + "/files/video/demo.mp4", "智能制造产线介绍");
        // The title view is shown only after the video's details have loaded, so later taps act on
        // a filled page.
        AppFixture.waitFor("the video's details", () -> page.findViewById(R.id.tv_video_title).isShown());
        return page;
    }

    @Test
    public void anInternalUserSeesTheAuthorsAndMaintainers() throws Exception {
        VideoActivity page = openVideoAs("alice", "alice123");
        View button = page.findViewById(R.id.fl_res_author);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AuthorDialogFragment");
        // A one-element array lets the lambda hand the found view out, because locals used in a
        // lambda must be effectively final.
        View[] shown = new View[1];
        // the authors come with their own request: until then the sheet is empty
        AppFixture.waitFor("the authors", () -> {
            tap(button);
            DialogFragment open = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AuthorDialogFragment");
            View view = open.getView();
            if (view.findViewById(R.id.cl_author_dialog).getVisibility() == View.VISIBLE) {
                shown[0] = view;
                return true;
            }
            open.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            return false;
        });
        assertNotNull(text(shown[0], "San Zhang zhangsan"));
        assertNotNull(text(shown[0], "Si Li lisi"));
    }

    @Test
    public void anAccountOfAnotherMailDomainSeesNoAuthorButton() throws Exception {
        VideoActivity page = openVideoAs("bob", "bob123");
        assertEquals(View.GONE, page.findViewById(R.id.fl_res_author).getVisibility());
    }

    @Test
    public void anOpenSheetIsRestoredWhenTheScreenIsRecreated() throws Exception {
        VideoActivity page = openVideoAs("alice", "alice123");
        tap(page.findViewById(R.id.fl_res_author));
        // A frame is run so the sheet is actually added before the screen is recreated; the check
        // then looks it up by tag in the new screen.
        AppFixture.frame();
        assertNotNull(recreated(page).getSupportFragmentManager().findFragmentByTag("AuthorDialogFragment"));
    }
}
