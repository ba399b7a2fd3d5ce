/*
 * Opens the archive viewer on an empty file of an unsupported archive type. It checks that the
 * viewer still shows the file name, builds no list adapter, and shows a dialog with the "no
 * contents" text. The texts helper collects every TextView's text under a view, so the dialog's
 * message can be found without knowing its layout.
 */
package com.huawei.anyoffice.sdk.doc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.huawei.anyoffice.sdk.ui.SDKStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The archive viewer lists rar and zip archives only; any other archive type, opened as
 * SecReaderImpl opens archives, gets the "no contents" message and nothing to browse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RarViewerTest {

    @Test
    public void otherArchiveTypesShowNoContents() throws Exception {
        // Makes Robolectric run AsyncTasks at once on the calling thread, so any background
        // loading the viewer starts has finished before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        File archive = new File(app.getFilesDir(), "backup.7z");
        archive.createNewFile();
        Intent intent = new Intent();
        intent.setClassName(app.getPackageName(), RarViewer.class.getName());
        // The type is given as the bare string "7z"; the viewer is expected to reject it rather
        // than try to list it.
        intent.setDataAndType(Uri.fromFile(archive), "7z");

        RarViewer viewer = Robolectric.buildActivity(RarViewer.class, intent).create().get();
        // Runs whatever was posted to the main looper during create, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("backup.7z", viewer.titleBar.findTitleView().getText().toString());
        // A null adapter means the viewer never built a list for the archive.
        assertNull(viewer.adapter);
        // This is the last dialog shown anywhere in the test, which here should be the viewer's
        // message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView())
                .contains(SDKStrings.getInstance().get_anyoffice_doc_null_info()));
    }

    /**
     * Walks the view tree depth first; order does not matter because the test only checks whether
     * a text is present.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
