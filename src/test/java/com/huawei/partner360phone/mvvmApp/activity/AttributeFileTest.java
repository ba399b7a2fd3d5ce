/*
 * Signs in before each test, opens the video resource page for "r-vid-01" through
 * ResourcePages.open, and works on the "Partner Enablement Brochure" row of the attribute file
 * list. The first test follows the row's action from download to open. It checks that the saved
 * file has the stub image's length and that a second tap starts a viewer through the file
 * provider. The second test replaces the adapter's data while a download is running. It checks
 * that the finished download does not relabel the row view that now shows another file.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.AppFixture.text;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.videoContent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.mvvmbean.SimpleResInfo;
import com.huawei.partner360library.util.ViewExKtKt;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.adapter.ResAttrFileAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

/** Job 21: a file of a resource's attribute tab (a brochure) is downloaded, then opened in a viewer. */
@RunWith(RobolectricTestRunner.class)
public class AttributeFileTest extends AppFixture.WithServer {
    /**
     * Runs before each test, so ResourcePages.open always works with a signed-in session.
     */
    @Before
    public void signIn() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
    }

    @Test
    public void aBrochureIsDownloadedThenOpened() {
        VideoActivity page = open(VideoActivity.class, 2, "r-vid-01", videoContent(server),
            server.baseUrl() + "/files/video/demo.mp4", "智能制造产线介绍");
        View attributes = page.findViewById(R.id.rv_attr_detail);
        AppFixture.waitFor("the brochures tab", () -> text(attributes, "Partner Enablement Brochure") != null);
        // The row is the parent of the brochure's title text; the action label and the tap target
        // are found under it.
        View row = (View) text(attributes, "Partner Enablement Brochure").getParent();
        TextView action = row.findViewById(R.id.tv_download_file);
        assertEquals(page.getString(R.string.download_file), action.getText().toString());

        tap(row.findViewById(R.id.ll_download_file));
        // contentEquals compares the string with the CharSequence from getText without converting
        // it; the label turns to open_file once the download is done.
        AppFixture.waitFor("the download", () -> page.getString(R.string.open_file).contentEquals(action.getText()));
        // The file is saved under the external cache directory at DownloadFile, then the resource
        // id, then the file name with a .png extension. Matching the stub's length shows the whole
        // body was written.
        File file = new File(page.getExternalCacheDir(), "DownloadFile/r-vid-01/Partner Enablement Brochure.png");
        assertEquals(new File("stubs/server/files/img/product.png").length(), file.length());

        // The same control, now labelled open_file, opens the saved file instead of downloading it
        // again.
        tap(row.findViewById(R.id.ll_download_file));
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/png", viewer.getType());
        // The URI authority is pro_scheme_name plus ".provider", the same authority
        // FeedbackActivityTest passes to FileProvider.
        assertTrue(viewer.getData().toString().startsWith("content://" + page.getString(R.string.pro_scheme_name) + ".provider/"));
    }

    @Test
    public void aDownloadFinishingAfterItsRowWasRecycledLeavesTheOtherFileAlone() {
        VideoActivity page = open(VideoActivity.class, 2, "r-vid-01", videoContent(server),
            server.baseUrl() + "/files/video/demo.mp4", "智能制造产线介绍");
        View attributes = page.findViewById(R.id.rv_attr_detail);
        AppFixture.waitFor("the brochures tab", () -> text(attributes, "Partner Enablement Brochure") != null);
        View row = (View) text(attributes, "Partner Enablement Brochure").getParent();
        RecyclerView list = attributes.findViewById(R.id.rv_attr_file);
        ResAttrFileAdapter files = (ResAttrFileAdapter) list.getAdapter();

        // the row's view shows another file before the download's first answer comes in
        ViewExKtKt.setLastClickTime(0L);
        row.findViewById(R.id.ll_download_file).performClick();
        SimpleResInfo other = new SimpleResInfo();
        other.setName("Partner Case Study");
        other.setFileType(".pdf");
        // Replaces the list with a single pdf entry, so position 0 now stands for another file
        // while the brochure download is still running.
        files.setData(Collections.singletonList(other), true);
        // Measuring and laying out by hand, at the list's current size, rebinds the rows at once
        // without waiting for a frame. The next line checks that the same row view now shows
        // "Partner Case Study".
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(row, text(attributes, "Partner Case Study").getParent());
        // getFileMap().get(0) becomes non-null once the download started for position 0 has
        // answered.
        AppFixture.waitFor("the download", () -> files.getFileMap().get(0) != null);

        // The recycled row keeps the download label, and its control's tag is still 0, its
        // position.
        assertEquals(page.getString(R.string.download_file),
            ((TextView) row.findViewById(R.id.tv_download_file)).getText().toString());
        assertEquals(0, row.findViewById(R.id.ll_download_file).getTag());
    }
}
