/*
 * Tests rating a video resource through its two bottom sheets, one to write a rating and one to
 * read them. Before each test a signed-in user opens the video page, and the test waits until the
 * rating state text shows the unrated hint; tapping that text opens the writing sheet while
 * unrated and the reading sheet once rated. rate fills in and sends a rating, optionally answering
 * the gallery request with a picture file, and the tests follow the state text, its selected flag
 * and the toasts for the server's answer. The last two tests recreate the page with a sheet open
 * and expect the new page to have no sheet.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.toastText;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.recreated;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.videoContent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 18: rating a resource (with a picture from the gallery), reading the ratings, deleting one's own. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCommentsTest extends AppFixture.WithServer {
    /**
     * Set in openVideo and shared by the helpers and tests.
     */
    private VideoActivity page;
    private TextView state;

    @Before
    public void openVideo() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
        page = open(VideoActivity.class, 2, "r-vid-01", videoContent(server),
            server.baseUrl() + "/files/video/demo.mp4", "智能制造产线介绍");
        state = page.findViewById(R.id.tv_comment_state);
        // The state is known only after the page learns from the server whether this user has
        // rated; the unrated hint shows that answer has come.
        AppFixture.waitFor("the rating state", () -> page.getString(R.string.comment_hint).contentEquals(state.getText()));
    }

    private View sheet(String tag) {
        // The fragment is looked up at once, so it must already be added when this is called; the
        // wait covers only its dialog showing.
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
        AppFixture.waitFor(tag, () -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet.getView();
    }

    /** Writes a rating of five with the text, and sends it. */
    private void rate(String text, File picture) {
        tap(state);
        View sheet = sheet("CommentDialogFragment");
        ((EditText) sheet.findViewById(R.id.et_comment)).setText(text);
        // Child 4 of the emoji row is the fifth face, the rating of five; child 0 of the message
        // row picks the first preset message.
        tap(((RecyclerView) sheet.findViewById(R.id.rv_satisfaction_emoji)).getChildAt(4));
        tap(((RecyclerView) sheet.findViewById(R.id.rv_satisfaction_message)).getChildAt(0));
        if (picture != null) {
            tap(sheet.findViewById(R.id.ll_comment_image));
            // The picture source dialog appears; its tv_take_pic entry starts an activity for a
            // result, which the test answers itself with a file URI.
            Dialog choose = ShadowDialog.getLatestDialog();
            tap(choose.findViewById(R.id.tv_take_pic));
            ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
            shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The counter shows one picture attached before the rating is sent.
            assertEquals(page.getString(R.string.comment_image, 1), ((TextView) sheet.findViewById(R.id.iv_image_limit)).getText().toString());
        }
        tap(sheet.findViewById(R.id.tv_commit_comment));
    }

    @Test
    public void ratingWithAPictureIsSentAndShownAmongTheRatings() {
        // The absolute path keeps the URI valid, since the file is given relative to the working
        // directory.
        rate("产线讲得清楚", new File("stubs/server/files/img/product.png").getAbsoluteFile());
        AppFixture.waitFor("the rated state", () -> page.getString(R.string.comment_hint_rated).contentEquals(state.getText()));
        // Sending shows the success toast and marks the state view selected.
        assertEquals(page.getString(R.string.comment_success), toastText());
        assertTrue(state.isSelected());

        tap(state);
        RecyclerView ratings = sheet("CommentCheckDialogFragment").findViewById(R.id.rv_comment_check);
        // Once loaded the list holds two ratings: the new one and one other.
        AppFixture.waitFor("the ratings", () -> ratings.getAdapter().getItemCount() == 2);
        // The user's own rating is listed first.
        View mine = ratings.getChildAt(0);
        assertEquals("王爱丽", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("产线讲得清楚", ((TextView) mine.findViewById(R.id.tv_comment_check_message)).getText().toString());
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv_comment_check_image)).getAdapter().getItemCount());
    }

    @Test
    public void aRejectedRatingIsNotKeptAndOwnRatingsCanBeDeleted() {
        // The server rejects this text; the page shows the rejected toast and stays unrated.
        rate("spam here", null);
        AppFixture.waitFor("the answer", () -> page.getString(R.string.comment_rejected).equals(toastText()));
        assertFalse(state.isSelected());

        rate("还不错", null);
        AppFixture.waitFor("the rated state", () -> state.isSelected());
        tap(state);
        RecyclerView ratings = sheet("CommentCheckDialogFragment").findViewById(R.id.rv_comment_check);
        AppFixture.waitFor("the ratings", () -> ratings.getAdapter().getItemCount() == 2);
        // Deleting one's own rating brings the state back to the unrated hint and leaves one
        // rating in the list.
        tap(ratings.getChildAt(0).findViewById(R.id.iv_delete_comment));
        AppFixture.waitFor("the state after the deletion", () -> page.getString(R.string.comment_hint).contentEquals(state.getText()));
        AppFixture.waitFor("the ratings left", () -> ratings.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anOpenRatingSheetClosesWhenTheScreenIsRecreated() {
        tap(state);
        sheet("CommentDialogFragment");
        // recreated returns the new page instance, and the sheet is not restored on it.
        assertNull(recreated(page).getSupportFragmentManager().findFragmentByTag("CommentDialogFragment"));
    }

    @Test
    public void anOpenRatingsSheetClosesWhenTheScreenIsRecreated() {
        rate("还不错", null);
        AppFixture.waitFor("the rated state", () -> state.isSelected());
        tap(state);
        sheet("CommentCheckDialogFragment");
        assertNull(recreated(page).getSupportFragmentManager().findFragmentByTag("CommentCheckDialogFragment"));
    }
}
