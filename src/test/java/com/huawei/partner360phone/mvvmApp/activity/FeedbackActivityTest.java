/*
 * Opens feedback from the Mine page as "alice" and enters a description. It taps the first image
 * cell, chooses the gallery in the dialog, and answers the chooser with a content URI from the
 * app's file provider for a real PNG. It then submits and checks the toast, and reads the stored
 * feedback back from the server to check its text and an image URL under "/uploads/". A
 * 1025-character description is then refused at once with a toast. The second test checks that
 * "take photo" asks only for the camera permission.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.mvvmbean.Feedback;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Job 27: feedback with a screenshot picked from the gallery (handed over through the app's file provider). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppFixture.WithServer {
    @Before
    public void leaveEarlierApp() throws Exception {
        AppFixture.leaveApp(); // in case an earlier test left the file provider its folders
    }

    @Test
    public void feedbackWithAScreenshot() throws Exception {
        FeedbackActivity feedback = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"),
                R.id.fl_mine_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_description)).setText("The video page is great");
        RecyclerView images = feedback.findViewById(R.id.rv_upload_image);
        // The first cell of the image list opens the choice dialog that the next line reads back.
        AppFixture.tap(images.getChildAt(0));
        Dialog choose = ShadowDialog.getLatestDialog();
        AppFixture.tap(choose.findViewById(R.id.tv_take_pic));
        // The intent from getNextStartedActivityForResult is kept, because receiveResult needs
        // that same intent to deliver the result to the screen.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

        // A real 40 by 30 PNG is written so the provider URI points at a file that can be read and
        // uploaded.
        File screenshot = new File(feedback.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for that authority, so the cache directory must be one of them.
        Uri picked = FileProvider.getUriForFile(feedback, feedback.getString(R.string.pro_scheme_name) + ".provider", screenshot);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        AppFixture.frame();
        // The item count reaches two once the picked screenshot has been added to the list.
        assertEquals(2, images.getAdapter().getItemCount());

        AppFixture.tap(feedback.findViewById(R.id.tv_feedback_upload));
        // The submit result is known only once the server answers, so the toast is waited for
        // before its text is compared.
        AppFixture.waitFor("the feedback's toast", () -> AppFixture.toastText() != null);
        assertEquals(feedback.getString(R.string.submit_feedback_success), AppFixture.toastText());
        // The server is queried synchronously, and its first entry must hold the description just
        // sent.
        List<Feedback> sent = RestClientFactory.Companion.getInstance().getVerifyService()
                .getFeedbackByUserId(1, 10).execute().getBody().getData();
        assertEquals("The video page is great", sent.get(0).getFeedbackContent());
        assertTrue(sent.get(0).getFeedbackImgUrl().startsWith(server.baseUrl() + "/uploads/"));

        ((EditText) feedback.findViewById(R.id.et_feedback_description)).setText("a".repeat(1025));
        AppFixture.tap(feedback.findViewById(R.id.tv_feedback_upload));
        assertEquals(feedback.getString(R.string.comment_content_editing_tips), AppFixture.toastText());
    }

    @Test
    public void takingAPhotoAsksForTheCamera() throws Exception {
        FeedbackActivity feedback = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"),
                R.id.fl_mine_feedback, FeedbackActivity.class);
        AppFixture.tap(((RecyclerView) feedback.findViewById(R.id.rv_upload_image)).getChildAt(0));
        AppFixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        // The request must hold exactly one permission, CAMERA, checked through the shadow's last
        // permission request.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(feedback).getLastRequestedPermission().requestedPermissions);
    }
}
